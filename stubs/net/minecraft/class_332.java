// Stand-in for Minecraft's DrawContext: records each texture draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Draw(class_2960 texture, int x, int y, float alpha) {}

    public final List<Draw> draws = new ArrayList<>();
    private float alpha = 1;

    /**
     * Stores only alpha; Minecraft also applies the colour channels.
     */
    public void method_51422(float r, float g, float b, float a) { alpha = a; }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, x, y, alpha));
    }
}
