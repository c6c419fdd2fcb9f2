// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;
    public float f_19859_, f_19789_;
    public int f_19797_;
    public boolean f_19794_;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yaw) { yRot = yaw; }

    public void m_146926_(float pitch) { xRot = pitch; }

    /**
     * Keeps the angles as given; Minecraft's setRot reduces them modulo 360.
     */
    protected void m_19915_(float yaw, float pitch) { yRot = yaw; xRot = pitch; }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z;
        m_19915_(yaw, pitch);
        f_19859_ = yaw;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    /**
     * Adds the motion outright; Minecraft's move checks collisions first.
     */
    public void m_6478_(MoverType type, Vec3 motion) { x += motion.f_82479_; y += motion.f_82480_; z += motion.f_82481_; }

    /**
     * Only counts ticks, unlike Minecraft's tick, which runs the base entity update.
     */
    public void m_8119_() { f_19797_++; }

    public void m_183634_() { f_19789_ = 0; }

    public List<Entity> getPassengers() { return passengers; }

    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    /**
     * Adds to the list without checks and records no vehicle, unlike Minecraft's startRiding.
     */
    public boolean m_20329_(Entity vehicle) { return vehicle.passengers.add(this); }

    public LivingEntity m_6688_() { return null; }

    public Vec3 m_7688_(LivingEntity passenger) { return position(); }

    public void m_146870_() { removed = true; }

    public boolean m_213877_() { return removed; }

    public boolean m_6084_() { return !removed; }

    public boolean m_6087_() { return false; }

    public boolean m_5829_() { return false; }

    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) { return false; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    protected void m_8097_() {}

    protected void m_7378_(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) {}

    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
