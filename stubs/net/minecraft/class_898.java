// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    public final class_4184 field_4686 = new class_4184();

    /**
     * Identity, not the camera's.
     */
    public Quaternionf method_24197() { return new Quaternionf(); }
}
