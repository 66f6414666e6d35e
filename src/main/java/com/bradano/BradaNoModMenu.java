/*
 * Gives the mod-menu integration a factory that opens BradaNoConfigScreen over the calling screen,
 * editing the shared config from BradaNoClient.config().
 */
package com.bradano;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class BradaNoModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new BradaNoConfigScreen(parent, BradaNoClient.config());
    }
}
