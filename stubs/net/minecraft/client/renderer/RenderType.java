// Stand-in of Minecraft's render types for the example host.
package net.minecraft.client.renderer;

public class RenderType {
	private static final RenderType LINES = new RenderType();

	public static RenderType m_110504_() {
		return LINES;
	}
}
