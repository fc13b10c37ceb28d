// Stand-in of Minecraft's Level for the example host: a block map (air where nothing is set), entities and effects.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.StandInData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements BlockGetter {
	private static final RecipeManager RECIPES = new RecipeManager();
	private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
	public final boolean f_46443_;
	public final RandomSource f_46441_;
	private final Map<BlockPos, BlockState> blocks;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	/** Level events and sounds played, one line each, for the host to print. */
	public final List<String> effects = new ArrayList<>();

	protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, RandomSource random) {
		this.f_46443_ = clientSide;
		this.blocks = blocks;
		this.f_46441_ = random;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
	}

	public Map<BlockPos, BlockState> blocks() {
		return blocks;
	}

	/**
	 * Only records a line; nothing is sent to players.
	 */
	public void m_46796_(int event, BlockPos pos, int data) {
		effects.add("level event " + event + " at " + pos + " (" + Block.stateById(data).m_60734_() + ")");
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		effects.add("sound " + sound.location().getPath() + " at " + pos);
	}

	/**
	 * Always answers true and ignores the flags, so no neighbour updates follow; Minecraft gives
	 * false when the state is unchanged.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blockEntities.remove(pos);
		if (StandInData.BLOCK_ENTITIES.contains(state.m_60734_().toString()))
			blockEntities.put(pos, new BlockEntity());
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		return true;
	}

	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public boolean m_7471_(BlockPos pos, boolean isMoving) {
		// Always leaves air and ignores isMoving; Minecraft leaves the block's fluid behind.
		return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
	}

	public boolean m_5776_() {
		return f_46443_;
	}

	public RecipeManager m_7465_() {
		return RECIPES;
	}

	public RegistryAccess m_9598_() {
		return REGISTRY_ACCESS;
	}

	public void addFreshEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
