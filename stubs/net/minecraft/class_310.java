// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public class_1297 field_1692;
    public float lastFrameDuration = 1;

    public static class_310 method_1551() { return INSTANCE; }
    /**
     * Each call builds a new object, where Minecraft returns one kept instance.
     */
    public class_898 method_1561() { return new class_898(); }
    public class_4599 method_22940() { return new class_4599(); }
    public float method_1534() { return lastFrameDuration; }
    public class_1041 method_22683() { return new class_1041(); }
    public class_1297 method_1560() { return field_1724; }
}
