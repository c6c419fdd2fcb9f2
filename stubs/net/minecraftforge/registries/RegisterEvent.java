// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Forge's version is a class without a raw map.
 */
public record RegisterEvent(Registries.Key<?> key, Map<ResourceLocation, Object> registered) {}
