/*
 * Shows a fading image for each recent hit on the player, offset from the screen centre towards
 * the side the hit came from, relative to the player's current facing. DamageHandler adds hits at
 * age 0. Each render draws every stored hit whose side has an image, then ages all hits by the
 * frame duration and drops those at 20 or more.
 */
package dev.aldelix.overlays;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class IndicatorOverlay {
    private static final float DURATION = 20; // ticks
    private static final int DISTANCE = 30; // from the centre

    // Where each recent hit came from, and the ticks it has shown.
    private static final Map<class_243, Float> hits = new LinkedHashMap<>();

    public static void addHit(class_243 source) {
        // The map is keyed by position, so another hit from the same point restarts its fade
        // rather than adding a second image.
        hits.put(source, 0f);
    }

    public static void render(class_332 guiGraphics, float lastFrameDuration, int width, int height) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Returning here also skips the ageing at the end, so hits keep their age while field_1842
        // is set.
        if (player == null || mc.field_1690.field_1842) return;

        hits.forEach((source, age) -> {
            // Yaw towards the source (0 is +Z, 90 is -X) less the player's: 0 front, 1 right, 2 back, 3 left.
            double sourceYaw = Math.toDegrees(Math.atan2(player.method_23317() - source.field_1352, source.field_1350 - player.method_23321()));
            // Example: player at the origin with yaw 0 and the source at x -5 gives a sourceYaw of
            // 90, so side 1 (right); at yaw 90 it gives side 0 (front). floorMod folds negative
            // results into 0 to 3.
            int side = Math.floorMod(Math.round((sourceYaw - player.method_36454()) / 90), 4);
            DirectionalIndicatorImages.Image image = DirectionalIndicatorImages.get(side);
            if (image == null) return;

            int x = width / 2 - image.width() / 2 + (side == 1 ? DISTANCE : side == 3 ? -DISTANCE : 0);
            int y = height / 2 - image.height() / 2 + (side == 2 ? DISTANCE : side == 0 ? -DISTANCE : 0);
            // Alpha falls linearly: age 10 of 20 draws at 0.5.
            guiGraphics.method_51422(1f, 1f, 1f, 1f - age / DURATION);
            guiGraphics.method_25290(image.id(), x, y, 0, 0, image.width(), image.height(), image.width(), image.height());
            guiGraphics.method_51422(1f, 1f, 1f, 1f);
        });
        // Ageing after drawing lets a new hit show once at full alpha.
        hits.replaceAll((source, age) -> age + lastFrameDuration);
        hits.values().removeIf(age -> age >= DURATION);
    }
}
