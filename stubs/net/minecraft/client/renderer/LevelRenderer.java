// Stand-in of Minecraft's level renderer for the example host: line boxes go to the buffer through the pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
	public static void m_109646_(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
		double[] shift = pose.last();
		consumer.addBox(box.move(shift[0], shift[1], shift[2]));
	}
}
