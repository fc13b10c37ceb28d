// Stand-in of Minecraft's server player for the example host.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, Vec3 position, UUID uuid) {
		super(level, position, uuid);
	}
}
