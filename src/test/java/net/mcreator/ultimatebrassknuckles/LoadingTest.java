/*
 * Boots the mod through the example host and checks what gets registered: the knuckles item, and a
 * creative tab that has the knuckles as its icon and as its only entry. It also checks that queued
 * server work waits for its tick count, and that work which queues itself again waits one more
 * tick.
 */
package net.mcreator.ultimatebrassknuckles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import host.ExampleHost;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LoadingTest {
	@Test
	void theItemAndTheTabRegisterWithTheKnucklesAsTheOnlyEntry() throws Exception {
		// boot does its work only once per run, so this test passes whether or not another test
		// has already booted the host.
		ExampleHost.boot();
		Object item = Registry.of(Registries.ITEM).get(new ResourceLocation("ultimate_brass_knuckles", "ultimate_brass_knuckles_3x_3"));
		assertInstanceOf(UltimateBrassKnuckles3x3Item.class, item);
		// The tab's title is compared as its raw translation key, because the host does not
		// translate it.
		CreativeModeTab tab = Registry.of(Registries.f_279569_).get(new ResourceLocation("ultimate_brass_knuckles", "ultimate_brass_knuckles"));
		assertEquals("item_group.ultimate_brass_knuckles.ultimate_brass_knuckles", tab.getDisplayName().getString());
		assertEquals(item, tab.getIconItem().m_41720_());
		List<ItemStack> entries = tab.buildContents();
		assertEquals(1, entries.size());
		assertEquals(item, entries.get(0).m_41720_());
	}

	@Test
	void queuedWorkRunsAfterItsTicksAndRequeuedWorkOnTheNextTick() throws Exception {
		ExampleHost host = ExampleHost.start(new PrintStream(OutputStream.nullOutputStream()));
		List<String> ran = new ArrayList<>();
		// Trace: tick 1 lowers "later" to 1 and the other entry to 0, so the other runs and queues
		// itself with 1. Tick 2 brings both to 0 and runs them in queue order. Runs is then 2, so
		// tick 3 finds nothing to run.
		UltimateBrassKnucklesMod.queueServerWork(2, () -> ran.add("later"));
		UltimateBrassKnucklesMod.queueServerWork(1, new Runnable() {
			int runs;

			@Override
			public void run() {
				ran.add("again " + ++runs);
				if (runs < 2)
					UltimateBrassKnucklesMod.queueServerWork(1, this);
			}
		});
		host.tick(1);
		assertEquals(List.of("again 1"), ran);
		host.tick(1);
		assertEquals(List.of("again 1", "later", "again 2"), ran);
		host.tick(1);
		assertEquals(3, ran.size());
	}
}
