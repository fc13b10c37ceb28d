// Stand-in of Minecraft's Block (with Forge's getExpDrop) for the example host: blocks made by name, loot from StandInData
// (a block entity's data travels in the drop).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.StandInData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Block implements ItemLike {
	private static final Map<String, Block> BY_NAME = new HashMap<>();
	private static final List<BlockState> BY_ID = new ArrayList<>();
	private final String name;
	private final BlockState defaultState;

	private Block(String name) {
		this.name = name;
		this.defaultState = new BlockState(this);
		BY_ID.add(defaultState);
	}

	public static Block byName(String name) {
		return BY_NAME.computeIfAbsent(name, Block::new);
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	@Override
	public Item m_5456_() {
		return Item.byName(name);
	}

	/** In the game, the break particles that the renderer draws; the stand-in draws no particles. */
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
	}

	public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
		ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), amount);
	}

	public int getExpDrop(BlockState state, Level level, RandomSource random, BlockPos pos, int fortune, int silkTouch) {
		int[] range = StandInData.ORE_XP.get(name);
		if (range == null || silkTouch > 0)
			return 0;
		return range[0] + random.m_188503_(range[1] - range[0] + 1);
	}

	public static int m_49956_(BlockState state) {
		return BY_ID.indexOf(state);
	}

	public static BlockState stateById(int id) {
		// An id never handed out throws here, where Minecraft gives air.
		return BY_ID.get(id);
	}

	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
		// Drops at the exact centre with no game-rule check; Minecraft jitters the spot and heeds
		// doTileDrops.
		if (!level.f_46443_ && !stack.m_41619_())
			level.addFreshEntity(new ItemEntity(level, Vec3.m_82512_(pos), stack));
	}

	/**
	 * The tool and entity are ignored, so Silk Touch or Fortune change nothing here; Minecraft
	 * rolls the block's loot table with them.
	 */
	public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		List<ItemStack> drops = new ArrayList<>();
		if (!state.m_60795_()) {
			String self = state.m_60734_().name;
			ItemStack drop = new ItemStack(Item.byName(StandInData.LOOT.getOrDefault(self, self)));
			if (blockEntity != null && !blockEntity.data().isEmpty())
				drop.m_41784_().put("BlockEntityTag", blockEntity.data().copy());
			drops.add(drop);
		}
		return drops;
	}

	@Override
	public String toString() {
		return name;
	}
}
