/*
 * Runs the mod end to end on the stub game. startGame loads the Fabric entry points and textures
 * once through Main, and each test instance gets a fresh world with the player at 0 64 0. Helpers
 * step ticks and frames and return the recorded text and texture draws. Handler and config state
 * is static, so reset restores it before every test.
 */
package dev.aldelix;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.aldelix.config.DamageIndicatorsConfig;
import dev.aldelix.damage_text.DamageTextHandler;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class DamageIndicatorsTest {
    static final class_310 mc = class_310.method_1551();
    static final DamageIndicatorsConfig config = DamageIndicatorsConfig.INSTANCE;
    final class_638 world = mc.field_1687 = new class_638();
    final class_746 player = mc.field_1724 = world.spawn(new class_746(), 0, 64, 0);

    @BeforeAll
    static void startGame() throws Exception {
        start();
        // Each frame then ages hits by 10, half the overlay's 20, so a hit shows at full alpha,
        // then at half, then not at all.
        mc.lastFrameDuration = 10;
    }

    @BeforeEach
    void reset() {
        DamageTextHandler.getDamageTexts().clear();
        config.enableHealthBars = true;
        config.onlyShowTargetHealthBar = mc.field_1690.field_1842 = false;
    }

    /**
     * The first tick stores full health as the baseline, so the loss set after it is reported on
     * the next tick.
     */
    class_1309 mob(double x, double z, float lost) {
        class_1309 mob = world.spawn(new class_1309(), x, 64, z);
        tick();
        mob.health -= lost;
        return mob;
    }

    List<String> texts() {
        tick();
        frame();
        // Masking drops the alpha byte so only the RGB colour is compared.
        return mc.field_1772.draws.stream().map(draw -> draw.text() + " " + Integer.toHexString(draw.color() & 0xFFFFFF)).toList();
    }

    /**
     * The first tick sets the player's health baseline; the second sees the 4-point drop together
     * with the new source.
     */
    List<class_332.Draw> hurtPlayer(class_243 from) {
        tick();
        player.health -= 4;
        player.recentDamageSource = new class_1282(from);
        tick();
        return frame().draws;
    }

    @Test
    void aMobThatLosesHealthShowsItsDamageAndItsBarWhenInSightAndRange() {
        // The wall at -4 65 0 hides the mob at -8. The mob 130 away shows nothing, and the one 30
        // away shows only its damage. The 5.5 loss shows rounded to 6, with a 15 / 20 bar.
        world.setSolid(-4, 65, 0);
        mob(-8, 0, 1);
        mob(0, 30, 2);
        mob(0, 130, 3);
        mob(0, 5, 5.5f);
        assertEquals(List.of("2 fff000", "6 fff000", "15 / 20 ffffff"), texts());
    }

    @Test
    void damageIsColouredByBandHealingShowsNoneAndOldTextsAreDropped() throws InterruptedException {
        config.enableHealthBars = false;
        mob(0, 5, 8);
        mob(1, 5, 10);
        mob(2, 5, 10.5f);
        mob(3, 5, 16);
        // A negative loss raises health, which adds no text.
        mob(4, 5, -5);
        assertEquals(List.of("8 ff8200", "10 ff8200", "11 ff2222", "16 0"), texts());
        // Sleeping past the 1000 ms lifetime makes the next add prune the four earlier texts.
        Thread.sleep(1010);
        DamageTextHandler.addDamageText(0, 0, 0, 2);
        assertEquals(1, DamageTextHandler.getDamageTexts().size());
    }

    @Test
    void barsFollowTheSwitchesAndTheHud() {
        class_1309 target = mob(0, 5, 0);
        mob(2, 5, 0);
        config.onlyShowTargetHealthBar = true;
        mc.field_1765 = new class_3966(target);
        assertEquals(List.of("20 / 20 ffffff"), texts());
        mc.field_1690.field_1842 = true;
        assertEquals(List.of(), texts());
        config.enableHealthBars = mc.field_1690.field_1842 = false;
        assertEquals(List.of(), texts());
    }

    @Test
    void theConfigFileSetsASwitchAndTheOthersKeepTheirDefaults() throws Exception {
        DamageIndicatorsConfig read = DamageIndicatorsConfig.load(Files.writeString(Files.createTempFile(null, null), "{\"onlyShowTargetHealthBar\": true}"));
        assertTrue(read.onlyShowTargetHealthBar && read.enableHealthBars);
    }

    @Test
    void aHitShowsTheImageOfItsSideAsThePlayerFacesNowAndFadesButOneWithNoPositionNone() {
        assertEquals(List.of(), hurtPlayer(null));
        class_332.Draw right = hurtPlayer(new class_243(-5, 64, 0)).get(0);
        // 427 and 240 are the centre of the stub window's 854 by 480 pixels.
        assertTrue(right.texture().path().endsWith("right.png") && right.x() > 427);
        player.yaw = 90;
        class_332.Draw front = frame().draws.get(0);
        assertTrue(front.texture().path().endsWith("front.png") && front.y() < 240 && front.alpha() == 0.5f);
        assertEquals(List.of(), frame().draws);
    }

    @Test
    void aReloadWithoutAnImageSkipsItsSide() {
        reload(id -> id.path().endsWith("right.png") ? Optional.empty() : ASSETS.method_14486(id));
        assertEquals(List.of(), hurtPlayer(new class_243(-5, 64, 0)));
        reload(ASSETS);
        // This extra frame ages the pending hit to 20, removing it from the shared overlay before
        // other tests run.
        frame();
    }
}
