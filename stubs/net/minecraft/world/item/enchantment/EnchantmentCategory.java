// Stand-in of Minecraft's EnchantmentCategory for the example host.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
	ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, TRIDENT, BREAKABLE, BOW, WEARABLE, CROSSBOW, VANISHABLE;

	/** The stand-in has no armour, weapon or digger classes: only BREAKABLE takes an item, one that wears. */
	public boolean canEnchant(Item item) {
		return this == BREAKABLE && item.m_41465_();
	}
}
