// Stand-in for the game's connection (not the game's code): two ordered queues of packets, one to each side, emptied by the host.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class Connection {
    private final Deque<Runnable> toClient = new ArrayDeque<>();
    private final Deque<Runnable> toServer = new ArrayDeque<>();
    private final ClientGamePacketListener client;
    private ServerGamePacketListenerImpl server;

    public Connection(ClientGamePacketListener client) { this.client = client; }

    public void setServer(ServerGamePacketListenerImpl server) { this.server = server; }

    public ServerGamePacketListenerImpl server() { return server; }

    public void send(Consumer<ClientGamePacketListener> packet) { toClient.add(() -> packet.accept(client)); }

    public void sendToServer(Consumer<ServerGamePacketListenerImpl> packet) { toServer.add(() -> packet.accept(server)); }

    /** Delivers every queued packet, both ways, until none is left; true if any was delivered. */
    public boolean flush() {
        boolean any = false;
        while (!toServer.isEmpty() || !toClient.isEmpty()) {
            any = true;
            while (!toServer.isEmpty()) toServer.poll().run();
            while (!toClient.isEmpty()) toClient.poll().run();
        }
        return any;
    }
}
