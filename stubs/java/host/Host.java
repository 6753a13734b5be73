// Stand-in for Fabric Loader and the game: loads the mod from fabric.mod.json, runs a server and a client, reads typed lines.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_60;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class Host {
    private final PrintStream out;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /** Reads data/<namespace>/<path> from the class path. */
    public final class_3300 resources = id -> Optional.ofNullable(
            ClassLoader.getSystemResource("data/" + id.method_12836() + "/" + id.method_12832())).map(class_3298::new);
    public MinecraftServer server;
    public class_3218 world;
    public class_3222 player;
    public class_310 client;
    public int permission;
    private int mouseX = -1, mouseY = -1;
    private long lastFrame;

    public Host(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Host host = new Host(System.out);
        if (List.of(args).contains("--datagen")) {
            host.runDataGenerators();
            return;
        }
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) host.run(line.trim());
        }
    }

    /** Creates the classes a mod names under the entrypoint key in its fabric.mod.json. */
    public static List<Object> entrypoints(String key) {
        List<Object> created = new ArrayList<>();
        try {
            for (JsonObject mod : Agent.mods()) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                JsonArray names = entrypoints == null ? null : entrypoints.getAsJsonArray(key);
                if (names == null) continue;
                // Only plain class names work here; Fabric Loader also takes objects with a value
                // and adapter, and Class::member references.
                for (var name : names) created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the " + key + " entrypoints", e);
        }
        return created;
    }

    public void runDataGenerators() {
        for (Object e : entrypoints("fabric-datagen"))
            ((DataGeneratorEntrypoint) e).onInitializeDataGenerator(new FabricDataGenerator());
    }

    /** Initializes the mod, loads the world, registers commands, reloads data and lets the player join. */
    public void start() {
        // As in Fabric Loader, main entrypoints run before client ones, but here both sets run in
        // the one process that is both server and client.
        for (Object e : entrypoints("main")) ((ModInitializer) e).onInitialize();
        for (Object e : entrypoints("client")) ((ClientModInitializer) e).onInitializeClient();
        server = new MinecraftServer();
        server.method_3735();
        world = server.method_30002();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25421);
        reload();
        client = new class_310();
        client.field_1687 = new class_1937(true);
        join();
    }

    /** A new player joins the world and the client plays as it. */
    public void join() {
        world.entities.remove(player);
        player = new class_3222(server, world);
        player.messages = (text, overlay) -> out.println((overlay ? "[action bar] " : "[chat] ") + text.getString());
        world.entities.add(player);
        ClientPlayNetworking.client = client;
        ClientPlayNetworking.player = player;
        client.field_1724 = new class_1657(client.field_1687);
        client.method_1507(null);
    }

    public void reload() {
        for (SimpleSynchronousResourceReloadListener l : ResourceManagerHelper.get(class_3264.field_14190).listeners)
            l.method_14491(resources);
    }

    public void run(String line) {
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "op" -> permission = Integer.parseInt(a[1]);
                case "give" -> give(a);
                case "hand" -> hand();
                case "items" -> class_7923.field_44687.method_10235().forEach(id -> out.println(id + ": "
                        + class_7923.field_44687.method_10223(id).method_45414().stream()
                        .map(s -> s.method_7909().toString()).collect(Collectors.joining(", "))));
                case "reload" -> reload();
                case "key" -> key(a[1]);
                case "set" -> world.method_8501(pos(a), block(a[4]).method_9564());
                case "mine" -> mine(pos(a));
                case "spawn" -> spawn(a);
                case "attack" -> attack();
                case "use" -> use(hand(a, 1));
                case "look" -> {
                    player.yaw = Float.parseFloat(a[1]);
                    player.pitch = Float.parseFloat(a[2]);
                }
                case "wait" -> {
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
                }
                case "loot" -> loot(new class_2960(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "seed" -> world.random.method_43052(Long.parseLong(a[1]));
                case "screen" -> screen(a[1]);
                case "click" -> click(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                case "tooltip" -> tooltip(hand(a, 1));
                default -> {
                    if (line.startsWith("/")) command(line.substring(1));
                    else out.println("Unknown verb: " + a[0]);
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out.println("Missing or bad arguments: " + line);
        } catch (IOException e) {
            out.println("Cannot write the image: " + e.getMessage());
        }
        runTasks();
    }

    /** Each side runs what the other handed it, until neither has anything left. */
    public void runTasks() {
        while (server.runTasks() | client.runTasks()) { }
    }

    private void command(String command) {
        try {
            dispatcher.execute(command, new class_2168(player, permission));
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        }
    }

    private static class_1268 hand(String[] a, int at) {
        return a.length > at && a[at].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
    }

    private void give(String[] a) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(a[1]));
        if (item == null) {
            out.println("Unknown item: " + a[1]);
            return;
        }
        int count = a.length > 2 && !a[2].equals("off") ? Integer.parseInt(a[2]) : 1;
        // Unlike the game's give command, the new stack replaces whatever the hand held, and the
        // count is cut to the item's stack limit instead of filling more stacks.
        player.method_6122(hand(a, a.length - 1), new class_1799(item, Math.min(count, item.method_7882())));
        hand();
    }

    private void hand() {
        out.println("main: " + player.method_6047());
        out.println("off: " + player.method_5998(class_1268.field_5810));
    }

    /** A key goes to the open screen, else to the binding bound to it; then a client tick. */
    private void key(String key) {
        int code = key.equals("r") ? GLFW.GLFW_KEY_R : GLFW.GLFW_KEY_1 + Integer.parseInt(key) - 1;
        if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
        else class_304.method_1420(code);
        clientTick();
        runTasks();
        mobs();
    }

    private void clientTick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client); }

    private void tick() {
        world.time++;
        world.entities.forEach(class_1297::method_5773);
        runTasks();
        clientTick();
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static class_2248 block(String name) {
        return switch (name) {
            case "log" -> class_2246.field_10431;
            case "stone" -> class_2246.field_10340;
            case "air" -> class_2246.field_10124;
            default -> throw new NumberFormatException(name);
        };
    }

    /** In the game's order: the block is removed, the tool's postMine runs, then the block drops. */
    private void mine(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            out.println("Nothing to mine at " + pos);
            return;
        }
        class_1799 tool = player.method_6047();
        world.method_8501(pos, class_2246.field_10124.method_9564());
        tool.method_7952(world, state, pos, player);
        class_2248.method_9511(state, world, pos, null, player, tool);
        Map<String, Integer> drops = new LinkedHashMap<>();
        for (class_1799 s : world.drops) drops.merge(s.method_7909().toString(), s.method_7947(), Integer::sum);
        out.println("drops in the world: " + drops);
    }

    private void spawn(String[] a) {
        class_1309 mob = new class_1309(world, Float.parseFloat(a[1]));
        if (a.length > 4) {
            mob.x = Double.parseDouble(a[2]);
            mob.y = Double.parseDouble(a[3]);
            mob.z = Double.parseDouble(a[4]);
        } else {
            class_243 look = player.method_5828(1).method_1021(2);
            mob.x = player.x + look.field_1352;
            mob.y = player.y;
            mob.z = player.z + look.field_1350;
        }
        world.entities.add(mob);
        out.printf("mob %d spawned at %.1f %.1f %.1f%n", world.entities.indexOf(mob), mob.x, mob.y, mob.z);
    }

    private List<class_1309> livingMobs() {
        return world.entities.stream().filter(e -> e instanceof class_1309 l && !(e instanceof class_1657) && !l.method_29504())
                .map(e -> (class_1309) e).collect(Collectors.toList());
    }

    private void attack() {
        // Unlike the game, the target is the nearest living mob at any distance or direction, not
        // the one under the crosshair.
        Optional<class_1309> target = livingMobs().stream().min(Comparator.comparingDouble(m -> m.method_5858(player)));
        if (target.isEmpty()) out.println("No mob to attack");
        else player.method_7324(target.get());
        mobs();
    }

    /** The health of every mob and of the player. */
    private void mobs() {
        for (class_1297 e : world.entities) {
            if (e instanceof class_1309 l && !(e instanceof class_1657))
                out.printf("mob %d: %s%n", world.entities.indexOf(e), l.method_29504() ? "dead" : l.method_6032() + "/" + l.method_6063());
        }
        if (world.entities.size() > 1) out.println("player: " + player.method_6032() + "/" + player.method_6063());
    }

    /** Uses the item; if that started using it, holds it to the end and puts what is left in the hand. */
    private void use(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        player.method_6122(hand, stack.method_7909().method_7836(world, player, hand).method_5466());
        if (player.method_6058() == hand) {
            for (int t = stack.method_7909().method_7881(stack); t > 0; t--) tick();
            player.method_6122(hand, stack.method_7909().method_7861(player.method_5998(hand), world, player));
            player.method_6021();
        }
        hand();
        out.println("inventory: " + player.method_31548().stacks);
    }

    /** Fires the loot event for the table, then rolls the pools it gained. */
    private void loot(class_2960 table, int times) {
        class_52.class_53 builder = new class_52.class_53();
        // The builder starts with none of the table's own pools, so only pools the listeners add
        // are rolled, unlike the game, which rolls the vanilla pools as well.
        LootTableEvents.MODIFY.invoker().modifyLootTable(resources, new class_60(), table, builder, LootTableSource.VANILLA);
        for (int i = 1; i <= times; i++) {
            List<class_1799> got = new ArrayList<>();
            for (class_55.class_56 pool : builder.pools) pool.roll(world.random, got::add);
            out.println("roll " + i + ": " + (got.isEmpty() ? "nothing" : got));
        }
    }

    /** Renders one frame: the HUD, then the open screen with the mouse position. */
    public class_332 frame() {
        class_332 context = new class_332(new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB));
        long now = System.nanoTime();
        // Like the game, delta is the time since the last frame in ticks of 50 ms (at most a second).
        float delta = Math.min(20f, (now - lastFrame) / 5e7f);
        lastFrame = now;
        client.field_1705.method_1753(context, delta);
        if (client.field_1755 != null) client.field_1755.method_25394(context, mouseX, mouseY, delta);
        return context;
    }

    private void screen(String file) throws IOException {
        if (client.field_1755 == null) {
            out.println("No screen is open");
            return;
        }
        ImageIO.write(frame().image, "png", new File(file));
        out.println("Saved " + file);
    }

    private void click(int x, int y) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            out.println("No screen is open");
            return;
        }
        mouseX = x;
        mouseY = y;
        screen.method_25402(x, y, 0);
    }

    /** The tooltip as the client builds it: the item's name, then what the item adds. */
    private void tooltip(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        List<class_2561> lines = new ArrayList<>();
        // The first line is always the item's default translation, so a custom name does not show
        // here as it would in the game.
        lines.add(class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832()));
        stack.method_7909().method_7851(stack, client.field_1687, lines, class_1836.field_41070);
        lines.forEach(l -> out.println(l.getString()));
    }
}
