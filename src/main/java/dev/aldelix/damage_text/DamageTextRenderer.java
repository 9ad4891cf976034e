/*
 * Draws floating damage numbers in the world each frame from the entries DamageTextHandler holds.
 * render copies those entries, drops expired ones, and checks each remaining entry with
 * hasLineOfSight before building a camera-facing transform for it. The entry's age against its
 * duration drives the fade, the shrink and the upward drift together. getDamageColor picks the hue
 * by damage size and carries the faded alpha.
 */
package dev.aldelix.damage_text;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

public class DamageTextRenderer {
    /**
     * Does nothing until a player exists. This method only adds glyphs to bufferSource and never
     * draws the buffer itself.
     */
    public static void render(class_4587 poseStack, class_4597.class_4598 bufferSource) {
        final class_310 mc = class_310.method_1551();
        if(mc.field_1724 == null) return;

        final class_898 renderManager = mc.method_1561();
        final class_327 fontRenderer = mc.field_1772;
        final long currentTime = System.currentTimeMillis();

        // Works on a copy, so filtering out expired entries here does not change
        // DamageTextHandler's own list.
        List<DamageTextHandler.DamageText> damageTexts = new ArrayList<>(DamageTextHandler.getDamageTexts());
        // An entry is expired once its age exceeds its duration. Keeping only entries with age <=
        // duration holds progress at most 1 and alpha non-negative, which java.awt.Color requires.
        damageTexts.removeIf(text -> currentTime - text.getTimestamp() > text.getDuration());

        for (DamageTextHandler.DamageText text : damageTexts) {
            if (text == null) {
                continue;
            }
            if (!hasLineOfSight(mc.field_1724, mc.field_1724.method_37908(), (float) text.getX(), (float) text.getY(), (float) text.getZ())) {
              continue;
            }

            // progress runs from 0 to 1 over the lifetime. For example, age 500 ms of a 1000 ms
            // duration gives progress 0.5, alpha 0.5 and scale 1.25, so the number starts at 1.5x
            // size and shrinks to 1x as it fades.
            long age = currentTime - text.getTimestamp();
            float progress = (float) age / text.getDuration();
            float alpha = 1.0f - progress;

            float scale = 1.0f + (0.5f * (1.0f - progress));

            // Each entry pushes its own matrix and pops it at the end, so transforms never leak
            // from one entry to the next.
            poseStack.method_22903();
            // Subtracting the camera position offsets the text from the camera rather than from
            // the world origin.
            poseStack.method_22904(
              text.getX() - renderManager.field_4686.method_19326().field_1352,
              text.getY() - renderManager.field_4686.method_19326().field_1351,
              text.getZ() - renderManager.field_4686.method_19326().field_1350
            );

            // Applying the render manager's camera rotation turns the text to face the viewer.
            poseStack.method_22907(renderManager.method_24197());

            // Shrinks font units to 0.025 of a block and multiplies in the size pulse. Negative x
            // and y flip those axes after the rotation.
            poseStack.method_22905(-0.025f * scale, -0.025f * scale, 0.025f * scale);
            // Because y is flipped, a negative y shift moves the text up, reaching 25 text units
            // at the end of life; at progress 0.5 the shift is 12.5 units.
            poseStack.method_46416(0, -progress * 25, 0);

            class_327.class_6415 displayMode = class_327.class_6415.field_33994;

            // Rounds to a whole number, so 7.6 shows as "8" while the colour is still chosen from
            // the unrounded value.
            String damage = String.format("%.0f", text.getDamage());
            int color = getDamageColor(text.getDamage(), alpha).getRGB();

            int textWidth = fontRenderer.method_1727(damage);
            int textHeight = fontRenderer.field_2000;

            // Color stores alpha as 0-255, so drawing stops once alpha falls to about 0.1, roughly
            // the last tenth of the lifetime.
            if (getDamageColor(text.getDamage(), alpha).getAlpha() > 25) {
              // Offsetting by half the width and half the height centres the string on the entry's
              // position.
              fontRenderer.method_27521(
                      damage,
                      -textWidth / 2f,
                      -textHeight / 2f,
                      color,
                      false,
                      poseStack.method_23760().method_23761(),
                      bufferSource,
                      displayMode,
                      0,
                      15728880
              );
            }

            poseStack.method_22909();
        }
    }

    /**
     * Gives up beyond 128 blocks. Otherwise it casts a block ray from the text back to the player
     * point, and the sight counts as clear only when the result type is field_1333, so any other
     * result hides the text.
     */
    private static boolean hasLineOfSight(class_1309 player, class_1937 level, float targetX, float targetY, float targetZ) {
      class_243 targetPos = new class_243(targetX, targetY, targetZ);
      class_243 playerPos = new class_243(player.method_23317(), player.method_23320(), player.method_23321());

      if (playerPos.method_1022(targetPos) > 128) return false;

      class_3965 blockHitResult = level.method_17742(new class_3959(
        targetPos,
        playerPos,
        class_3959.class_3960.field_17558,
        class_3959.class_242.field_1348,
        player
      ));

      return blockHitResult.method_17783() == class_239.class_240.field_1333;
    }

    private static Color getDamageColor(float damage, float alpha) {
        // Thresholds use strict greater-than, so exactly 15 is red, exactly 10 orange and exactly
        // 7 yellow, while anything above 15 is black. Every colour shares the given alpha.
        if (damage > 15) return new Color(0f, 0f, 0f, alpha);
        else if (damage > 10) return new Color(1f, 0.13333334f, 0.13333334f, alpha);
        else if (damage > 7) return new Color(1f, 0.50980395f, 0f, alpha);
        return new Color(1f, 0.9411765f, 0f, alpha);
    }
}
