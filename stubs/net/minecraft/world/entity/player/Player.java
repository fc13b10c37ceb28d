// Stand-in of Minecraft's player for the example host: a 36-slot inventory besides the hands.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
	private final List<ItemStack> inventory = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

	public Player(Level level, Vec3 position, UUID uuid) {
		super(level, position, uuid);
	}

	public List<ItemStack> getInventory() {
		return inventory;
	}

	/**
	 * Tops up stacks of the same item, then fills empty slots; what does not fit stays in the
	 * stack, and then the answer is false.
	 */
	public boolean m_36356_(ItemStack stack) {
		for (ItemStack slot : inventory) {
			if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
				int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
				if (moved > 0) {
					slot.m_41769_(moved);
					stack.m_41769_(-moved);
				}
			}
		}
		for (int i = 0; i < inventory.size() && !stack.m_41619_(); i++) {
			if (inventory.get(i).m_41619_()) {
				int moved = Math.min(stack.m_41613_(), stack.m_41741_());
				ItemStack part = stack.m_41777_();
				part.m_41764_(moved);
				inventory.set(i, part);
				stack.m_41769_(-moved);
			}
		}
		return stack.m_41619_();
	}

	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		return m_19983_(stack);
	}
}
