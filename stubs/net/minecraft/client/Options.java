// Stand-in of Minecraft's options for the example host: the use key.
package net.minecraft.client;

public class Options {
	public final KeyMapping f_92095_ = new KeyMapping("key.use");
}
