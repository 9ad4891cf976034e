/*
 * Client entry point whose sole work is calling FabricClientEvents.register.
 */
package dev.aldelix.fabric;

import net.fabricmc.api.ClientModInitializer;

public class DamageIndicatorsFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FabricClientEvents.register();
    }
}
