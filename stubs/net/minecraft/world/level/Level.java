// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final List<ParticleTypes.Type> particles = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void m_7106_(ParticleTypes.Type type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { particles.add(type); }

    /**
     * Here a subclass of java.util.Random; Minecraft's RandomSource is a separate interface in
     * net.minecraft.util.
     */
    public static class RandomSource extends Random {
        public double m_188500_() { return nextDouble(); }
    }
}
