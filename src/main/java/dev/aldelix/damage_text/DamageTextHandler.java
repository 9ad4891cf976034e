/*
 * Keeps the floating damage numbers in one static list shared by the tick handler, the renderer
 * and the tests; each entry records where and when a hit was seen, and stale entries are pruned
 * only when a new one arrives.
 */
package dev.aldelix.damage_text;

import java.util.ArrayList;
import java.util.List;

public class DamageTextHandler {
    private static final List<DamageText> damageTexts = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so clearing what it returns empties the handler.
     */
    public static List<DamageText> getDamageTexts() {
        return damageTexts;
    }

    // Entries past their duration are dropped here, since the renderer only filters a copy.
    public static void addDamageText(double x, double y, double z, float damage) {
        long currentTime = System.currentTimeMillis();
        damageTexts.removeIf(text -> currentTime - text.getTimestamp() > text.getDuration());
        damageTexts.add(new DamageText(x, y, z, damage, currentTime));
    }

    /**
     * Every entry lives 1000 ms: one whose timestamp is 1010 ms old is removed by the next add,
     * while one exactly 1000 ms old is kept.
     */
    public record DamageText(double getX, double getY, double getZ, float getDamage, long getTimestamp) {
        public long getDuration() {
            return 1000;
        }
    }
}
