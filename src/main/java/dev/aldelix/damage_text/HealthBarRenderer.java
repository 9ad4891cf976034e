/*
 * Draws a "current / max" health label above living entities when health bars are enabled in
 * DamageIndicatorsConfig. render either labels only the entity under the crosshair, or labels
 * every entity id with cached health in DamageHandler.lastHealthForOtherEntities, passing each one
 * to renderHealthBar. That method looks the entity up, requires a 20-block line of sight, and
 * lifts the label further when isNametagShowing predicts a name tag. It then writes white text
 * into the buffer source.
 */
package dev.aldelix.damage_text;

import dev.aldelix.config.DamageIndicatorsConfig;
import dev.aldelix.events.DamageHandler;

import java.awt.Color;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

public class HealthBarRenderer {
    public static void render(class_4587 poseStack) {
        if(!DamageIndicatorsConfig.INSTANCE.enableHealthBars) return;

        class_310 mc = class_310.method_1551();
        if(mc.field_1724 == null) return;

        // Every label in this pass goes into this one buffer source, and nothing here draws it.
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();

        if (DamageIndicatorsConfig.INSTANCE.onlyShowTargetHealthBar) {
            // In target-only mode the crosshair result must be an entity hit, and any other result
            // draws nothing. The method returns either way, without falling through to the loop.
            if (mc.field_1765 instanceof class_3966 entityHitResult) {
                int id = entityHitResult.method_17782().method_5628();
                renderHealthBar(poseStack, id, bufferSource);
            }
            return;
        }

        // Ids without cached health are never visited here, so entities absent from that map get
        // no label.
        for (int entityID : DamageHandler.lastHealthForOtherEntities.keySet()) {
            renderHealthBar(poseStack, entityID, bufferSource);
        }
    }

    /**
     * Same test as the damage-text version, but with a caller-given range and the field_1347 fluid
     * mode instead of field_1348.
     */
    private static boolean hasLineOfSight(class_1309 player, class_1937 level, float targetX, float targetY, float targetZ, double maxRange) {
        class_243 targetPos = new class_243(targetX, targetY, targetZ);
        class_243 playerPos = new class_243(player.method_23317(), player.method_23320(), player.method_23321());

        if (playerPos.method_1022(targetPos) > maxRange) return false;

        class_3965 blockHitResult = level.method_17742(new class_3959(
                targetPos,
                playerPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1347,
                player
        ));

        return blockHitResult.method_17783() == class_239.class_240.field_1333;
    }

    private static void renderHealthBar(class_4587 poseStack, int entityId, class_4597.class_4598 bufferSource) {
        assert class_310.method_1551().field_1687 != null;
        // No label is drawn while the field_1842 option is set.
        if (class_310.method_1551().field_1690.field_1842) return;

        if (!DamageHandler.lastHealthForOtherEntities.containsKey(entityId)) return;
        // The id may no longer resolve to an entity in the world, or may resolve to one that is
        // not a class_1309. Both cases are skipped silently.
        if(!(class_310.method_1551().field_1687.method_8469(entityId) instanceof class_1309 entity)) return;

        // The anchor sits 0.4 above the entity's top, which is its y plus its height from
        // method_17682.
        float y = (float) (entity.method_23318() + entity.method_17682() + 0.4f);

        class_310 mc = class_310.method_1551();

        class_898 renderManager = mc.method_1561();
        class_327 fontRenderer = mc.field_1772;

        assert mc.field_1724 != null;
        // Labels need a clear ray within 20 blocks, far shorter than the 128 used for damage
        // numbers.
        if (!hasLineOfSight(mc.field_1724, mc.field_1724.method_37908(), (float)entity.method_23317(), y, (float)entity.method_23321(), 20)) return;

        poseStack.method_22903();
        poseStack.method_22904(
                entity.method_23317() - renderManager.field_4686.method_19326().field_1352,
                y - renderManager.field_4686.method_19326().field_1351,
                entity.method_23321() - renderManager.field_4686.method_19326().field_1350
        );

        // Lift the text above a visible name tag
        if (isNametagShowing(mc, entity)) {
            poseStack.method_22904(0, 0.3, 0);
        }

        poseStack.method_22907(renderManager.method_24197());

        // Uniform 0.025 font-to-block scale with x and y flipped, without the pulse used for
        // damage numbers.
        poseStack.method_22905(-0.025f, -0.025f, 0.025f);


        class_327.class_6415 displayMode = class_327.class_6415.field_33994;

        // Health comes from the cached value, not the live entity, and is rounded, while the max
        // is rounded up. For example, cached 7.6 with max 19.5 reads "8 / 20".
        String health = String.valueOf(Math.round(DamageHandler.lastHealthForOtherEntities.get(entityId)));
        String maxHealth = String.valueOf((int) Math.ceil(entity.method_6063()));

        String text = health + " / " + maxHealth;

         int color = Color.WHITE.getRGB();

        int textWidth = fontRenderer.method_1727(text);
        int textHeight = fontRenderer.field_2000;

        fontRenderer.method_27521(
                text,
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

        poseStack.method_22909();
    }

    /**
     * Predicts from the shown checks whether a name tag is drawn for the entity, which decides the
     * extra 0.3 lift.
     */
    private static boolean isNametagShowing(class_310 mc, class_1309 entity) {
        if(mc.field_1690.field_1842) return false;
        if (entity == mc.method_1560()) return false;
        assert mc.field_1724 != null;
        if (entity.method_5756(mc.field_1724)) return false;
        if (entity.method_5782()) return false;

        // Comparing squared distance avoids a square root. With method_21751 true the limit is 32
        // blocks, so an entity 40 blocks away gives 1600 >= 1024 and returns false.
        double maxDist = entity.method_21751() ? 32.0 : 64.0;

        if (mc.field_1724.method_5858(entity) >= maxDist * maxDist) return false;

        // class_1657 entities always count once in range. Others need method_16914, plus either
        // method_5807 or being mc.field_1692.
        if(entity instanceof class_1657) return true;
        return entity.method_16914() && (entity.method_5807() || entity == mc.field_1692);
    }
}
