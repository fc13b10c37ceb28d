// Stand-in of Minecraft's Entity for the example host: level, position, id, aim and sneaking.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final Level level;
	private final UUID uuid;
	private final Vec3 position;
	private boolean removed;
	private boolean sneaking;
	/** The block face the host aims this entity at; null aims at nothing. */
	private BlockHitResult aim;

	public Entity(Level level, Vec3 position, UUID uuid) {
		this.level = level;
		this.position = position;
		this.uuid = uuid;
	}

	public Level m_9236_() {
		return level;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public Vec3 position() {
		return position;
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
	}

	public void aim(BlockHitResult aim) {
		this.aim = aim;
	}

	/** The aimed face when its block centre lies within reach of the eyes; else a miss. */
	public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
		if (aim != null && Vec3.m_82512_(aim.m_82425_()).distanceTo(getEyePosition()) <= distance + 0.87)
			return aim;
		return BlockHitResult.miss(blockPosition());
	}

	public Vec3 getEyePosition() {
		return new Vec3(position.f_82479_, position.f_82480_ + 1.62, position.f_82481_);
	}

	public boolean m_213877_() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public ItemEntity m_19983_(ItemStack stack) {
		if (stack.m_41619_())
			return null;
		ItemEntity entity = new ItemEntity(level, position, stack);
		level.addFreshEntity(entity);
		return entity;
	}

	public boolean m_6144_() {
		return sneaking;
	}

	public void setShiftKeyDown(boolean sneaking) {
		this.sneaking = sneaking;
	}
}
