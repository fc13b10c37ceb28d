// Stand-in of Minecraft's client player for the example host.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, Vec3 position, UUID uuid) {
		super(level, position, uuid);
	}
}
