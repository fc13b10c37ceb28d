// Stand-in of Minecraft's sheep for the example host: a white sheep, sheared or not; shearing drops its wool.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Sheep extends LivingEntity {
	private boolean sheared;

	public Sheep(Level level, Vec3 position) {
		super(level, position, UUID.randomUUID());
	}

	public boolean m_6220_() {
		return !m_213877_() && !sheared;
	}

	public void m_5851_(SoundSource source) {
		m_9236_().m_5594_(null, blockPosition(), SoundEvents.SHEEP_SHEAR, source, 1.0f, 1.0f);
		sheared = true;
		m_19983_(new ItemStack(Items.f_41870_, 1 + m_217043_().m_188503_(3)));
	}

	public boolean isSheared() {
		return sheared;
	}
}
