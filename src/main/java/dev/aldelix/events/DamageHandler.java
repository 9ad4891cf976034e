/*
 * Runs once per client tick and turns health drops into indicators. For each living entity other
 * than the player, it compares health with the value kept last tick under the entity's id and adds
 * any drop as damage text. For the player, a drop whose damage source has a position sends that
 * position to the hit overlay.
 */
package dev.aldelix.events;

import dev.aldelix.damage_text.DamageTextHandler;
import dev.aldelix.overlays.IndicatorOverlay;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;

public class DamageHandler {
    public static final Map<Integer, Float> lastHealthForOtherEntities = new HashMap<>();
    /**
     * NaN makes the first comparison false, so no hit is reported before a baseline exists.
     */
    private static float lastPlayerHealth = Float.NaN;

    public static void onClientTick(class_310 mc) {
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        for (class_1297 entity : mc.field_1687.method_18112()) {
            if (!(entity instanceof class_1309 living) || entity == mc.field_1724) continue;
            // put returns the previous value, or null on first sight, so a newly seen entity only
            // gets a baseline; a fall from 20 to 14.5 later yields 5.5.
            Float lastHealth = lastHealthForOtherEntities.put(entity.method_5628(), living.method_6032());
            if (lastHealth != null && living.method_6032() < lastHealth) {
                DamageTextHandler.addDamageText(entity.method_23317(), entity.method_23320(), entity.method_23321(), lastHealth - living.method_6032());
            }
        }

        class_1282 source = mc.field_1724.method_6081();
        if (mc.field_1724.method_6032() < lastPlayerHealth && source != null && source.method_5510() != null) {
            IndicatorOverlay.addHit(source.method_5510());
        }
        lastPlayerHealth = mc.field_1724.method_6032();
    }
}
