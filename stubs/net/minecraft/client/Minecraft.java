// Stand-in of Minecraft's client for the example host: the player, level, screen and options it holds.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final Options f_91066_ = new Options();
	public HitResult f_91077_;
	public final Font font = new Font();
	/** The server player that this client's connection leads to. */
	public ServerPlayer connectedPlayer;
	private final RenderBuffers renderBuffers = new RenderBuffers();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	/** The window is 400 by 240. */
	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		if (screen != null)
			screen.init(this, 400, 240);
	}
}
