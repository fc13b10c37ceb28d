/*
 * Draws a coloured outline around each block that the held 3x3 brass knuckles would mine, so the
 * player can see the area before breaking anything. A single static handler runs on the
 * render-stage event. It stops early unless every condition is met: the right stage, a player and
 * a level present, no screen open, the bound key held, the knuckles held, and a block face
 * targeted. The list of blocks comes from UltimateBrassKnuckles3x3Item.getPreviewBlocks, so the
 * outline follows the item's own selection rules and does not repeat them here.
 */
package net.mcreator.ultimatebrassknuckles.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders outlines for blocks that will be mined based on current mode/size.
 */
@Mod.EventBusSubscriber(modid = "ultimate_brass_knuckles", value = Dist.CLIENT)
public final class UBKMiningPreviewRenderer {

	// Outline colour
	private static final float RED = 0.95f;
	private static final float GREEN = 0.72f;
	private static final float BLUE = 0.12f;
	private static final float ALPHA = 0.9f;

	private UBKMiningPreviewRenderer() {
	}

	@SubscribeEvent
	public static void renderMiningPreview(RenderLevelStageEvent event) {
		// The event fires once for each render stage in a frame, so this filter keeps the outlines
		// from being drawn several times per frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)
			return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;
		if (mc.f_91080_ != null)
			return; // don't render while a screen is open

		// Only render while the bound key is held down.
		if (!mc.f_91066_.f_92095_.m_90857_()) {
			return;
		}

		ItemStack held = mc.f_91074_.m_21205_();
		if (!(held.m_41720_() instanceof UltimateBrassKnuckles3x3Item))
			return;

		// Only render when the player is actually aiming at a block face.
		if (!(mc.f_91077_ instanceof BlockHitResult hit))
			return;
		if (hit.m_6662_() != HitResult.Type.BLOCK)
			return;

		// The sneaking state is passed on as shiftSuppress; getPreviewBlocks decides what it
		// changes.
		boolean shiftSuppress = mc.f_91074_.m_6144_();
		List<BlockPos> blocks = UltimateBrassKnuckles3x3Item.getPreviewBlocks(
				mc.f_91073_,
				hit.m_82425_(),
				hit.m_82434_(),
				held,
				shiftSuppress);

		if (blocks.isEmpty())
			return;

		PoseStack poseStack = event.getPoseStack();
		Vec3 camPos = event.getCamera().m_90583_();

		MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
		VertexConsumer consumer = buffers.m_6299_(RenderType.m_110504_());

		// Block positions are in world space, so moving the pose back by the camera position makes
		// them relative to the camera. The push and pop around this step return the shared pose
		// stack unchanged to later renderers.
		poseStack.m_85836_();
		poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

		// Slight expansion so the outline doesn't z-fight with the block.
		for (BlockPos pos : blocks) {
			// Grows the box by 0.002 on every side, so a block spanning 0 to 1 is outlined from
			// -0.002 to 1.002.
			AABB box = new AABB(pos).m_82400_(0.002);
			LevelRenderer.m_109646_(poseStack, consumer, box, RED, GREEN, BLUE, ALPHA);
		}

		poseStack.m_85849_();

		// Flushes the line batch now so the outlines draw in this stage rather than in a later
		// flush.
		buffers.m_109912_(RenderType.m_110504_());
	}
}
