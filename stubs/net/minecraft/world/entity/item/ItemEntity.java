// Stand-in of Minecraft's dropped item for the example host: a stack and where it landed.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack stack;

	public ItemEntity(Level level, Vec3 position, ItemStack stack) {
		super(level, position, UUID.randomUUID());
		this.stack = stack;
	}

	public ItemStack m_32055_() {
		return stack;
	}

	public void m_32045_(ItemStack stack) {
		this.stack = stack;
	}
}
