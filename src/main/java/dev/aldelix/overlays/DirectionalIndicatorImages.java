/*
 * Caches, per screen side, the identifier and pixel size of the hit-direction textures in the
 * mod's namespace. Each resource reload refills the table by decoding every PNG with ImageIO, so
 * the overlay can size and place images without reading them again.
 */
package dev.aldelix.overlays;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

public class DirectionalIndicatorImages {
    public record Image(class_2960 id, int width, int height) {}

    /**
     * The index order must match the side numbers IndicatorOverlay computes from the hit
     * direction.
     */
    private static final String[] SIDES = {"front", "right", "back", "left"};
    // Indexed like SIDES; null where the packs lack it.
    private static final Image[] images = new Image[SIDES.length];

    public static void reload(class_3300 resourceManager) {
        for (int side = 0; side < SIDES.length; side++) {
            class_2960 id = new class_2960("jeremyseqsdamageindicators", "textures/gui/indicator_" + SIDES[side] + ".png");
            Optional<class_3298> resource = resourceManager.method_14486(id);
            // Cleared before the lookup so that a texture gone from the packs is not kept from an
            // earlier reload; an image that fails to read also leaves its side null.
            images[side] = null;
            if (resource.isEmpty()) continue;
            try (InputStream stream = resource.get().method_14482()) {
                BufferedImage image = ImageIO.read(stream);
                images[side] = new Image(id, image.getWidth(), image.getHeight());
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Expects 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static Image get(int side) {
        return images[side];
    }
}
