package com.bradano.mixin;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the boss bars that the HUD shows, so CooldownDetector can read their names.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_337.class)
public interface BossBarHudAccessor {
    /**
     * The map is the HUD's live one: tests hide a bar by removing its entry here.
     */
    @Accessor("field_2060")
    Map<UUID, class_345> bradano$getBossBars();
}
