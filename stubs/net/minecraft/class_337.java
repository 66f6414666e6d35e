// Stand-in for the game's BossBarHud (not shipped; see README). It implements the mod's accessor
// itself, as the mixin config makes the game's class do.
package net.minecraft;

import com.bradano.mixin.BossBarHudAccessor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class class_337 implements BossBarHudAccessor {
    private final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

    @Override
    public Map<UUID, class_345> bradano$getBossBars() {
        return field_2060;
    }
}
