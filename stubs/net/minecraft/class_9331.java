// Stand-in for the game's ComponentType (not shipped; see README): a key compared by identity.
package net.minecraft;

public final class class_9331<T> {
}
