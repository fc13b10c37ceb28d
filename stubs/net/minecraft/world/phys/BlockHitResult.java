// Stand-in of Minecraft's BlockHitResult for the example host: a block and the face hit, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final BlockPos pos;
	private final Direction direction;
	private final boolean miss;

	public BlockHitResult(BlockPos pos, Direction direction) {
		this(pos, direction, false);
	}

	private BlockHitResult(BlockPos pos, Direction direction, boolean miss) {
		this.pos = pos;
		this.direction = direction;
		this.miss = miss;
	}

	public static BlockHitResult miss(BlockPos pos) {
		return new BlockHitResult(pos, Direction.UP, true);
	}

	@Override
	public Type m_6662_() {
		return miss ? Type.MISS : Type.BLOCK;
	}

	public BlockPos m_82425_() {
		return pos;
	}

	public Direction m_82434_() {
		return direction;
	}
}
