/*
 * Rewrites the drops of a dying entity on the server when its damage source's m_7639_ is a Player
 * whose m_21205_ stack is an UltimateBrassKnuckles3x3Item with auto-smelt on. Each non-empty
 * dropped stack that getSmeltingResult turns into a non-empty result gets that result instead. The
 * same item entities stay in the drop list; only their stacks are replaced.
 */
package net.mcreator.ultimatebrassknuckles.event;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ultimate_brass_knuckles")
public class UBKMobSmeltEvents {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // The ServerLevel is what getSmeltingResult receives, so on any other level the drops are
        // left as they are.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack main = player.m_21205_();
        if (!(main.m_41720_() instanceof UltimateBrassKnuckles3x3Item)) return;

        if (!UltimateBrassKnuckles3x3Item.isAutoSmeltEnabled(main)) return;

        for (ItemEntity itemEntity : event.getDrops()) {
            ItemStack original = itemEntity.m_32055_();
            if (original.m_41619_()) continue;

            ItemStack smelted = UltimateBrassKnuckles3x3Item.getSmeltingResult(level, original);
            if (!smelted.m_41619_()) {
                ItemStack out = smelted.m_41777_();
                // The result count is multiplied by the input count. For example, a drop of 3
                // items whose result has count 1 becomes a stack of 3.
                out.m_41764_(smelted.m_41613_() * original.m_41613_());
                itemEntity.m_32045_(out);
            }
        }
    }
}
