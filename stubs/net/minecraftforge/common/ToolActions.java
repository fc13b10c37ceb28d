// Stand-in of Forge's ToolActions for the example host: the default action set of each tool.
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Maps each tool's action names through ToolAction.get into unmodifiable default sets.
 */
public class ToolActions {
	public static final Set<ToolAction> DEFAULT_AXE_ACTIONS = of("axe_dig", "axe_strip", "axe_scrape", "axe_wax_off");
	public static final Set<ToolAction> DEFAULT_HOE_ACTIONS = of("hoe_dig", "hoe_till");
	public static final Set<ToolAction> DEFAULT_SHOVEL_ACTIONS = of("shovel_dig", "shovel_flatten");
	public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = of("pickaxe_dig");
	public static final Set<ToolAction> DEFAULT_SWORD_ACTIONS = of("sword_dig", "sword_sweep");
	public static final Set<ToolAction> DEFAULT_SHEARS_ACTIONS = of("shears_dig", "shears_harvest", "shears_carve", "shears_disarm");

	private static Set<ToolAction> of(String... names) {
		return Arrays.stream(names).map(ToolAction::get).collect(Collectors.toUnmodifiableSet());
	}
}
