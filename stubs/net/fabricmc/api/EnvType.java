// Stand-in for Fabric Loader's EnvType (not shipped; see README).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
