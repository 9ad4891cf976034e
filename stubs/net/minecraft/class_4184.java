// Stand-in for Minecraft's Camera: at the camera entity's eyes.
package net.minecraft;

public class class_4184 {
    public class_243 method_19326() {
        class_1297 entity = class_310.method_1551().method_1560();
        return new class_243(entity.x, entity.method_23320(), entity.z);
    }
}
