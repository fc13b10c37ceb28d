// Stand-in of Minecraft's BlockState for the example host: one state a block, its tags and destroy speed from StandInData.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.StandInData;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return StandInData.TAGS.getOrDefault(tag.location().getPath(), Set.of()).contains(block.toString());
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return block == Blocks.AIR;
	}

	public boolean m_60713_(Block block) {
		return this.block == block;
	}

	public float m_60800_(BlockGetter level, BlockPos pos) {
		return StandInData.DESTROY_SPEED.getOrDefault(block.toString(), 1f);
	}
}
