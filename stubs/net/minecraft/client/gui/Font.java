// Stand-in of Minecraft's font for the example host: GuiGraphics records text rather than drawing glyphs.
package net.minecraft.client.gui;

public class Font {
}
