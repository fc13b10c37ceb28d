// Stand-in of Minecraft's sound list for the example host.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11955_ = new SoundEvent(new ResourceLocation("item.hoe.till"));
	public static final SoundEvent SHEEP_SHEAR = new SoundEvent(new ResourceLocation("entity.sheep.shear"));
}
