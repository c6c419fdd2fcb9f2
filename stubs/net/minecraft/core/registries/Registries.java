// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;

/**
 * Keys here are plain named records, not Minecraft ResourceKeys.
 */
public class Registries {
    public static final Key<CreativeModeTab> f_279569_ = new Key<>("creative_mode_tab");

    public record Key<T>(String name) {}
}
