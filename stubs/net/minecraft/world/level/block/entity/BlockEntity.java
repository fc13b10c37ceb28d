// Stand-in of Minecraft's BlockEntity for the example host: the data a block keeps, such as a box's contents.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
	private final CompoundTag data = new CompoundTag();

	public CompoundTag data() {
		return data;
	}
}
