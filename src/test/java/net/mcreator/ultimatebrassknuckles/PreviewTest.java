/*
 * Checks the client-side outline of the blocks a break would take. render posts every render stage
 * with the use key held and returns the boxes drawn, placed relative to the camera at the local
 * player's eyes. Each test starts from a 3x3 stone wall at z 3, aimed at on its north face, with
 * the local player's knuckles.
 */
package net.mcreator.ultimatebrassknuckles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import host.ExampleHost;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PreviewTest {
	private ExampleHost host;
	private ItemStack knuckles;

	@BeforeEach
	void boot() throws Exception {
		host = ExampleHost.start(new PrintStream(OutputStream.nullOutputStream()));
		knuckles = host.localPlayer.m_21205_();
		host.fill(new BlockPos(-1, 63, 3), new BlockPos(1, 65, 3), "stone");
		host.look(new BlockPos(0, 64, 3), Direction.NORTH);
	}

	@Test
	void aThreeByThreeFaceIsOutlinedByNineBoxesAroundTheCamera() {
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 1);
		// Mode 1 on a full 3x3 wall gives one box per block, and the aimed block's box comes
		// first.
		List<AABB> boxes = host.render();
		assertEquals(9, boxes.size());
		// The camera is at the eyes, 0.5 64 + 1.62 0.5; boxes grow by 0.002 on each side.
		AABB centre = boxes.get(0);
		// The block starts at x 0 and the camera is at x 0.5, so minX is -0.5 less the 0.002
		// margin; minZ is 3 - 0.5 - 0.002.
		assertEquals(-0.502, centre.minX, 1e-9);
		assertEquals(64 - 65.62 - 0.002, centre.minY, 1e-9);
		assertEquals(2.498, centre.minZ, 1e-9);
		assertEquals(1.004, centre.maxX - centre.minX, 1e-9);
		for (AABB box : boxes)
			assertTrue(box.minX >= -1.6 && box.maxX <= 1.6 && box.minZ > 2.4 && box.maxZ < 3.6, box.toString());
	}

	@Test
	void nothingIsDrawnWithTheKeyUpAScreenOpenAnotherItemOrNoBlockAimed() {
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 1);
		Minecraft minecraft = Minecraft.m_91087_();
		// Only one stage is posted here and the use key is never held, so nothing is drawn.
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
				new PoseStack(), new Camera(host.localPlayer.getEyePosition())));
		assertTrue(minecraft.m_91269_().m_110104_().drawn.isEmpty());

		host.sneak(true);
		// A sneaking use opens the settings screen, and with a screen open no outline is drawn.
		host.use();
		assertTrue(host.render().isEmpty());
		minecraft.f_91080_.m_7379_();
		host.sneak(false);

		// A miss result counts as aiming at no block, even though it carries a position.
		minecraft.f_91077_ = BlockHitResult.miss(new BlockPos(0, 64, 3));
		assertTrue(host.render().isEmpty());

		host.look(new BlockPos(0, 64, 3), Direction.NORTH);
		// The stone replaces the knuckles in both hands, so nothing is outlined.
		host.hold("stone");
		assertTrue(host.render().isEmpty());
	}

	@Test
	void sneakingNarrowsVeinModeFollowsTheVeinAndAirIsNeverOutlined() {
		UltimateBrassKnuckles3x3Item.setMode(knuckles, 3);
		// Mode 3 is 10x10, but only the 9 stones of the wall are outlined, because air never is.
		assertEquals(9, host.render().size());
		host.sneak(true);
		assertEquals(1, host.render().size());
		host.sneak(false);
		host.fill(new BlockPos(1, 65, 4), new BlockPos(1, 65, 4), "stone");
		host.fill(new BlockPos(-1, 63, 3), new BlockPos(-1, 63, 3), "dirt");
		UltimateBrassKnuckles3x3Item.setVeinModeEnabled(knuckles, true);
		// The vein is the 8 stones left in the wall plus the one at (1,65,4), which touches
		// (1,65,3) on a face; the dirt is left out.
		assertEquals(9, host.render().size());
	}
}
