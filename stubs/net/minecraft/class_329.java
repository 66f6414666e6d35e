// Stand-in for the game's InGameHud (not shipped; see README). It implements the mod's accessor
// itself, as the mixin config makes the game's class do.
package net.minecraft;

import com.bradano.mixin.InGameHudAccessor;

public final class class_329 implements InGameHudAccessor {
    private final class_337 bossBarHud = new class_337();
    private class_2561 field_2018;
    private int field_2041;

    public class_337 method_1740() {
        return bossBarHud;
    }

    /** Shows an action-bar message for 60 ticks. */
    public void setOverlayMessage(class_2561 message) {
        field_2018 = message;
        field_2041 = 60;
    }

    void tick() {
        if (field_2041 > 0) {
            field_2041--;
        }
    }

    @Override
    public class_2561 bradano$getOverlayMessage() {
        return field_2018;
    }

    @Override
    public int bradano$getOverlayRemaining() {
        return field_2041;
    }
}
