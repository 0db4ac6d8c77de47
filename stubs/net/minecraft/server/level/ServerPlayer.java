// Stand-in for Minecraft's ServerPlayer: a player on the server, joined to the client by a connection.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection(this);

    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }

    /** displayClientMessage: the line shows in the client's chat */
    public void m_5661_(Component message, boolean actionBar) {
        // The actionBar flag is ignored in this stub; in Minecraft, true shows the line above the
        // hotbar instead of in chat.
        Minecraft.m_91087_().chat.add(message.getString());
    }
}
