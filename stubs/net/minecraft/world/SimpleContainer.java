// Stand-in of Minecraft's SimpleContainer for the example host: one slot a stack.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
	private final ItemStack[] items;

	public SimpleContainer(ItemStack... items) {
		this.items = items.clone();
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}
}
