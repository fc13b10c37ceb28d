/*
 * Checks what the knuckles do outside mining: smelting the drops of mobs the player kills,
 * shearing sheep, and tilling soil in hoe mode. It also checks the attributes, enchantability,
 * tool checks and tool actions the game reads from the item. Mode flags are set on the server
 * player's stack, and on the client stack too wherever the host also calls the item for the
 * client.
 */
package net.mcreator.ultimatebrassknuckles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Multimap;
import host.ExampleHost;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolTest {
	private ExampleHost host;
	private ItemStack knuckles;

	@BeforeEach
	void boot() throws Exception {
		host = ExampleHost.start(new PrintStream(OutputStream.nullOutputStream()));
		knuckles = host.serverPlayer.m_21205_();
	}

	/**
	 * Builds a mob with a single stack of drops and posts LivingDropsEvent with the killer as the
	 * damage source's entity. It returns that stack as it stands after every handler has run.
	 */
	private String drop(String item, int count, Object killer) {
		LivingEntity mob = new LivingEntity(host.serverLevel, new Vec3(1, 64, 1), java.util.UUID.randomUUID());
		List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(host.serverLevel, mob.position(), new ItemStack(Item.byName(item), count))));
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(mob, new DamageSource((net.minecraft.world.entity.Entity) killer), drops));
		return drops.get(0).m_32055_().toString();
	}

	@Test
	void aMobKilledWithAutoSmeltDropsSmeltedItems() {
		UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(knuckles, true);
		// The player's kill with auto-smelt on turns 3 beef into 3 cooked beef.
		assertEquals("3 minecraft:cooked_beef", drop("beef", 3, host.serverPlayer));
		// Bone has no smelted form, so it drops unchanged.
		assertEquals("2 minecraft:bone", drop("bone", 2, host.serverPlayer));
		// A kill by the sheep is not by the player, so nothing is smelted.
		assertEquals("3 minecraft:beef", drop("beef", 3, host.sheep));
		UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(knuckles, false);
		assertEquals("3 minecraft:beef", drop("beef", 3, host.serverPlayer));
	}

	@Test
	void shearModeShearsAShearableSheepOnce() {
		PlayerInteractEvent.EntityInteract shear = new PlayerInteractEvent.EntityInteract(host.serverPlayer, InteractionHand.MAIN_HAND, host.sheep);
		// post returns true only when a handler cancels the event; with shear mode off, nothing
		// does.
		assertFalse(MinecraftForge.EVENT_BUS.post(shear));
		UltimateBrassKnuckles3x3Item.setShearModeEnabled(knuckles, true);
		shear = new PlayerInteractEvent.EntityInteract(host.serverPlayer, InteractionHand.MAIN_HAND, host.sheep);
		// With shear mode on, the interaction is cancelled and the sheep ends up sheared.
		assertTrue(MinecraftForge.EVENT_BUS.post(shear));
		assertTrue(host.sheep.isSheared());
		List<ItemEntity> wool = host.serverLevel.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
		assertEquals(1, wool.size());
		int count = wool.get(0).m_32055_().m_41613_();
		// Exactly one item entity drops: 1 to 3 white wool.
		assertTrue(count >= 1 && count <= 3 && wool.get(0).m_32055_().toString().endsWith("white_wool"));
		shear = new PlayerInteractEvent.EntityInteract(host.serverPlayer, InteractionHand.MAIN_HAND, host.sheep);
		// A sheared sheep cannot be sheared again, so the event goes through uncancelled.
		assertFalse(MinecraftForge.EVENT_BUS.post(shear));
	}

	/**
	 * Tills one block at (0,63,2), with stone or air above it, from the given face, and returns
	 * the block that results.
	 */
	private String till(String block, Direction face, boolean blockAbove) {
		BlockPos pos = new BlockPos(0, 63, 2);
		host.fill(pos, pos, block);
		host.fill(pos.m_7494_(), pos.m_7494_(), blockAbove ? "stone" : "air");
		host.look(pos, face);
		host.till();
		return host.serverLevel.m_8055_(pos).m_60734_().toString();
	}

	@Test
	void hoeModeTillsGrassDirtAndPathsAndLoosensCoarseDirt() {
		// Hoe mode is off, so the grass stays grass.
		assertEquals("grass_block", till("grass_block", Direction.UP, false));
		UltimateBrassKnuckles3x3Item.setHoeModeEnabled(knuckles, true);
		// till calls the item on both sides, so both stacks need hoe mode on.
		UltimateBrassKnuckles3x3Item.setHoeModeEnabled(host.localPlayer.m_21205_(), true);
		assertEquals("farmland", till("grass_block", Direction.UP, false));
		assertEquals(List.of("sound item.hoe.till at 0 63 2"), host.serverLevel.effects);
		// The till sound is recorded on the server level only; the client level records nothing.
		assertTrue(host.clientLevel.effects.isEmpty());
		assertEquals("farmland", till("dirt", Direction.NORTH, false));
		assertEquals("farmland", till("dirt_path", Direction.UP, false));
		// With stone above, coarse dirt still loosens to dirt, but plain dirt is not tilled.
		assertEquals("dirt", till("coarse_dirt", Direction.UP, true));
		assertEquals("dirt", till("dirt", Direction.UP, true));
		assertEquals("grass_block", till("grass_block", Direction.DOWN, false));
		assertEquals("stone", till("stone", Direction.UP, false));
	}

	@Test
	void theToolsPropertiesAsTheGameReadsThem() {
		Item item = knuckles.m_41720_();
		Multimap<Attribute, AttributeModifier> main = item.m_7167_(EquipmentSlot.MAINHAND);
		// The main hand gets a modifier of 9.0 for Attributes.f_22281_ and -2.8 for
		// Attributes.f_22283_.
		assertEquals(9.0, main.get(Attributes.f_22281_).iterator().next().amount());
		assertEquals(-2.8, main.get(Attributes.f_22283_).iterator().next().amount());
		assertTrue(item.m_7167_(EquipmentSlot.OFFHAND).isEmpty());

		for (EnchantmentCategory category : EnchantmentCategory.values())
			assertEquals(List.of(EnchantmentCategory.WEAPON, EnchantmentCategory.DIGGER, EnchantmentCategory.BREAKABLE, EnchantmentCategory.VANISHABLE).contains(category),
					item.canApplyAtEnchantingTable(knuckles, new Enchantment(category)), category.name());
		assertTrue(item.m_8120_(knuckles) && item.isBookEnchantable(knuckles, new ItemStack(Item.byName("enchanted_book"))));

		for (String block : List.of("stone", "dirt", "oak_log", "hay_block"))
			assertTrue(item.m_8096_(Block.byName(block).m_49966_()), block);
		assertFalse(item.m_8096_(Block.byName("bedrock").m_49966_()));
		// Obsidian breaks at speed 100 with the knuckles.
		assertEquals(100f, item.m_8102_(knuckles, Block.byName("obsidian").m_49966_()));
		assertFalse(item.m_41465_() || item.m_142522_(knuckles));
		knuckles.m_41622_(60000, host.serverPlayer, player -> { });
		// 60000 points of damage still leave the single item in the stack.
		assertEquals(1, knuckles.m_41613_());

		// The first default pickaxe action is allowed with every mode off; the first hoe and
		// shears actions are not.
		assertTrue(item.canPerformAction(knuckles, ToolActions.DEFAULT_PICKAXE_ACTIONS.iterator().next()));
		assertFalse(item.canPerformAction(knuckles, ToolActions.DEFAULT_HOE_ACTIONS.iterator().next()));
		assertFalse(item.canPerformAction(knuckles, ToolActions.DEFAULT_SHEARS_ACTIONS.iterator().next()));
		UltimateBrassKnuckles3x3Item.setHoeModeEnabled(knuckles, true);
		UltimateBrassKnuckles3x3Item.setShearModeEnabled(knuckles, true);
		// With both modes on, every default hoe action and every default shears action is allowed.
		assertTrue(ToolActions.DEFAULT_HOE_ACTIONS.stream().allMatch(action -> item.canPerformAction(knuckles, action)));
		assertTrue(ToolActions.DEFAULT_SHEARS_ACTIONS.stream().allMatch(action -> item.canPerformAction(knuckles, action)));
	}
}
