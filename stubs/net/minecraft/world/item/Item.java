// Stand-in of Minecraft's Item (with Forge's additions) for the example host; the game's plain items are made by name.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class Item implements ItemLike {
	protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("base attack damage".getBytes(StandardCharsets.UTF_8));
	protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("base attack speed".getBytes(StandardCharsets.UTF_8));
	private final int maxDamage;

	public Item(Properties properties) {
		this.maxDamage = properties.durability;
	}

	/** The game's own item of that name, made and registered on first use. */
	public static Item byName(String name) {
		ResourceLocation id = new ResourceLocation(name);
		Registry<Item> items = Registry.of(Registries.ITEM);
		Item item = items.get(id);
		if (item == null)
			items.register(id, item = new Item(new Properties()));
		return item;
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public int getMaxStackSize() {
		return maxDamage > 0 ? 1 : 64;
	}

	public boolean m_41465_() {
		return maxDamage > 0;
	}

	public boolean m_142522_(ItemStack stack) {
		return stack.getDamageValue() > 0;
	}

	public boolean m_8096_(BlockState state) {
		return false;
	}

	public float m_8102_(ItemStack stack, BlockState state) {
		return 1.0f;
	}

	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return ImmutableMultimap.of();
	}

	public boolean m_8120_(ItemStack stack) {
		return getMaxStackSize() == 1 && m_41465_();
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	public InteractionResult m_6225_(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		return false;
	}

	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		return false;
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return enchantment.f_44672_.canEnchant(this);
	}

	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return true;
	}

	public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
		return false;
	}

	@Override
	public String toString() {
		ResourceLocation id = Registry.of(Registries.ITEM).getKey(this);
		return id == null ? "unregistered item" : id.toString();
	}

	public static class Properties {
		private int durability;

		public Properties m_41486_() {
			// Ignored here; in Minecraft this marks the item as fire resistant.
			return this;
		}

		public Properties durability(int durability) {
			this.durability = durability;
			return this;
		}
	}
}
