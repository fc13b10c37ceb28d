// Stand-in of Minecraft's ResourceKey for the example host: here only registry keys, equal by location.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
