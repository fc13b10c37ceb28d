// Stand-in of Minecraft's screen for the example host: title, size, font and widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * The background is one flat fill with no level check, unlike the game's gradient, and only Button
 * widgets are kept and drawn.
 */
public abstract class Screen {
	protected final Component f_96539_;
	public int f_96543_;
	public int f_96544_;
	protected Font f_96547_;
	private final List<Button> renderables = new ArrayList<>();

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** What Minecraft.m_91152_ runs: the window's size and font, no widgets, then m_7856_. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.f_96543_ = width;
		this.f_96544_ = height;
		this.f_96547_ = minecraft.font;
		renderables.clear();
		m_7856_();
	}

	protected void m_7856_() {
	}

	protected <T extends Button> T m_142416_(T widget) {
		renderables.add(widget);
		return widget;
	}

	public List<Button> renderables() {
		return renderables;
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Button button : renderables)
			button.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	public void m_280273_(GuiGraphics graphics) {
		graphics.fill(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	public boolean m_7043_() {
		return true;
	}

	public void m_7379_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
