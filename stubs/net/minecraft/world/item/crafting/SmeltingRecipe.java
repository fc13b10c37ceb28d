// Stand-in of Minecraft's smelting recipe for the example host: input, result and XP per item.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
	private final Ingredient ingredient;
	private final ItemStack result;
	private final float experience;

	public SmeltingRecipe(Ingredient ingredient, ItemStack result, float experience) {
		this.ingredient = ingredient;
		this.result = result;
		this.experience = experience;
	}

	public boolean matches(SimpleContainer container) {
		return ingredient.test(container.getItem(0));
	}

	public ItemStack m_8043_(RegistryAccess registryAccess) {
		return result;
	}

	public float m_43750_() {
		return experience;
	}
}
