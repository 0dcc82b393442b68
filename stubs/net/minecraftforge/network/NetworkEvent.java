// Stand-in for Forge's packet context (not Forge's code): the host hands packets over on the main thread.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** Runs the work at once: packets are already handled on the main thread. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The host needs no mark: every packet is handed over once. */
        public void setPacketHandled(boolean handled) {}

        /** The sending player for a packet to the server, else null. */
        public ServerPlayer getSender() { return sender; }

        public NetworkDirection getDirection() { return direction; }
    }
}
