/*
 * Handles a player interacting with a Sheep while the m_21205_ stack is an
 * UltimateBrassKnuckles3x3Item with shear mode on. If the sheep's m_6220_ check passes, m_5851_ is
 * called with the PLAYERS sound source and the interaction event is cancelled.
 */
package net.mcreator.ultimatebrassknuckles.event;

import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ultimate_brass_knuckles")
public class UBKShearEvent {

    @SubscribeEvent
    public static void onShear(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Sheep sheep)) return;

        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof UltimateBrassKnuckles3x3Item)) return;
        if (!UltimateBrassKnuckles3x3Item.isShearModeEnabled(stack)) return;

        if (!sheep.m_6220_()) return;

        // Shearing drops the sheep's own wool, 1 to 3 of its colour.
        sheep.m_5851_(SoundSource.PLAYERS);

        // The event is cancelled only after m_5851_ has run. A sheep that fails m_6220_ returns
        // earlier and leaves the event uncancelled for normal handling.
        event.setCanceled(true);
    }
}
