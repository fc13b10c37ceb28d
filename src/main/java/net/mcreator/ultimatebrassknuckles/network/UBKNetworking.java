/*
 * Carries tool setting changes from client to server as one message type holding a single
 * ModeAction. A client calls sendModeToServer, and encode and decode write and read the enum. On
 * the server, handle queues work that applies the action to the sender's m_21205_ stack, but only
 * when that stack is an UltimateBrassKnuckles3x3Item. Each toggle flips a stored flag, and each
 * cycle steps an index that wraps back to 0. register has to run before sendModeToServer is used,
 * since it supplies the codec and handler.
 */
package net.mcreator.ultimatebrassknuckles.network;

import java.util.function.Supplier;

import net.mcreator.ultimatebrassknuckles.UltimateBrassKnucklesMod;
import net.mcreator.ultimatebrassknuckles.item.UltimateBrassKnuckles3x3Item;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UBKNetworking {

    /**
     * The handler's switch has a case for every constant, so a constant added without its own case
     * would be received and silently ignored.
     */
    public enum ModeAction {
        CYCLE_SIZE,
        TOGGLE_AUTOSMELT,
        TOGGLE_MAGNET,
        TOGGLE_SILK,
        TOGGLE_VEIN,
        CYCLE_VEIN_LIMIT,
        TOGGLE_SHEAR,
        TOGGLE_HOE,
        TOGGLE_SKIN,
        CYCLE_BLOCKS_PER_TICK
    }

    public static void register() {
        // Single message type, single handler on server
        UltimateBrassKnucklesMod.addNetworkMessage(
                UBKModeMessage.class,
                UBKModeMessage::encode,
                UBKModeMessage::decode,
                UBKModeMessage::handle
        );
    }

    /**
     * Helper to send a mode action to the server.
     */
    public static void sendModeToServer(ModeAction action) {
        // Only builds and sends the message; nothing changes locally, and the stored setting
        // changes when the server handles it.
        UltimateBrassKnucklesMod.PACKET_HANDLER.sendToServer(new UBKModeMessage(action));
    }

    // ------------------------------------------------------------------------
    // Message
    // ------------------------------------------------------------------------

    public static class UBKModeMessage {
        public ModeAction action;

        public UBKModeMessage(ModeAction action) {
            this.action = action;
        }

        public static void encode(UBKModeMessage msg, FriendlyByteBuf buf) {
            // Pairs with m_130066_ in decode, and both sides must share the same ModeAction
            // constants for the value to round-trip.
            buf.m_130068_(msg.action);
        }

        public static UBKModeMessage decode(FriendlyByteBuf buf) {
            return new UBKModeMessage(buf.m_130066_(ModeAction.class));
        }

        public static void handle(UBKModeMessage msg, Supplier<NetworkEvent.Context> ctx) {
            // Queued so the stack is changed on the main server thread rather than the network
            // thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                // With no sending player there is no stack to change, so the request is dropped.
                if (sender == null) return;

                ItemStack stack = sender.m_21205_();
                // Applies to whatever m_21205_ holds when the queued work runs; any other item
                // ignores the request.
                if (!(stack.m_41720_() instanceof UltimateBrassKnuckles3x3Item)) return;

                switch (msg.action) {
                    case CYCLE_SIZE -> {
                        int mode = UltimateBrassKnuckles3x3Item.getMode(stack);
                        mode++;
                        // Four size modes, 0 to 3: from 3 the step gives 4, which wraps to 0.
                        if (mode >= 4) mode = 0;
                        UltimateBrassKnuckles3x3Item.setMode(stack, mode);
                    }
                    case TOGGLE_AUTOSMELT -> {
                        // Reads the current flag and writes its negation, so two identical
                        // messages restore the original state.
                        boolean current = UltimateBrassKnuckles3x3Item.isAutoSmeltEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setAutoSmeltEnabled(stack, !current);
                    }
                    case TOGGLE_MAGNET -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isMagnetEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setMagnetEnabled(stack, !current);
                    }
                    case TOGGLE_SILK -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isSilkModeEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setSilkModeEnabled(stack, !current);
                    }
                    case TOGGLE_VEIN -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isVeinModeEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setVeinModeEnabled(stack, !current);
                    }
                    case CYCLE_VEIN_LIMIT -> {
                        int idx = UltimateBrassKnuckles3x3Item.getVeinLimitIndex(stack);
                        idx++;
                        // Same wrap over four vein limit indexes: 2 goes to 3, and 3 goes to 0.
                        if (idx >= 4) idx = 0;
                        UltimateBrassKnuckles3x3Item.setVeinLimitIndex(stack, idx);
                    }
                    case TOGGLE_SHEAR -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isShearModeEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setShearModeEnabled(stack, !current);
                    }
                    case TOGGLE_HOE -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isHoeModeEnabled(stack);
                        UltimateBrassKnuckles3x3Item.setHoeModeEnabled(stack, !current);
                    }
                    case TOGGLE_SKIN -> {
                        boolean current = UltimateBrassKnuckles3x3Item.isUltimateFistSkin(stack);
                        UltimateBrassKnuckles3x3Item.setUltimateFistSkin(stack, !current);
                    }
                    case CYCLE_BLOCKS_PER_TICK -> {
                        int idx = UltimateBrassKnuckles3x3Item.getBlocksPerTickIndex(stack);
                        idx++;
                        // Six indexes, 0 to 5: from 5 the step gives 6, which wraps to 0.
                        if (idx >= 6) idx = 0;
                        UltimateBrassKnuckles3x3Item.setBlocksPerTickIndex(stack, idx);
                    }
                }
            });
            // Marked handled at once, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }
}
