// Stand-in of Minecraft's BlockEntity for the example host; no stand-in block has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
