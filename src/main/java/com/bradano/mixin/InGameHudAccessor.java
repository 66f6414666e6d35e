package com.bradano.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the action-bar overlay message and its remaining ticks, so CooldownDetector can read it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface InGameHudAccessor {
    @Accessor("field_2018")
    class_2561 bradano$getOverlayMessage();

    /**
     * Ticks the overlay stays up; CooldownDetectorTest expects an expired overlay to stop
     * counting.
     */
    @Accessor("field_2041")
    int bradano$getOverlayRemaining();
}
