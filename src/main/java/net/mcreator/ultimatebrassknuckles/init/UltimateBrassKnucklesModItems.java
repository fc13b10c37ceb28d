/*
 * Creates the deferred item register for the ultimate_brass_knuckles namespace and adds its one
 * entry, ultimate_brass_knuckles_3x_3, built by the UltimateBrassKnuckles3x3Item constructor. The
 * entry exists only once REGISTRY is attached to the mod event bus.
 */
package net.mcreator.ultimatebrassknuckles.init;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UltimateBrassKnucklesModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "ultimate_brass_knuckles");
	public static final RegistryObject<Item> ULTIMATE_BRASS_KNUCKLES_3X_3 = REGISTRY.register("ultimate_brass_knuckles_3x_3", UltimateBrassKnuckles3x3Item::new);
}
