// Stand-in of Minecraft's Attribute for the example host.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {
}
