// Stand-in of Minecraft's TagKey for the example host: a tag's name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
