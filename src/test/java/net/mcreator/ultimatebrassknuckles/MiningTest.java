/*
 * Drives the knuckles on the server side through the example host. Each test fills blocks, aims at
 * a face, breaks, advances server ticks, then reads back the block map, the item entities on the
 * ground, the experience orbs and the recorded level effects. A single-block break finishes inside
 * the break call. An area or vein break becomes a job that finishes only as ticks pass, a number
 * of blocks at a time. Settings are written directly onto the server player's held stack before
 * each break.
 */
package net.mcreator.ultimatebrassknuckles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MiningTest {
	private ExampleHost host;
	private ServerLevel level;
	private ItemStack knuckles;

	@BeforeEach
	void boot() throws Exception {
		host = ExampleHost.start(new PrintStream(OutputStream.nullOutputStream()));
		level = host.serverLevel;
		// This is the server player's own stack; the client player holds a separate one, so
		// settings made here do not reach the client.
		knuckles = host.serverPlayer.m_21205_();
	}

	/**
	 * Every break aims at the north face, so an area break lies in the x-y plane of the aimed
	 * block.
	 */
	private void breakAt(int x, int y, int z) {
		host.look(new BlockPos(x, y, z), Direction.NORTH);
		host.breakBlock();
	}

	private String block(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60734_().toString();
	}

	/**
	 * Stacks are listed in the order the level holds its entities, so the expected lists follow
	 * the order of the breaks.
	 */
	private List<String> ground() {
		return level.getEntities().stream().filter(e -> e instanceof ItemEntity)
				.map(e -> ((ItemEntity) e).m_32055_() + " at " + e.position()).toList();
	}

	private int experience() {
		return level.getEntities().stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
	}

	@Test
	void aSingleBlockGoesAtOnceWithItsLootAndTheBreakEffect() {
		host.fill(new BlockPos(0, 64, 3), new BlockPos(0, 64, 3), "stone");
		breakAt(0, 64, 3);
		assertEquals("air", block(0, 64, 3));
		// The loot lands at the centre of the broken block, not at the player.
		assertEquals(List.of("1 minecraft:cobblestone at (0.50, 64.50, 3.50)"), ground());
		assertEquals(List.of("level event 2001 at 0 64 3 (stone)"), level.effects);
	}

	@Test
	void singleBlockSilkSmeltMagnetExperienceAndAir() {
		host.fill(new BlockPos(-3, 64, 3), new BlockPos(3, 64, 3), "diamond_ore");
		UltimateBrassKnuckles3x3Item.setSilkModeEnabled(knuckles, true);
		breakAt(-3, 64, 3);
		// With silk on, the ore drops itself and no experience orb appears.
		assertEquals(List.of("1 minecraft:diamond_ore at (-2.50, 64.50, 3.50)"), ground());
		assertEquals(0, experience());
		// A box's contents travel in its silk drop, as they do in its loot.
		host.fill(new BlockPos(-1, 64, 3), new BlockPos(-1, 64, 3), "shulker_box");
		level.m_7702_(new BlockPos(-1, 64, 3)).data().m_128405_("diamonds", 5);
		breakAt(-1, 64, 3);
		// Index 1 is used because the diamond ore from the earlier break is still on the ground at
		// index 0.
		assertEquals("1 minecraft:shulker_box {BlockEntityTag={diamonds=5}} at (-0.50, 64.50, 3.50)", ground().get(1));

		UltimateBrassKnuckles3x3Item.setSilkModeEnabled(knuckles, false);
		breakAt(-2, 64, 3);
		// Without silk, the ore's normal loot also drops experience, anywhere from 3 to 7 points.
		assertTrue(experience() >= 3 && experience() <= 7, "diamond ore gives 3 to 7: " + experience());

		// A stone block smelts the stone item itself; gold's 1.0 XP a item is one whole point.
		level.getEntities().clear();
		UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(knuckles, true);
		host.fill(new BlockPos(0, 64, 3), new BlockPos(0, 64, 3), "stone");
		host.fill(new BlockPos(1, 64, 3), new BlockPos(1, 64, 3), "gold_ore");
		breakAt(0, 64, 3);
		breakAt(1, 64, 3);
		assertEquals(List.of("1 minecraft:smooth_stone at (0.50, 64.50, 3.50)", "1 minecraft:gold_ingot at (1.50, 64.50, 3.50)"), ground());
		// The smooth stone and the gold ingot together give exactly 1 point of experience.
		assertEquals(1, experience());

		// Magnet: into the inventory, and at the player's feet once the inventory is full.
		level.getEntities().clear();
		UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(knuckles, false);
		UltimateBrassKnuckles3x3Item.setMagnetEnabled(knuckles, true);
		host.fill(new BlockPos(2, 64, 3), new BlockPos(3, 64, 3), "iron_ore");
		breakAt(2, 64, 3);
		// With magnet on, the raw iron goes into inventory slot 0 and no item entity is left on
		// the ground.
		assertEquals("1 minecraft:raw_iron", host.serverPlayer.getInventory().get(0).toString());
		// Full stacks of dirt fill every slot, so the next drop cannot fit anywhere.
		Collections.fill(host.serverPlayer.getInventory(), new ItemStack(Item.byName("dirt"), 64));
		breakAt(3, 64, 3);
		// The overflow lands at the player's feet, at 0.5 64 0.5, instead of at the block at 3 64
		// 3.
		assertEquals(List.of("1 minecraft:raw_iron at (0.50, 64.00, 0.50)"), ground());

		// Air: nothing happens.
		int effects = level.effects.size();
		// This block was broken earlier and is air now, so the break adds neither drops nor
		// effects.
		breakAt(0, 64, 3);
		assertEquals(1, ground().size());
		assertEquals(effects, level.effects.size());
	}

	@Test
	void anAreaJobBreaksItsBudgetNearestFirstAndMergesEachTicksDrops() {
		// A 3x3 wall of 9 stone blocks at z 3, with x from -1 to 1 and y from 63 to 65.
		host.fill(new BlockPos(-1, 63, 3), new BlockPos(1, 65, 3), "stone");
		host.fill(new BlockPos(5, 64, 3), new BlockPos(5, 64, 3), "dirt");
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 1);
		// Mode 1 makes a 3x3 square. Index 0 is the slowest rate, and the asserts show it breaks 4
		// blocks per tick.
		UltimateBrassKnuckles3x3Item.setBlocksPerTickIndex(knuckles, 0);
		breakAt(0, 64, 3);
		// The area break only starts a job: nothing is gone until a tick runs, not even the aimed
		// block.
		assertEquals("stone", block(0, 64, 3));
		host.tick(1);
		// The first tick takes the aimed block and three of its four edge neighbours; (1,64,3),
		// also one block away, waits for a later tick.
		for (int[] gone : new int[][]{{0, 64}, {-1, 64}, {0, 63}, {0, 65}})
			assertEquals("air", block(gone[0], gone[1], 3));
		assertEquals("stone", block(1, 64, 3));
		// The 4 cobblestones of that tick merge into one stack at the aimed block.
		assertEquals(List.of("4 minecraft:cobblestone at (0.50, 64.50, 3.50)"), ground());

		// While the job runs, another break by the player does nothing.
		breakAt(5, 64, 3);
		host.tick(3);
		assertEquals(List.of("dirt"), level.blocks().values().stream().map(s -> s.m_60734_().toString()).toList());
		assertEquals(3, ground().size());

		// The job has ended, so the same break now starts a new job, which clears the dirt on the
		// next tick.
		breakAt(5, 64, 3);
		host.tick(1);
		assertTrue(level.blocks().isEmpty());
	}

	@Test
	void anAreaJobLeavesWhatNoPlayerMayBreak() {
		host.fill(new BlockPos(-1, 63, 3), new BlockPos(1, 65, 3), "stone");
		host.fill(new BlockPos(1, 64, 3), new BlockPos(1, 64, 3), "bedrock");
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 1);
		// The preview already leaves out the bedrock, so 8 of the 9 positions remain.
		assertEquals(8, UltimateBrassKnuckles3x3Item.getPreviewBlocks(level, new BlockPos(0, 64, 3), Direction.NORTH, knuckles, false).size());
		// Another mod's claim refuses breaks at one spot.
		Object claim = new Object() {
			@SubscribeEvent
			void protect(BlockEvent.BreakEvent event) {
				event.setCanceled(event.getPos().equals(new BlockPos(-1, 64, 3)));
			}
		};
		MinecraftForge.EVENT_BUS.register(claim);
		try {
			breakAt(0, 64, 3);
			host.tick(2);
		} finally {
			// EVENT_BUS is static and shared by every test, so the handler is removed even if the
			// break throws.
			MinecraftForge.EVENT_BUS.unregister(claim);
		}
		// Two blocks survive the job: the bedrock and the stone that the claim protected.
		assertEquals(2, level.blocks().size());
		assertEquals("bedrock", block(1, 64, 3));
		assertEquals("stone", block(-1, 64, 3));
	}

	@Test
	void theSquareLiesInThePlaneOfTheFaceAndSpansTheSize() {
		// A 13-block cube around (0,64,0) is filled with stone, so every square is full and no
		// block drops out for being air.
		host.fill(new BlockPos(-6, 58, -6), new BlockPos(6, 70, 6), "stone");
		BlockPos center = new BlockPos(0, 64, 0);
		// Per mode: edge length, lowest offset, highest offset. Mode 2 is 6x6 and spans -3 to 2;
		// mode 3 is 10x10 and spans -5 to 4. An even edge reaches one block further on the
		// negative side.
		int[][] spans = {{1, 0, 0}, {3, -1, 1}, {6, -3, 2}, {10, -5, 4}};
		for (int mode = 0; mode < 4; mode++) {
			UltimateBrassKnuckles3x3Item.setMode(knuckles, mode);
			for (Direction face : Direction.values()) {
				List<BlockPos> square = UltimateBrassKnuckles3x3Item.getPreviewBlocks(level, center, face, knuckles, false);
				int[] span = spans[mode];
				assertEquals(span[0] * span[0], square.size());
				for (BlockPos pos : square) {
					// The coordinate along the face's axis must equal the centre's: y 64 for up
					// and down, and 0 for the other faces.
					int fixed = switch (face) {
						case UP, DOWN -> pos.m_123342_();
						case NORTH, SOUTH -> pos.m_123343_();
						default -> pos.m_123341_();
					};
					assertEquals(0, fixed - (face == Direction.UP || face == Direction.DOWN ? 64 : 0));
					// Each offset from the centre must lie within the span; on the fixed axis the
					// offset is 0, which is inside every span.
					for (int axis : new int[]{pos.m_123341_(), pos.m_123342_() - 64, pos.m_123343_()})
						assertTrue(axis >= span[1] && axis <= span[2], face + " " + pos);
				}
			}
		}
	}

	@Test
	void veinJobsFollowTheBlockUpToTheLimitAndSkipChangedBlocks() {
		// Three iron ores that touch only at corners form one vein; (9,60,5) touches none of them.
		host.fill(new BlockPos(5, 60, 5), new BlockPos(5, 60, 5), "iron_ore");
		host.fill(new BlockPos(6, 61, 6), new BlockPos(6, 61, 6), "iron_ore");
		host.fill(new BlockPos(7, 62, 7), new BlockPos(7, 62, 7), "iron_ore");
		host.fill(new BlockPos(9, 60, 5), new BlockPos(9, 60, 5), "iron_ore");
		UltimateBrassKnuckles3x3Item.setVeinModeEnabled(knuckles, true);
		breakAt(5, 60, 5);
		// The middle ore becomes gold after the break but before the tick. The job skips it yet
		// still reaches (7,62,7), so the vein was gathered when the break started.
		host.fill(new BlockPos(6, 61, 6), new BlockPos(6, 61, 6), "gold_ore");
		host.tick(1);
		assertEquals("air", block(5, 60, 5));
		assertEquals("gold_ore", block(6, 61, 6));
		assertEquals("air", block(7, 62, 7));
		assertEquals("iron_ore", block(9, 60, 5));

		// A row of 70 coal ores along x from 0 to 69.
		host.fill(new BlockPos(0, 50, 10), new BlockPos(69, 50, 10), "coal_ore");
		UltimateBrassKnuckles3x3Item.setVeinLimitIndex(knuckles, 0);
		UltimateBrassKnuckles3x3Item.setBlocksPerTickIndex(knuckles, 5);
		breakAt(0, 50, 10);
		host.tick(2);
		// Limit index 0 stops the vein at 64 blocks, nearest first: x 0 to 63 go, 6 ores remain,
		// and x 64 is the first of them.
		assertEquals(6, level.blocks().values().stream().filter(s -> s.m_60734_().toString().equals("coal_ore")).count());
		assertEquals("coal_ore", block(64, 50, 10));
	}

	@Test
	void aJobWhoseToolIsGoneEndsAndFreesThePlayer() {
		host.fill(new BlockPos(-1, 63, 3), new BlockPos(1, 65, 3), "stone");
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 1);
		UltimateBrassKnuckles3x3Item.setBlocksPerTickIndex(knuckles, 0);
		breakAt(0, 64, 3);
		host.tick(1);
		// The held stack becomes empty after the first tick has taken 4 of the 9 stones.
		knuckles.m_41764_(0);
		host.tick(1);
		// The job ends without taking more blocks, so the 5 stones left by the first tick remain.
		assertEquals(5, level.blocks().size());
		// A fresh pair of knuckles is in the default mode, so this break clears its block at once,
		// which shows the player is free to break again.
		host.hold("knuckles");
		breakAt(1, 64, 3);
		assertEquals("air", block(1, 64, 3));

		// A player who leaves the world stops the job too.
		UltimateBrassKnuckles3x3Item.setMode(host.serverPlayer.m_21205_(), 1);
		breakAt(-1, 65, 3);
		host.serverPlayer.discard();
		host.tick(1);
		// The new job at (-1,65,3) never takes a block after the player is discarded, so 4 stones
		// remain.
		assertEquals(4, level.blocks().size());
	}
}
