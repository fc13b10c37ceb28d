/*
 * Boots the mod. The constructor hooks this instance to Forge's game bus for server ticks,
 * attaches the item and creative-tab registries to the mod bus, and calls UBKNetworking.register.
 * Messages travel on one SimpleChannel whose version string must match on both sides.
 * addNetworkMessage hands out ids in call order starting at 0, so client and server must register
 * messages in the same order. queueServerWork adds work to a shared concurrent queue, and tick
 * counts that queue down and drains it at the end of each server tick.
 */
package net.mcreator.ultimatebrassknuckles;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.ultimatebrassknuckles.init.UltimateBrassKnucklesModItems;
import net.mcreator.ultimatebrassknuckles.init.UltimateBrassKnucklesModTabs;
import net.mcreator.ultimatebrassknuckles.network.UBKNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("ultimate_brass_knuckles")
public class UltimateBrassKnucklesMod {
	public static final String MODID = "ultimate_brass_knuckles";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance checks compare the peer's version with "1" by equality, so a peer that
	 * reports any other string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;
	// Each entry is a piece of work and the server ticks left before it runs.
	private static final Queue<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public UltimateBrassKnucklesMod() {
		// The instance is registered, not the class, because tick is an instance method; this is
		// how tick receives ServerTickEvent.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		UltimateBrassKnucklesModItems.REGISTRY.register(bus);
		UltimateBrassKnucklesModTabs.REGISTRY.register(bus);
		UBKNetworking.register();
	}

	/**
	 * The id is taken before the increment, so the first message gets 0, the next gets 1, and so
	 * on.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * tick is the number of END phases to wait: 2 runs the action on the second tick after
	 * queuing, and 1, 0 or any negative count runs it on the next one.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick lowers every delay by exactly one even
		// though START is posted too.
		if (event.phase == TickEvent.Phase.END) {
			// Due work leaves the queue before it runs, so work that queues itself again runs on the
			// next tick.
			List<Runnable> due = new ArrayList<>();
			for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> it = workQueue.iterator(); it.hasNext();) {
				AbstractMap.SimpleEntry<Runnable, Integer> work = it.next();
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0) {
					it.remove();
					due.add(work.getKey());
				}
			}
			// Due entries run in the order they were queued; in LoadingTest, "later" was queued
			// first and so runs before the requeued work on the same tick.
			due.forEach(Runnable::run);
		}
	}
}
