// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20;
    public class_1282 recentDamageSource;

    public float method_6032() { return health; }
    /**
     * Fixed 20; Minecraft's uses attributes.
     */
    public float method_6063() { return 20; }
    public class_1282 method_6081() { return recentDamageSource; }
}
