/*
 * Registers one creative mode tab in the ultimate_brass_knuckles namespace. Its builder gets a
 * translated title component, and the ultimate_brass_knuckles_3x_3 item serves as both its stack
 * supplier and the entry its callback adds.
 */
package net.mcreator.ultimatebrassknuckles.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UltimateBrassKnucklesModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "ultimate_brass_knuckles");
	/**
	 * The lambdas passed to m_257737_ and m_257501_ call get() on the item entry only when they
	 * run, not when this class loads. The item registration must therefore already have happened
	 * by the time they are invoked.
	 */
	public static final RegistryObject<CreativeModeTab> ULTIMATE_BRASS_KNUCKLES = REGISTRY.register("ultimate_brass_knuckles",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.ultimate_brass_knuckles.ultimate_brass_knuckles")).m_257737_(() -> new ItemStack(UltimateBrassKnucklesModItems.ULTIMATE_BRASS_KNUCKLES_3X_3.get()))
					.m_257501_((parameters, tabData) -> {
						tabData.m_246326_(UltimateBrassKnucklesModItems.ULTIMATE_BRASS_KNUCKLES_3X_3.get());
					}).m_257652_());
}
