// Stand-in of the game's data for the example host: what differs from "drops itself", ore XP, mineable tags, smelting,
// destroy speeds and the blocks that keep a block entity.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public final class StandInData {
	/** Block name to the item it drops. */
	public static final Map<String, String> LOOT = Map.of("stone", "cobblestone", "iron_ore", "raw_iron",
			"gold_ore", "raw_gold", "coal_ore", "coal", "grass_block", "dirt", "diamond_ore", "diamond");
	/** Block name to the least and most XP breaking it gives. */
	public static final Map<String, int[]> ORE_XP = Map.of("coal_ore", new int[]{0, 2}, "diamond_ore", new int[]{3, 7});
	/** Block name to its destroy speed (-1: no player can break it); 1 where not listed. */
	public static final Map<String, Float> DESTROY_SPEED = Map.of("bedrock", -1f, "barrier", -1f, "stone", 1.5f, "dirt", 0.5f, "obsidian", 50f);
	/** Blocks that keep a block entity whose data travels in their drop. */
	public static final Set<String> BLOCK_ENTITIES = Set.of("shulker_box");
	/** Tag path to the blocks it holds. */
	public static final Map<String, Set<String>> TAGS = Map.of(
			"mineable/pickaxe", Set.of("stone", "cobblestone", "iron_ore", "gold_ore", "coal_ore", "diamond_ore", "smooth_stone"),
			"mineable/shovel", Set.of("dirt", "grass_block", "coarse_dirt", "dirt_path", "farmland", "sand"),
			"mineable/axe", Set.of("oak_log", "oak_planks"),
			"mineable/hoe", Set.of("hay_block", "oak_leaves"));
	/** Input, result, XP per item. */
	public static final String[][] SMELTING = {{"cobblestone", "stone", "0.1"}, {"stone", "smooth_stone", "0.1"},
			{"raw_iron", "iron_ingot", "0.7"}, {"raw_gold", "gold_ingot", "1.0"}, {"oak_log", "charcoal", "0.15"},
			{"sand", "glass", "0.1"}, {"beef", "cooked_beef", "0.35"}, {"porkchop", "cooked_porkchop", "0.35"}};

	private StandInData() {
	}
}
