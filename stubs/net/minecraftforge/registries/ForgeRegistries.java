// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Holds keys; Forge's fields here are IForgeRegistry objects.
 */
public class ForgeRegistries {
    public static final Registries.Key<Item> ITEMS = new Registries.Key<>("item");
    public static final Registries.Key<EntityType<?>> ENTITY_TYPES = new Registries.Key<>("entity_type");
}
