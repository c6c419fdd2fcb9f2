// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20902_, f_20900_, f_20883_, f_20884_;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
}
