// Stand-in for the game with Fabric Loader, and the example.
package net.minecraft.client.main;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.*;

public class Main {
    private static final class_310 mc = class_310.method_1551();
    public static final class_3300 ASSETS = id -> Optional.ofNullable(Main.class.getResource("/assets/" + id.namespace() + "/" + id.path())).map(class_3298::new);

    public static void main(String[] args) throws Exception {
        start();
        class_638 world = mc.field_1687 = new class_638();
        class_746 player = mc.field_1724 = world.spawn(new class_746(), 0, 64, 0);
        class_1309 zombie = world.spawn(new class_1309(), 0, 64, 5), spider = world.spawn(new class_1309(), -8, 64, 0);
        world.setSolid(-4, 65, 0);
        mc.field_1765 = new class_3966(zombie);
        tick();
        System.out.println("Zombie (0 64 5) -12, walled-off spider -8, player (0 64 0) -4 from -5 64 0:");
        zombie.health -= 12;
        spider.health -= 8;
        player.health -= 4;
        player.recentDamageSource = new class_1282(new class_243(-5, 64, 0));
        tick();
        mc.lastFrameDuration = 5;
        for (int frame = 0; frame < 4; frame++, Thread.sleep(250)) {
            player.yaw = frame < 2 ? 0 : 90;
            System.out.println("Frame " + frame + ", player yaw " + player.yaw + ":");
            class_332 hud = frame();
            mc.field_1772.draws.forEach(draw -> System.out.printf("  \"%s\" colour %08x at %s%n", draw.text(), draw.color(), draw.position()));
            hud.draws.forEach(draw -> System.out.println("  " + draw));
        }
    }

    public static void start() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        reload(ASSETS);
    }

    public static void reload(class_3300 manager) {
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            public <T> CompletableFuture<T> method_18352(T prepared) { return CompletableFuture.completedFuture(prepared); }
        };
        // Each listener runs to completion in turn on this thread, whereas the game runs the
        // stages of all reloaders concurrently.
        ResourceManagerHelper.listeners.forEach(listener -> listener.method_25931(synchronizer, manager, null, null, Runnable::run, Runnable::run).join());
    }

    public static void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(mc));
    }

    public static class_332 frame() {
        mc.field_1772.draws.clear();
        class_4587 matrices = new class_4587();
        WorldRenderEvents.AFTER_TRANSLUCENT.listeners.forEach(listener -> listener.afterTranslucent(() -> matrices));
        class_332 hud = new class_332();
        // tickDelta is always 0 here.
        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(hud, 0));
        return hud;
    }
}
