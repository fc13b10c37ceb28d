// Stand-in of Minecraft's block list for the example host: blocks made by name.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = Block.byName("air");
	public static final Block f_50069_ = Block.byName("stone");
	public static final Block f_50093_ = Block.byName("farmland");
	public static final Block f_50440_ = Block.byName("grass_block");
	public static final Block f_50493_ = Block.byName("dirt");
	public static final Block f_50546_ = Block.byName("coarse_dirt");
	public static final Block f_152481_ = Block.byName("dirt_path");
}
