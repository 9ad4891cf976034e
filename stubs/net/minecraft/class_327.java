// Stand-in for Minecraft's TextRenderer: records each draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public record Draw(String text, int color, Vector3f position) {}

    public final int field_2000 = 9;
    public final List<Draw> draws = new ArrayList<>();

    /**
     * Six pixels per character; Minecraft sums each glyph's width.
     */
    public int method_1727(String text) { return text.length() * 6; }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        draws.add(new Draw(text, color, matrix.getTranslation(new Vector3f())));
        return 0;
    }

    public enum class_6415 { field_33994 }
}
