// Stand-in of Minecraft's buffer source for the example host: buffers boxes per render type until endBatch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.AABB;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, List<AABB>> pending = new HashMap<>();
		/** What endBatch has drawn, for the host to print. */
		public final List<AABB> drawn = new ArrayList<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			return box -> pending.computeIfAbsent(type, t -> new ArrayList<>()).add(box);
		}

		public void m_109912_(RenderType type) {
			List<AABB> boxes = pending.remove(type);
			if (boxes != null)
				drawn.addAll(boxes);
		}
	}
}
