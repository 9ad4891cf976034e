// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private static int nextId;
    private final int id = nextId++;
    public double x, y, z;
    public float yaw;
    public boolean customNameVisible;

    public int method_5628() { return id; }
    public class_1937 method_37908() { return class_310.method_1551().field_1687; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    /**
     * Always y + 1.53; Minecraft's eye height depends on entity type and pose.
     */
    public double method_23320() { return y + 1.53; }
    public double method_23321() { return z; }
    public float method_17682() { return 1.8f; }
    public float method_36454() { return yaw; }
    public boolean method_5756(class_1657 player) { return false; }
    public boolean method_5782() { return false; }
    public boolean method_21751() { return false; }
    public double method_5858(class_1297 o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    public boolean method_16914() { return customNameVisible; }
    public boolean method_5807() { return customNameVisible; }
}
