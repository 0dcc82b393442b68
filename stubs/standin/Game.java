// Stand-in for the game itself (not the game's code): loads the mod once, runs an integrated server and a client joined by a connection, and takes a player's actions.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod in one process with no real game loop: time passes only through tick, which run
 * applies PACE times after each action that prints nothing of its own. Most actions end in settle,
 * which pushes the server's state to the client, flushes the connection and reports a changed
 * screen. All output collects in one list that take drains. start reuses the loaded mod but opens
 * a fresh server and client connection on each call.
 */
public class Game {
    public static final UUID PLAYER_ID = UUID.fromString("00000000-0000-0000-0000-00000000d3e5");
    public static final String PLAYER_NAME = "Dev";
    /** Game ticks that pass with each console action, as a player's actions take time. */
    public static final int PACE = 5;
    private static Game instance;

    private final List<String> out = new ArrayList<>();
    public final Minecraft minecraft = new Minecraft(out::add);
    final ModLoader loader;
    public MinecraftServer server;
    public ServerPlayer player;
    private Connection connection;
    private final Set<Integer> mirrored = new HashSet<>();
    private Screen shownScreen;

    private Game() {
        try {
            loader = new ModLoader(minecraft);
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    /** Loads the mod on first use (a mod loads once per process), then opens a new world with the player logged in. */
    public static Game start() {
        if (instance == null) instance = new Game();
        instance.newWorld();
        return instance;
    }

    public String modId() { return loader.modId; }
    public LocalPlayer localPlayer() { return minecraft.f_91074_; }
    public ServerLevel level() { return server.overworld(); }

    private void newWorld() {
        server = new MinecraftServer(loader.advancements, out::add);
        minecraft.ctrlDown = false;
        for (KeyMapping k : minecraft.keyMappings) {
            k.release();
            while (k.m_90859_()) { }
        }
        connect();
        out.clear();
    }

    private void connect() {
        minecraft.level = new ClientLevel();
        minecraft.level.events = out::add;
        mirrored.clear();
        connection = new Connection(new ClientPacketListener(minecraft));
        minecraft.setConnection(connection);
        newLocalPlayer();
        player = server.login(connection, PLAYER_ID, PLAYER_NAME);
        minecraft.m_91152_(null);
        shownScreen = null;
        settle();
    }

    private void newLocalPlayer() {
        minecraft.f_91074_ = new LocalPlayer(minecraft, minecraft.level, PLAYER_ID, PLAYER_NAME);
        minecraft.level.m_7967_(minecraft.f_91074_);
    }

    // ---- the game loop ----

    /** One game tick: server tasks and entities, then what the client is told. */
    public void tick() {
        server.tick();
        settle();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Sends the client what changed, delivers all packets, and respawns a dead player. */
    private void settle() {
        syncClient();
        connection.flush();
        if (player.isDeadOrDying()) {
            out.add("[chat] You died! Respawning at the world spawn.");
            minecraft.level.getEntities().remove(minecraft.f_91074_);
            player = server.respawn(player);
            newLocalPlayer();
            syncClient();
            connection.flush();
        }
        if (minecraft.f_91080_ != shownScreen) {
            shownScreen = minecraft.f_91080_;
            if (shownScreen == null) out.add("[screen] closed");
            else out.addAll(screenLines());
        }
    }

    /** The game's own packets: the client's copies of entities, and its player's place and inventory. */
    private void syncClient() {
        LocalPlayer local = minecraft.f_91074_;
        local.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        local.setYRot(player.m_146908_());
        local.setXRot(player.m_146909_());
        Set<Integer> present = new HashSet<>();
        for (Entity e : level().getEntities()) {
            if (e == player || e.isRemoved()) continue;
            present.add(e.getId());
            if (mirrored.add(e.getId())) {
                Packet<ClientGamePacketListener> spawn = e.m_5654_();
                connection.send(spawn::handle);
            }
            SynchedEntityData data = new SynchedEntityData();
            data.copyFrom(e.getEntityData());
            int id = e.getId();
            Vec3 pos = e.m_20182_();
            float yRot = e.m_146908_(), xRot = e.m_146909_();
            connection.send(c -> c.handleEntityState(id, pos, yRot, xRot, data));
        }
        for (int id : new ArrayList<>(mirrored)) {
            if (!present.contains(id)) {
                mirrored.remove(id);
                connection.send(c -> c.handleRemoveEntity(id));
            }
        }
        ItemStack[] items = new ItemStack[36];
        for (int i = 0; i < items.length; i++) items[i] = player.m_150109_().items[i].m_41777_();
        ItemStack offhand = player.m_150109_().offhand.m_41777_();
        int selected = player.m_150109_().selected;
        connection.send(c -> c.handleInventory(items, offhand, selected));
    }

    /** The lines printed since the last call, each repeated line once with its count. */
    public List<String> take() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String line : out) counts.merge(line, 1, Integer::sum);
        out.clear();
        List<String> lines = new ArrayList<>();
        counts.forEach((line, n) -> lines.add(n > 1 ? line + " (x" + n + ")" : line));
        return lines;
    }

    // ---- input ----

    private void modifiers(boolean shift, boolean ctrl) {
        player.setShiftKeyDown(shift);
        minecraft.f_91074_.setShiftKeyDown(shift);
        minecraft.ctrlDown = ctrl;
    }

    private static int keyCode(String key) {
        char c = Character.toUpperCase(key.charAt(0));
        if (key.length() != 1 || c < 'A' || c > 'Z') throw new IllegalArgumentException("Keys are single letters A to Z");
        return GLFW.GLFW_KEY_A + (c - 'A');
    }

    private void keyEvent(int code, boolean down) {
        if (code == GLFW.GLFW_KEY_W) player.walkingForward = down;
        for (KeyMapping k : minecraft.keyMappings) {
            if (k.getKey() != code) continue;
            if (!down) k.release();
            else if (minecraft.f_91080_ == null) k.press();
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        settle();
    }

    /** Presses and releases a key, with Shift (sneak) and Ctrl held around it. */
    public void key(String key, boolean shift, boolean ctrl) {
        modifiers(shift, ctrl);
        keyEvent(keyCode(key), true);
        keyEvent(keyCode(key), false);
        modifiers(false, false);
    }

    /** Holds a key down until release; W walks forward. */
    public void hold(String key, boolean shift, boolean ctrl) {
        modifiers(shift, ctrl);
        keyEvent(keyCode(key), true);
        modifiers(false, false);
    }

    public void release(String key, boolean shift, boolean ctrl) {
        modifiers(shift, ctrl);
        keyEvent(keyCode(key), false);
        modifiers(false, false);
    }

    /** Moves the mouse to the point (a frame is drawn there) and clicks. */
    public void click(int x, int y) {
        Screen screen = minecraft.f_91080_;
        if (screen == null) throw new IllegalStateException("No screen is open");
        minecraft.render(x, y);
        screen.m_6375_(x, y, 0);
        settle();
    }

    /** Clicks the button with this label on the open screen. */
    public void button(String label) {
        if (minecraft.f_91080_ == null) throw new IllegalStateException("No screen is open");
        for (AbstractWidget w : minecraft.f_91080_.getWidgets()) {
            if (w.getMessage().getString().equalsIgnoreCase(label)) {
                click(w.centerX(), w.centerY());
                return;
            }
        }
        throw new IllegalArgumentException("No button \"" + label + "\" on this screen");
    }

    /** Escape: closes the open screen. */
    public void close() {
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_7379_();
        settle();
    }

    /** Right-click with the held item, first on the client, then on the server. */
    public void use(boolean shift, boolean ctrl) {
        modifiers(shift, ctrl);
        useItem(minecraft.f_91074_);
        useItem(player);
        modifiers(false, false);
        settle();
    }

    private static void useItem(Player p) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND))) return;
        ItemStack stack = p.m_21205_();
        if (stack.isEmpty()) return;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        p.m_21008_(InteractionHand.MAIN_HAND, result.object().isEmpty() ? ItemStack.f_41583_ : result.object());
    }

    /** Right-click on the top of a block; an item that does nothing with the block is then used in the air. */
    public void useOn(int x, int y, int z, boolean shift, boolean ctrl) {
        modifiers(shift, ctrl);
        BlockPos pos = new BlockPos(x, y, z);
        for (Player p : List.<Player>of(minecraft.f_91074_, player)) {
            ItemStack stack = p.m_21205_();
            if (stack.isEmpty()) continue;
            BlockHitResult hit = new BlockHitResult(new Vec3(x + 0.5, y + 1, z + 0.5), Direction.UP, pos, false);
            InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
            if (!result.consumesAction()) useItem(p);
            else if (stack.isEmpty()) p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        modifiers(false, false);
        settle();
    }

    /** Lets go of a drawn bow or other item in use. */
    public void stop() {
        minecraft.f_91074_.releaseUsingItem();
        player.releaseUsingItem();
        settle();
    }

    public Entity entity(int id) {
        for (Entity e : level().getEntities()) if (e.getId() == id && !e.isRemoved()) return e;
        throw new IllegalArgumentException("No entity #" + id);
    }

    /** Left-click an entity with the held item. */
    public void attack(int id, boolean shift) {
        modifiers(shift, false);
        player.attack(entity(id));
        modifiers(false, false);
        settle();
    }

    /** Right-click an entity: main hand first, then the off hand unless the first was canceled. */
    public void interact(int id, boolean shift) {
        modifiers(shift, false);
        Entity target = entity(id);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target))) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, target));
        }
        modifiers(false, false);
        settle();
    }

    public static Item item(String id) {
        ResourceLocation key = new ResourceLocation(id.contains(":") ? id : "telvebex:" + id);
        Item item = ForgeRegistries.ITEMS.getValue(key);
        if (item == null && !id.contains(":")) item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("No item " + id);
        return item;
    }

    public void give(String id, int count) {
        player.m_150109_().m_36054_(new ItemStack(item(id), count));
        settle();
    }

    /** Selects hotbar slot 1 to 9. */
    public void slot(int n) {
        if (n < 1 || n > 9) throw new IllegalArgumentException("Slots are 1 to 9");
        player.m_150109_().selected = n - 1;
        settle();
    }

    /** Throws the held stack a little ahead; it can be picked up again after two seconds. */
    public void drop() {
        ItemStack stack = player.m_21205_();
        if (stack.isEmpty()) return;
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Vec3 at = player.m_146892_().m_82549_(Entity.lookOf(0, player.m_146908_()).m_82490_(2));
        ItemEntity dropped = new ItemEntity(level(), at.f_82479_, at.f_82480_ - 0.3, at.f_82481_, stack);
        dropped.setPickUpDelay(40);
        level().m_7967_(dropped);
        settle();
    }

    public void tp(double x, double y, double z) {
        player.m_6021_(x, y, z);
        player.m_20256_(Vec3.f_82478_);
        settle();
    }

    public void look(float yaw, float pitch) {
        player.setYRot(yaw);
        player.setXRot(pitch);
        settle();
    }

    /** Turns to look at the middle of an entity. */
    public void face(int id) {
        Entity e = entity(id);
        Vec3 d = e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0).m_82546_(player.m_146892_());
        look((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)), (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.m_165925_()))));
    }

    public void jump() {
        if (player.m_20096_()) player.m_20256_(new Vec3(player.m_20184_().f_82479_, player.jumpPower(), player.m_20184_().f_82481_));
        settle();
    }

    public Entity spawn(String type, double x, double y, double z) {
        ResourceLocation key = new ResourceLocation(type.contains(":") ? type : "minecraft:" + type);
        var entityType = ForgeRegistries.ENTITY_TYPES.getValue(key);
        if (entityType == null && !type.contains(":")) entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("telvebex", type));
        Entity e = entityType == null ? null : entityType.m_20615_(level());
        if (e == null) throw new IllegalArgumentException("Cannot spawn " + type);
        e.m_6034_(x, y, z);
        level().m_7967_(e);
        out.add("[spawned] " + e);
        settle();
        return e;
    }

    public void setblock(int x, int y, int z, String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("No block " + id);
        level().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
        settle();
    }

    /** Looks at a block: what stands at this place. */
    public String block(int x, int y, int z) {
        return "[block] " + x + " " + y + " " + z + ": " + level().m_8055_(new BlockPos(x, y, z));
    }

    public void cmd(String command) {
        server.runCommand(player, command.startsWith("/") ? command.substring(1) : command);
        settle();
    }

    public void op(int level) {
        server.setPermissionLevel(player.m_20148_(), level);
        out.add("[server] permission level " + level);
    }

    public void die() {
        player.m_6469_(player.m_269291_().m_269264_(), Float.MAX_VALUE);
        settle();
    }

    /** Logs out (the server saves the player) and back in. */
    public void relog() {
        server.logout(player);
        minecraft.level.getEntities().clear();
        out.add("[server] " + PLAYER_NAME + " left the game");
        connect();
        out.add("[server] " + PLAYER_NAME + " joined the game");
    }

    // ---- what the player sees ----

    private static List<String> textLines(GuiGraphics g) {
        List<String> lines = new ArrayList<>();
        for (GuiGraphics.Text t : g.texts) {
            String text = Font.strip(t.text());
            lines.add("  @" + (t.x() + text.length() * 3) + "," + (t.y() + 4) + " " + text);
        }
        return lines;
    }

    /** The open screen's title and its text with where each piece sits (its middle). */
    public List<String> screenLines() {
        List<String> lines = new ArrayList<>();
        Screen screen = minecraft.f_91080_;
        if (screen == null) return lines;
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, -1, -1, 0);
        lines.add("[screen] " + screen.getTitle().getString());
        lines.addAll(textLines(g));
        return lines;
    }

    /** The HUD, the open screen, and how the client draws the entities around. */
    public List<String> screen() {
        GuiGraphics hud = minecraft.renderHud();
        List<String> lines = new ArrayList<>();
        lines.add("[hud]");
        lines.addAll(textLines(hud));
        lines.addAll(screenLines());
        lines.addAll(view());
        return lines;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> view() {
        List<String> lines = new ArrayList<>();
        for (Entity e : minecraft.level.getEntities()) {
            if (e instanceof Player p) {
                boolean hidden = MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p));
                lines.add("[view] " + p.m_7755_().getString() + (hidden ? ": not drawn (player render canceled)" : ": drawn with the player model"));
                continue;
            }
            EntityRenderer renderer = minecraft.renderers.get(e.m_6095_());
            if (renderer == null) {
                lines.add("[view] #" + e.getId() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " drawn by the game");
                continue;
            }
            ResourceLocation texture = renderer.m_5478_(e);
            boolean found = Game.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.m_135815_()) != null;
            lines.add("[view] #" + e.getId() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " drawn with " + texture + (found ? "" : " (texture missing)"));
        }
        return lines;
    }

    /** The creative tabs and the items each lists. */
    public List<String> tab() {
        List<String> lines = new ArrayList<>();
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.named(new ResourceLocation("creative_mode_tab"));
        for (CreativeModeTab t : tabs) {
            lines.add("[tab] " + tabs.getKey(t) + " \"" + t.getDisplayName().getString() + "\" icon " + t.getIconItem().m_41720_());
            int i = 1;
            for (ItemStack s : t.getDisplayItems()) lines.add("  " + i++ + ". " + s.m_41720_() + " \"" + s.m_41720_().m_41466_().getString() + "\"");
        }
        return lines;
    }

    /** The player on both sides, its data, and the entities near it with their ids. */
    public List<String> status() {
        List<String> lines = new ArrayList<>();
        lines.add(String.format("[status] %s at %.2f %.2f %.2f, health %.1f/%.1f, food %d%s", PLAYER_NAME, player.m_20185_(), player.m_20186_(),
                player.m_20189_(), player.m_21223_(), player.m_21233_(), player.m_36324_().getFoodLevel(), player.m_20096_() ? ", on ground" : ""));
        lines.add("  effects: " + player.getActiveEffects());
        List<String> inv = new ArrayList<>();
        ItemStack[] items = player.m_150109_().items;
        for (int i = 0; i < items.length; i++) if (!items[i].isEmpty()) inv.add((i + 1) + ": " + items[i]);
        lines.add("  inventory (slot " + (player.m_150109_().selected + 1) + " held): " + inv);
        caps(lines, "server", player);
        caps(lines, "client", minecraft.f_91074_);
        lines.add("  permission level " + server.getPermissionLevel(player.m_20148_()) + ", advancements made: " + server.getPlayerAdvancements(player).done());
        for (Entity e : level().m_45933_(player, player.m_20191_().m_82400_(64))) {
            StringBuilder s = new StringBuilder("  ").append(e);
            if (e instanceof LivingEntity l) s.append(String.format(" health %.1f/%.1f", l.m_21223_(), l.m_21233_()));
            if (e instanceof LivingEntity l && !l.getActiveEffects().isEmpty()) s.append(" effects ").append(l.getActiveEffects());
            if (e instanceof Mob m && m.m_5448_() != null) s.append(" target #").append(m.m_5448_().getId());
            if (e.getCustomName() != null) s.append(" \"").append(Font.strip(e.getCustomName().getString())).append('"');
            if (e.getPersistentData().m_128441_("IsAbsorbed")) s.append(" absorbed");
            lines.add(s.toString());
        }
        return lines;
    }

    private static void caps(List<String> lines, String side, Entity e) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> c : e.getCapabilityProviders().entrySet()) {
            if (c.getValue() instanceof INBTSerializable<?> s) lines.add("  " + side + " " + c.getKey() + ": " + s.serializeNBT());
        }
    }

    public List<String> help() {
        return List.of("Actions, one a line (add shift or ctrl to hold them); each lets " + PACE + " ticks pass:",
                "  key K | hold K | release K   press, hold or let go of a letter key (hold W walks)",
                "  click X Y | button LABEL | close | screen   use the open screen; screen shows it and the HUD",
                "  use | use X Y Z | stop   right-click in the air or on a block; stop lets go of a drawn bow",
                "  attack ID | interact ID | face ID   hit, right-click or look at an entity",
                "  give ITEM [N] | slot N | drop   items (ITEM is telvebex:x or minecraft:x)",
                "  tp X Y Z | look YAW PITCH | jump | tick [N]",
                "  spawn TYPE X Y Z | setblock X Y Z BLOCK | block X Y Z   add a mob or a block; look at a block",
                "  cmd TEXT | op LEVEL | die | relog | tab | status | help | quit");
    }

    /** Runs one console line and returns what the player sees. */
    public List<String> run(String line) {
        List<String> words = new ArrayList<>(List.of(line.trim().split("\\s+")));
        boolean shift = words.remove("shift"), ctrl = words.remove("ctrl");
        String verb = words.get(0).toLowerCase();
        List<String> shown = new ArrayList<>();
        try {
            switch (verb) {
                case "" -> { }
                case "key" -> key(words.get(1), shift, ctrl);
                case "hold" -> hold(words.get(1), shift, ctrl);
                case "release" -> release(words.get(1), shift, ctrl);
                case "click" -> click(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)));
                case "button" -> button(String.join(" ", words.subList(1, words.size())));
                case "close" -> close();
                case "screen" -> shown.addAll(screen());
                case "use" -> {
                    if (words.size() >= 4) useOn(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)), Integer.parseInt(words.get(3)), shift, ctrl);
                    else use(shift, ctrl);
                }
                case "stop" -> stop();
                case "attack" -> attack(Integer.parseInt(words.get(1).replace("#", "")), shift);
                case "interact" -> interact(Integer.parseInt(words.get(1).replace("#", "")), shift);
                case "face" -> face(Integer.parseInt(words.get(1).replace("#", "")));
                case "give" -> give(words.get(1), words.size() > 2 ? Integer.parseInt(words.get(2)) : 1);
                case "slot" -> slot(Integer.parseInt(words.get(1)));
                case "drop" -> drop();
                case "tp" -> tp(Double.parseDouble(words.get(1)), Double.parseDouble(words.get(2)), Double.parseDouble(words.get(3)));
                case "look" -> look(Float.parseFloat(words.get(1)), Float.parseFloat(words.get(2)));
                case "jump" -> jump();
                case "spawn" -> spawn(words.get(1), Double.parseDouble(words.get(2)), Double.parseDouble(words.get(3)), Double.parseDouble(words.get(4)));
                case "block" -> shown.add(block(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)), Integer.parseInt(words.get(3))));
                case "setblock" -> setblock(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)), Integer.parseInt(words.get(3)), words.get(4));
                case "tick" -> tick(words.size() > 1 ? Integer.parseInt(words.get(1)) : 1);
                case "cmd" -> cmd(line.trim().substring(3).replace(" shift", "").replace(" ctrl", "").trim());
                case "op" -> op(Integer.parseInt(words.get(1)));
                case "die" -> die();
                case "relog" -> relog();
                case "tab" -> shown.addAll(tab());
                case "status" -> shown.addAll(status());
                case "help" -> shown.addAll(help());
                default -> shown.add("Unknown action \"" + verb + "\"; type help");
            }
            if (!List.of("", "screen", "tick", "tab", "status", "help").contains(verb) && shown.isEmpty()) tick(PACE);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            shown.add("Missing or bad values for " + verb + "; type help");
        } catch (IllegalArgumentException | IllegalStateException e) {
            shown.add(e.getMessage());
        }
        List<String> lines = take();
        lines.addAll(shown);
        return lines;
    }
}
