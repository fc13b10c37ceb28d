// Stand-in of Minecraft's KeyMapping for the example host: a named key that is down or up.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean down;

	public KeyMapping(String name) {
		this.name = name;
	}

	public boolean m_90857_() {
		return down;
	}

	public void m_7249_(boolean down) {
		this.down = down;
	}

	@Override
	public String toString() {
		return name;
	}
}
