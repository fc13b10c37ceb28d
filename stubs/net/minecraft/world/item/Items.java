// Stand-in of Minecraft's item list for the example host: items made by name.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = Item.byName("air");
	public static final Item f_41870_ = Item.byName("white_wool");
	public static final Item f_42414_ = Item.byName("charcoal");
	public static final Item f_42418_ = Item.byName("netherite_ingot");
}
