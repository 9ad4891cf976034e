// Stand-in for Minecraft's World: its entities and a set of solid blocks.
package net.minecraft;

import java.util.*;

public class class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final Set<List<Integer>> solidBlocks = new HashSet<>();

    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.x = x;
        entity.y = y;
        entity.z = z;
        entities.add(entity);
        return entity;
    }

    public void setSolid(int x, int y, int z) { solidBlocks.add(List.of(x, y, z)); }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
    }

    // Walks the segment in 1000 steps: BLOCK at the first solid block, else MISS.
    public class_3965 method_17742(class_3959 context) {
        class_243 a = context.start(), b = context.end();
        // Unlike Minecraft's exact block traversal, this ignores the block shape and fluid
        // settings in the context and returns no hit position.
        for (double t = 0; t <= 1; t += 0.001) {
            if (solidBlocks.contains(List.of(floor(a.field_1352, b.field_1352, t), floor(a.field_1351, b.field_1351, t), floor(a.field_1350, b.field_1350, t))))
                return new class_3965(class_239.class_240.field_1332);
        }
        return new class_3965(class_239.class_240.field_1333);
    }

    private static int floor(double from, double to, double t) { return (int) Math.floor(from + (to - from) * t); }
}
