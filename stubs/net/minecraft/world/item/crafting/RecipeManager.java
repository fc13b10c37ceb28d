// Stand-in of Minecraft's recipe manager for the example host: the smelting recipes of StandInData.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.StandInData;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final List<SmeltingRecipe> smelting = new ArrayList<>();

	public RecipeManager() {
		for (String[] recipe : StandInData.SMELTING)
			smelting.add(new SmeltingRecipe(Ingredient.m_43927_(new ItemStack(Item.byName(recipe[0]))),
					new ItemStack(Item.byName(recipe[1])), Float.parseFloat(recipe[2])));
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<T> m_44015_(RecipeType<T> type, SimpleContainer container, Level level) {
		// Only smelting recipes exist here: any other type finds nothing, and the level is not
		// consulted.
		if (type != RecipeType.f_44108_)
			return Optional.empty();
		return (Optional<T>) smelting.stream().filter(recipe -> recipe.matches(container)).findFirst();
	}
}
