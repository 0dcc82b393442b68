// Stand-in for the game's integrated server (not the game's code): one level, its players, queued tasks, commands and advancements.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer implements Executor {
    private final ServerLevel level = new ServerLevel(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerAdvancementManager advancements;
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();
    private final Map<UUID, byte[]> savedPlayers = new HashMap<>();
    /** The level's other entities, by id, saved when the world closes with its only player. */
    private final Map<Integer, byte[]> savedEntities = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Consumer<String> events;

    public MinecraftServer(ServerAdvancementManager advancements, Consumer<String> events) {
        this.advancements = advancements;
        this.events = events;
        level.events = events;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerAdvancementManager m_129889_() { return advancements; }
    public ServerLevel overworld() { return level; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }

    /** Queues a task for the start of the next tick. */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        List<Runnable> now = new ArrayList<>(tasks);
        tasks.clear();
        now.forEach(Runnable::run);
        level.tickEntities();
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(events));
    }

    public int getPermissionLevel(UUID player) { return permissionLevels.getOrDefault(player, 0); }
    public void setPermissionLevel(UUID player, int level) { permissionLevels.put(player, level); }

    /** Runs a command as the player; a refused or unknown one is reported to them. */
    public void runCommand(ServerPlayer player, String command) {
        try {
            commands.execute(command, new CommandSourceStack(player, getPermissionLevel(player.m_20148_())));
        } catch (IllegalArgumentException e) {
            player.m_5661_(Component.m_237113_("\u00a7c" + e.getMessage()), false);
        }
    }

    /** Builds the player, reads its saved data if any, joins it to the connection and posts PlayerLoggedInEvent. */
    public ServerPlayer login(Connection connection, UUID id, String name) {
        ServerPlayer player = new ServerPlayer(this, level, id, name);
        player.m_6034_(0.5, Level.FLOOR, 0.5);
        byte[] saved = savedPlayers.get(id);
        if (saved != null) player.load(NbtIo.fromBytes(saved));
        loadEntities();
        join(connection, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Saves the player with its capabilities and takes it out of the level. */
    public void logout(ServerPlayer player) {
        savedPlayers.put(player.m_20148_(), NbtIo.toBytes(player.saveWithoutId(new CompoundTag())));
        player.invalidateCaps();
        player.m_146870_();
        level.getEntities().remove(player);
        saveEntities();
    }

    /** The world closes with its only player: every other entity is written to bytes and leaves. */
    private void saveEntities() {
        for (net.minecraft.world.entity.Entity e : level.getEntities()) {
            if (!e.isRemoved()) savedEntities.put(e.getId(), NbtIo.toBytes(e.serializeNBT()));
        }
        level.getEntities().clear();
    }

    /** The world reopens: each saved entity is built again by its type id and read back, keeping its id. */
    private void loadEntities() {
        savedEntities.forEach((id, bytes) -> {
            CompoundTag tag = NbtIo.fromBytes(bytes);
            var type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(new net.minecraft.resources.ResourceLocation(tag.m_128461_("id")));
            net.minecraft.world.entity.Entity e = type == null ? null : type.m_20615_(level);
            if (e == null) return;
            e.load(tag);
            e.setId(id);
            level.m_7967_(e);
        });
        savedEntities.clear();
    }

    /** A new player at spawn takes the dead one's place; the old one's capabilities are invalidated before PlayerEvent.Clone. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, level, old.m_20148_(), old.m_7755_().getString());
        player.m_6034_(0.5, Level.FLOOR, 0.5);
        old.m_146870_();
        level.getEntities().remove(old);
        old.invalidateCaps();
        join(old.f_8906_.f_9742_, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        return player;
    }

    private void join(Connection connection, ServerPlayer player) {
        player.f_8906_ = new ServerGamePacketListenerImpl(connection, player);
        connection.setServer(player.f_8906_);
        level.m_7967_(player);
    }
}
