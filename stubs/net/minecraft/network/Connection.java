// Stand-in for the integrated server's connection to its one client: packets arrive in the order sent.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.server.level.ServerPlayer;

public final class Connection {
    private final ServerPlayer player;
    private final Deque<Runnable> pending = new ArrayDeque<>();

    public Connection(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer player() {
        return player;
    }

    public void send(Runnable delivery) {
        pending.add(delivery);
    }

    /** Delivers everything sent so far, and what the handlers send in answer. */
    public void flush() {
        while (!pending.isEmpty())
            pending.poll().run();
    }
}
