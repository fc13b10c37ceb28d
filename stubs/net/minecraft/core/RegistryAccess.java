// Stand-in of Minecraft's RegistryAccess for the example host: recipes take it to build their result.
package net.minecraft.core;

public class RegistryAccess {
}
