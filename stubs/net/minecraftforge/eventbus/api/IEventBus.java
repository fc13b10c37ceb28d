// Stand-in of Forge's IEventBus for the example host.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
	void register(Object target);

	/** Takes back what register(target) registered. */
	void unregister(Object target);

	/** True when a handler cancelled the event. */
	boolean post(Event event);
}
