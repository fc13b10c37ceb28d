// Stand-in of Minecraft's experience orb for the example host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
	private final int value;

	public ExperienceOrb(Level level, Vec3 position, int value) {
		super(level, position, UUID.randomUUID());
		this.value = value;
	}

	/** One orb worth the whole amount. */
	public static void m_147082_(ServerLevel level, Vec3 position, int amount) {
		if (amount > 0)
			level.addFreshEntity(new ExperienceOrb(level, position, amount));
	}

	public int getValue() {
		return value;
	}
}
