// Stand-in for Fabric API's KeyBindingHelper (not shipped; see README); it also does the game's
// keyboard handling for the bindings registered here.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        REGISTERED.add(binding);
        return binding;
    }

    /** One press of a key: each registered binding on that key code counts it. */
    public static void press(int keyCode) {
        for (class_304 binding : REGISTERED) {
            if (binding.getKeyCode() == keyCode) {
                binding.press();
            }
        }
    }
}
