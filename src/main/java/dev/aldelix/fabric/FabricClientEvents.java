/*
 * Wires the mod's client pieces into Fabric events when register is called.
 * DamageHandler.onClientTick runs at the end of every client tick. After translucent world
 * rendering, damage numbers are drawn first and then health labels, both on the event's matrix
 * stack. The HUD callback passes method_1534 and the window's method_4486 and method_4502 sizes to
 * IndicatorOverlay. A client resource reload listener reruns DirectionalIndicatorImages.reload
 * each time resources reload.
 */
package dev.aldelix.fabric;

import dev.aldelix.damage_text.DamageTextRenderer;
import dev.aldelix.damage_text.HealthBarRenderer;
import dev.aldelix.events.DamageHandler;
import dev.aldelix.overlays.DirectionalIndicatorImages;
import dev.aldelix.overlays.IndicatorOverlay;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_4080;

import org.jetbrains.annotations.NotNull;

public class FabricClientEvents {

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(DamageHandler::onClientTick);

        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            class_310 mc = class_310.method_1551();
            // Damage text gets the client's shared buffer source here, while HealthBarRenderer
            // fetches the same one itself.
            DamageTextRenderer.render(context.matrixStack(), mc.method_22940().method_23000());
            HealthBarRenderer.render(context.matrixStack());
        });

        // The callback's own tickDelta is ignored in favour of the client's method_1534 value.
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> IndicatorOverlay.render(guiGraphics, class_310.method_1551().method_1534(), class_310.method_1551().method_22683().method_4486() , class_310.method_1551().method_22683().method_4502()));

            // Registered for class_3264.field_14188 resources, the resource manager the images are
            // reloaded from.
            ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new IdentifiableResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    // Fabric uses this identifier to tell the listener apart from other listeners.
                    return new class_2960("jeremyseqsdamageindicators", "directional_indicator_images");
                }

                // The inner class_4080 does the real work. The outer listener only supplies the
                // identifier and delegates the reload to it.
                private final class_4080<Void> listener = new class_4080<Void>() {
                    @Override
                    protected Void method_18789(class_3300 resourceManager, class_3695 profilerFiller) {
                        return null;
                    }

                    @Override
                    protected void method_18788(Void object, class_3300 resourceManager, class_3695 profilerFiller) {
                        DirectionalIndicatorImages.reload(resourceManager);
                    }
                };

                @NotNull
                @Override
                public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
                    // Passing every argument through keeps the synchronizer and both executors, so
                    // class_4080's prepare-then-apply scheduling applies unchanged.
                    return listener.method_25931(synchronizer, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor);
             }
        });
    }
}
