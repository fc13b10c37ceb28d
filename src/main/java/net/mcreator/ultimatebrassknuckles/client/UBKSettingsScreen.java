/*
 * Client settings screen that edits the mode data stored on the held 3x3 brass knuckles. init
 * reads the current values once to label a two-column grid of buttons. Each button changes the
 * held stack on the client, relabels itself from the new value, and sends the matching ModeAction
 * to the server. The server then applies the same change to its own copy of the item. The private
 * helpers all go through getClientStack, and when the knuckles are not held they return fixed
 * fallbacks or do nothing.
 */
package net.mcreator.ultimatebrassknuckles.client;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.mcreator.ultimatebrassknuckles.network.UBKNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Settings Screen for Ultimate Brass Knuckles.
 *
 * Each button updates the held stack on the client and sends the
 * matching mode action to the server.
 */
@OnlyIn(Dist.CLIENT)
public class UBKSettingsScreen extends Screen {

	/**
	 * Replaces whatever screen is showing; the Close path further down passes null to the same
	 * call.
	 */
	public static void open() {
		Minecraft.m_91087_().m_91152_(new UBKSettingsScreen());
	}

	protected UBKSettingsScreen() {
		super(Component.m_237113_("Ultimate Brass Knuckles Settings"));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;

		int w = 150;
		int h = 20;
		int gapY = 5;
		int gapX = 10;

		// These values only set the first labels. Each click handler reads the state again instead
		// of using the captured value, so repeated clicks keep toggling rather than setting the
		// same value over and over.
		ItemStack stack = getClientStack();
		final int size = getSizeFromStack(stack);

		// Get current states safely
		boolean autoSmelt = isAutoSmeltEnabledSafe();
		boolean magnet = isMagnetEnabledSafe();
		boolean silk = isSilkEnabledSafe();
		boolean vein = isVeinEnabledSafe();
		final int veinLimit = getVeinLimitSafe();
		boolean shear = isShearEnabledSafe();
		boolean hoe = isHoeEnabledSafe();
		boolean ultimateFistSkin = isUltimateFistSkinSafe();
		final int blocksPerTick = getBlocksPerTickSafe();

		// Two 150-pixel columns with a 10-pixel gap are centred on the screen, so leftX is centerX
		// - 155 and rightX is centerX + 5. Rows step by 25 pixels from centerY - 50, which puts
		// the Close row (row 5) at centerY + 75.
		int leftX = centerX - w - gapX / 2;
		int rightX = centerX + gapX / 2;
		int startY = centerY - 50;

		// === ROW 1: Size & Vein Mode (toggle) ===
		this.m_142416_(Button.m_253074_(Component.m_237113_("Size: " + size + "x" + size), btn -> {
			// The stack changes locally first so the label can show the new size at once. The
			// server must cycle the same way, or the client label and the server value drift apart
			// until the stack is synced.
			cycleSizeClient();
			int newSize = getSizeFromStack(getClientStack());
			btn.m_93666_(Component.m_237113_("Size: " + newSize + "x" + newSize));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.CYCLE_SIZE);
		}).m_252987_(leftX, startY + 0 * (h + gapY), w, h).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Vein-Miner: " + (vein ? "ON" : "OFF")), btn -> {
			// Reads the flag again rather than using the captured vein value, which would stay
			// stale after the first click.
			boolean newVal = !isVeinEnabledSafe();
			setVeinClient(newVal);
			btn.m_93666_(Component.m_237113_("Vein-Miner: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_VEIN);
		}).m_252987_(rightX, startY + 0 * (h + gapY), w, h).m_253136_());

