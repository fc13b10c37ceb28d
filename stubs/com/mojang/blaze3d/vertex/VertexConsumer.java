// Stand-in of Minecraft's VertexConsumer for the example host: the lines buffer keeps whole boxes.
package com.mojang.blaze3d.vertex;

import net.minecraft.world.phys.AABB;

public interface VertexConsumer {
	/** Takes one box, already moved by the pose. */
	void addBox(AABB box);
}
