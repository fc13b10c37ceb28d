// Stand-in of Minecraft's enchantment list for the example host.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44985_ = new Enchantment(EnchantmentCategory.DIGGER);
}
