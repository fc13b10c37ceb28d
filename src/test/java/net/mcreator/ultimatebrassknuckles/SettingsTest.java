/*
 * Exercises the settings screen. A sneaking use on the client opens it, and each button press
 * changes the client stack and sends the change to the server. The tests then compare the two
 * stacks' tags, the button labels and the custom model data. The last tests check that the server
 * ignores a message that has no sender or that arrives while another item is held, and that the
 * item model sends custom model data 1 to the fist model.
 */
package net.mcreator.ultimatebrassknuckles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.mcreator.ultimatebrassknuckles.client.UBKSettingsScreen;
import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.mcreator.ultimatebrassknuckles.network.UBKNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsTest {
	private ExampleHost host;
	private final Minecraft minecraft = Minecraft.m_91087_();

	@BeforeEach
	void boot() throws Exception {
		host = ExampleHost.start(new PrintStream(OutputStream.nullOutputStream()));
	}

	private List<String> labels() {
		return minecraft.f_91080_.renderables().stream().map(button -> button.getMessage().getString()).toList();
	}

	private void press(String label) {
		// Presses the first button whose label starts with the text, and throws if no button
		// matches, which fails the test.
		minecraft.f_91080_.renderables().stream().filter(b -> b.getMessage().getString().startsWith(label)).findFirst().orElseThrow().onPress();
	}

	private String tag(ItemStack stack) {
		return stack.m_41784_().toString();
	}

	@Test
	void eachButtonChangesBothStacksAlikeAndShowsTheNewValue() {
		host.sneak(true);
		ItemStack server = host.serverPlayer.m_21205_();
		// The server side answers CONSUME but opens no screen; the screen only appears after the
		// client-side use.
		assertEquals(InteractionResult.CONSUME, server.m_41720_().m_7203_(host.serverLevel, host.serverPlayer, InteractionHand.MAIN_HAND).getResult());
		assertNull(minecraft.f_91080_);
		host.use();
		assertInstanceOf(UBKSettingsScreen.class, minecraft.f_91080_);
		for (String label : List.of("Size", "Vein-Miner", "Auto-Smelt", "Vein Limit", "Magnet", "Shear", "Silk", "Hoe", "Skin", "Tick"))
			press(label);
		// One press moves each setting a single step; Close is always the last button.
		assertEquals(List.of("Size: 3x3", "Vein-Miner: ON", "Auto-Smelt: ON", "Vein Limit: 128", "Magnet: ON", "Shear Mode: ON",
				"Silk-Touch: ON", "Hoe Mode: ON", "Skin: Ultimate Fist", "Tick Rate: 8/tick", "Close"), labels());
		// Equal tags show that every client change also reached the server stack.
		assertEquals(tag(host.localPlayer.m_21205_()), tag(server));
		// The Ultimate Fist skin stores 1 as CustomModelData.
		assertEquals(1, server.m_41784_().m_128451_("CustomModelData"));
		press("Close");
		assertNull(minecraft.f_91080_);
	}

	@Test
	void withoutSneakingNothingOpens() {
		host.use();
		assertNull(minecraft.f_91080_);
	}

	@Test
	void theCyclesWrapAndTheSkinSetsOrRemovesTheModelData() {
		host.sneak(true);
		host.use();
		for (int i = 0; i < 5; i++)
			press("Size");
		for (int i = 0; i < 4; i++)
			press("Vein Limit");
		for (int i = 0; i < 6; i++)
			press("Tick");
		press("Skin");
		// A second skin press goes back to Brass Knuckles, and CustomModelData then reads 0.
		press("Skin");
		assertEquals(List.of("Size: 3x3", "Vein Limit: 64", "Tick Rate: 4/tick", "Skin: Brass Knuckles"),
				List.of(labels().get(0), labels().get(3), labels().get(9), labels().get(8)));
		ItemStack server = host.serverPlayer.m_21205_();
		assertEquals(tag(host.localPlayer.m_21205_()), tag(server));
		assertEquals(0, server.m_41784_().m_128451_("CustomModelData"));
	}

	@Test
	void theServerRefusesAMessageWithNoSenderOrWithAnotherItemInHand() {
		ItemStack knuckles = host.serverPlayer.m_21205_();
		// With no connected player, the message has no sender and the magnet stays off.
		minecraft.connectedPlayer = null;
		UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_MAGNET);
		assertTrue(!UltimateBrassKnuckles3x3Item.isMagnetEnabled(knuckles));

		minecraft.connectedPlayer = host.serverPlayer;
		// The server player's hand now holds a different item, so the toggle is refused and that
		// item reports no magnet.
		host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41870_));
		UBKNetworking.sendModeToServer(UBKNetworking.ModeAction.TOGGLE_MAGNET);
		assertTrue(!UltimateBrassKnuckles3x3Item.isMagnetEnabled(host.serverPlayer.m_21205_()));
	}

	@Test
	void theItemModelOverridesModelDataOneToTheFistModel() throws Exception {
		String model;
		try (InputStream in = getClass().getResourceAsStream("/assets/ultimate_brass_knuckles/models/item/ultimate_brass_knuckles_3x_3.json")) {
			// All whitespace is stripped, so the substring check does not depend on how the JSON
			// is formatted.
			model = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s", "");
		}
		assertTrue(model.contains("{\"predicate\":{\"custom_model_data\":1},\"model\":\"ultimate_brass_knuckles:item/ultimate_brass_knuckles_3x_3_fist\"}"));
		assertTrue(getClass().getResource("/assets/ultimate_brass_knuckles/models/item/ultimate_brass_knuckles_3x_3_fist.json") != null);
	}
}
