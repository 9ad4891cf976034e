// Stand-in for Fabric API's ResourceManagerHelper (client resources alone).
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3264;

public class ResourceManagerHelper {
    public static final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    /**
     * Ignores type; every helper shares one list.
     */
    public static ResourceManagerHelper get(class_3264 type) { return new ResourceManagerHelper(); }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) { listeners.add(listener); }
}
