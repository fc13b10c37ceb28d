// Stand-in of Minecraft's GuiGraphics for the example host: it records what is drawn, one line each.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public void m_280653_(Font font, Component text, int centerX, int y, int color) {
		drawn.add("text \"" + text.getString() + "\" centred on x " + centerX + ", y " + y);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add("box " + x1 + "," + y1 + " to " + x2 + "," + y2);
	}
}