		// === ROW 2: AutoSmelt & Vein Limit ===
		this.m_142416_(Button.m_253074_(Component.m_237113_("Auto-Smelt: " + (autoSmelt ? "ON" : "OFF")), btn -> {
			boolean newVal = !isAutoSmeltEnabledSafe();
			setAutoSmeltClient(newVal);
			btn.m_93666_(Component.m_237113_("Auto-Smelt: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_AUTOSMELT);
		}).m_252987_(leftX, startY + 1 * (h + gapY), w, h).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Vein Limit: " + veinLimit), btn -> {
			// The returned value is the limit read back from the item after the index moves, so
			// the label shows the item's own mapping from index to limit.
			int newLimit = cycleVeinLimitClient();
			btn.m_93666_(Component.m_237113_("Vein Limit: " + newLimit));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.CYCLE_VEIN_LIMIT);
		}).m_252987_(rightX, startY + 1 * (h + gapY), w, h).m_253136_());

		// === ROW 3: Magnet & Shear ===
		this.m_142416_(Button.m_253074_(Component.m_237113_("Magnet: " + (magnet ? "ON" : "OFF")), btn -> {
			boolean newVal = !isMagnetEnabledSafe();
			setMagnetClient(newVal);
			btn.m_93666_(Component.m_237113_("Magnet: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_MAGNET);
		}).m_252987_(leftX, startY + 2 * (h + gapY), w, h).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Shear Mode: " + (shear ? "ON" : "OFF")), btn -> {
			boolean newVal = !isShearEnabledSafe();
			setShearClient(newVal);
			btn.m_93666_(Component.m_237113_("Shear Mode: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_SHEAR);
		}).m_252987_(rightX, startY + 2 * (h + gapY), w, h).m_253136_());

		// === ROW 4: Silk Touch & Hoe Mode ===
		this.m_142416_(Button.m_253074_(Component.m_237113_("Silk-Touch: " + (silk ? "ON" : "OFF")), btn -> {
			boolean newVal = !isSilkEnabledSafe();
			setSilkClient(newVal);
			btn.m_93666_(Component.m_237113_("Silk-Touch: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_SILK);
		}).m_252987_(leftX, startY + 3 * (h + gapY), w, h).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Hoe Mode: " + (hoe ? "ON" : "OFF")), btn -> {
			boolean newVal = !isHoeEnabledSafe();
			setHoeClient(newVal);
			btn.m_93666_(Component.m_237113_("Hoe Mode: " + (newVal ? "ON" : "OFF")));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_HOE);
		}).m_252987_(rightX, startY + 3 * (h + gapY), w, h).m_253136_());

		// === ROW 5: Skin & Tick Rate ===
		this.m_142416_(Button.m_253074_(Component.m_237113_("Skin: "
				+ (ultimateFistSkin ? "Ultimate Fist" : "Brass Knuckles")), btn -> {
					boolean newValue = !isUltimateFistSkinSafe();
					setUltimateFistSkinClient(newValue);
					btn.m_93666_(Component.m_237113_("Skin: " + (newValue ? "Ultimate Fist" : "Brass Knuckles")));
					UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_SKIN);
				}).m_252987_(leftX, startY + 4 * (h + gapY), w, h).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Tick Rate: " + blocksPerTick + "/tick"), btn -> {
			int newValue = cycleBlocksPerTickClient();
			btn.m_93666_(Component.m_237113_("Tick Rate: " + newValue + "/tick"));
			UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.CYCLE_BLOCKS_PER_TICK);
		}).m_252987_(rightX, startY + 4 * (h + gapY), w, h).m_253136_());

		// === ROW 6: Close ===
		this.m_142416_(
				Button.m_253074_(Component.m_237113_("Close"), btn -> this.m_7379_())
						.m_252987_(centerX - w / 2, startY + 5 * (h + gapY), w, h).m_253136_());
	}

	// ---- Helpers for the held stack on the client ----
	private static ItemStack getClientStack() {
		Player p = Minecraft.m_91087_().f_91074_;
		if (p != null) {
			ItemStack s = p.m_21205_();
			if (s.m_41720_() instanceof UltimateBrassKnuckles3x3Item)
				return s;
		}
		return ItemStack.f_41583_;
	}

	private static int getSizeFromStack(ItemStack stack) {
		// With no knuckles held, the size label falls back to 1.
		if (stack.m_41619_())
			return 1;
		int mode = UltimateBrassKnuckles3x3Item.getMode(stack);
		return UltimateBrassKnuckles3x3Item.getSizeFromMode(mode);
	}

	/**
	 * Modes run from 0 to 3 and wrap around: mode 3 becomes 4, which resets to 0. This order must
	 * match CYCLE_SIZE on the server.
	 */
	private static void cycleSizeClient() {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		int mode = UltimateBrassKnuckles3x3Item.getMode(s);
		mode += 1;
		if (mode >= 4)
			mode = 0;
		UltimateBrassKnuckles3x3Item.setMode(s, mode);
	}

	private static boolean isAutoSmeltEnabledSafe() {
		ItemStack s = getClientStack();
		// The empty check comes first, so the item accessor is never called on an empty stack. The
		// other boolean getters follow the same pattern.
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isAutoSmeltEnabled(s);
	}

	private static void setAutoSmeltClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(s, value);
	}

	private static boolean isMagnetEnabledSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isMagnetEnabled(s);
	}

	private static void setMagnetClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setMagnetEnabled(s, value);
	}

	private static boolean isSilkEnabledSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isSilkModeEnabled(s);
	}

	private static void setSilkClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setSilkModeEnabled(s, value);
	}

	private static boolean isVeinEnabledSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isVeinModeEnabled(s);
	}

	private static void setVeinClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setVeinModeEnabled(s, value);
	}

	/**
	 * 256 is shown as the vein limit when no knuckles are held.
	 */
	private static int getVeinLimitSafe() {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return 256;
		return UltimateBrassKnuckles3x3Item.getVeinLimit(s);
	}

	/**
	 * Indexes 0 to 3 wrap around (3 goes to 0). With no knuckles held, nothing changes and 256 is
	 * returned for the label.
	 */
	private static int cycleVeinLimitClient() {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return 256;
		int idx = UltimateBrassKnuckles3x3Item.getVeinLimitIndex(s);
		idx++;
		if (idx >= 4)
			idx = 0;
		UltimateBrassKnuckles3x3Item.setVeinLimitIndex(s, idx);
		return UltimateBrassKnuckles3x3Item.getVeinLimit(s);
	}

	private static boolean isShearEnabledSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isShearModeEnabled(s);
	}

	private static void setShearClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setShearModeEnabled(s, value);
	}

	private static boolean isHoeEnabledSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isHoeModeEnabled(s);
	}

	private static void setHoeClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setHoeModeEnabled(s, value);
	}

	private static boolean isUltimateFistSkinSafe() {
		ItemStack s = getClientStack();
		return !s.m_41619_() && UltimateBrassKnuckles3x3Item.isUltimateFistSkin(s);
	}

	private static void setUltimateFistSkinClient(boolean value) {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return;
		UltimateBrassKnuckles3x3Item.setUltimateFistSkin(s, value);
	}

	/**
	 * 8 is shown as the tick rate when no knuckles are held.
	 */
	private static int getBlocksPerTickSafe() {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return 8;
		return UltimateBrassKnuckles3x3Item.getBlocksPerTick(s);
	}

	/**
	 * Indexes 0 to 5 wrap around (5 goes to 0). The return value is the per-tick count the item
	 * maps the new index to, and 8 is returned when no knuckles are held.
	 */
	private static int cycleBlocksPerTickClient() {
		ItemStack s = getClientStack();
		if (s.m_41619_())
			return 8;
		int idx = UltimateBrassKnuckles3x3Item.getBlocksPerTickIndex(s);
		idx++;
		if (idx >= 6)
			idx = 0;
		UltimateBrassKnuckles3x3Item.setBlocksPerTickIndex(s, idx);
		return UltimateBrassKnuckles3x3Item.getBlocksPerTick(s);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The background is drawn first and the widgets after it, so the buttons appear on top.
		// The title then goes at centerY - 80, above the first row at centerY - 50.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;
		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, centerX, centerY - 80, 0xFFFFFF);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7379_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
