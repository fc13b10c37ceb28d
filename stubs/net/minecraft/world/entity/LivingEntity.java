// Stand-in of Minecraft's LivingEntity for the example host: two hands and a random source.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
	private final RandomSource random;
	private ItemStack mainHand = ItemStack.f_41583_;
	private ItemStack offHand = ItemStack.f_41583_;

	public LivingEntity(Level level, Vec3 position, UUID uuid) {
		super(level, position, uuid);
		// Seeded from the UUID, unlike Minecraft's unseeded entity random.
		this.random = RandomSource.create(uuid.getLeastSignificantBits());
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			mainHand = stack;
		else
			offHand = stack;
	}

	public void m_21166_(EquipmentSlot slot) {
		// Only logs text; Minecraft broadcasts a break event.
		m_9236_().effects.add("the tool in " + slot + " broke");
	}

	public RandomSource m_217043_() {
		return random;
	}
}
