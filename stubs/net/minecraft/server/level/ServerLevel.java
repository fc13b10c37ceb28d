// Stand-in of Minecraft's server level for the example host.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	public ServerLevel(Map<BlockPos, BlockState> blocks, RandomSource random) {
		super(false, blocks, random);
	}
}
