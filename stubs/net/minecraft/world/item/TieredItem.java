// Stand-in of Minecraft's TieredItem for the example host: the tier's uses become the durability.
package net.minecraft.world.item;

public class TieredItem extends Item {
	public TieredItem(Tier tier, Item.Properties properties) {
		super(properties.durability(tier.m_6609_()));
	}
}
