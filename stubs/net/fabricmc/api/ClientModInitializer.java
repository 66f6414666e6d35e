// Stand-in for Fabric Loader's client entrypoint type (not shipped; see README).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
