/*
 * A rideable entity: a player mounts it by interacting with it, steers it with movement input
 * while riding, and it turns back into a FLYING_NIMBUS_ITEM drop when hit or left empty too long.
 * Each tick, m_8119_ gets the rider through m_6688_, copies the rider's angles, builds a velocity
 * from the look vector and strafe input, then moves by it. With no rider it zeroes velocity and
 * counts emptyTicks on the server. dropAsItem removes the entity and spawns the item, and is
 * reached from both damage and the idle timeout. Nothing is saved to NBT.
 */
package com.dalmevan.dbr_additional_forms;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class NimbusEntity extends Entity {

    /**
     * Counts consecutive server ticks without a living rider. It is reset to 0 whenever a rider is
     * present and compared with 100 in m_8119_. It is not saved, so it restarts at 0.
     */
    private int emptyTicks = 0;

    public NimbusEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_5829_() {
        // True only while m_6688_ returns null, that is, while no living entity is riding.
        return this.m_6688_() == null;
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the server, while m_213877_ is false, any damage converts the entity to an item and
        // the amount is ignored. Otherwise the call falls through to the superclass.
        if (!this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.dropAsItem();
            return true;
        }
        return super.m_6469_(source, amount);
    }

    private void dropAsItem() {
        // The entity is removed before the drop is created. The drop appears 0.2 above the
        // entity's m_20186_ height.
        this.m_146870_();
        ItemEntity drop = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), new ItemStack(Modtransformations.FLYING_NIMBUS_ITEM.get()));
        this.m_9236_().m_7967_(drop);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Mounting happens only on the server, which reports SUCCESS. The client returns m_19078_
        // of its own flag.
        if (!this.m_9236_().m_5776_()) {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.m_19078_(this.m_9236_().m_5776_());
    }

    @Override
    public LivingEntity m_6688_() {
        // Only a LivingEntity returned by m_146895_ counts as rider. Any other passenger gives
        // null, which m_8119_ treats as empty.
        return this.m_146895_() instanceof LivingEntity livingPassenger ? livingPassenger : null;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // The seat is 0.6 above the entity's m_20186_ height whoever the passenger is.
        return new Vec3(this.m_20185_(), this.m_20186_() + 0.6, this.m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_6084_()) {
            LivingEntity rider = this.m_6688_();

            if (rider != null) {
                this.emptyTicks = 0; 

                rider.m_183634_();
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_(); 
                // The entity takes half the rider's pitch: a rider at 40 gives 20.
                this.m_146926_(rider.m_146909_() * 0.5f);
                this.m_19915_(this.m_146908_(), this.m_146909_());

                float forward = rider.f_20902_;
                float strafe = rider.f_20900_;
                // Forward input scales the whole look vector, vertical part included, so looking
                // up climbs. With forward 1 and look (0, 0.5, 0.866), motion is (0, 0.675, about
                // 1.169).
                double flightSpeed = 1.35;

                double motionX = 0, motionY = 0, motionZ = 0;

                // Spinta in avanti (Front Forces)
                if (forward > 0.0f) {
                    Vec3 lookAngle = rider.m_20154_();
                    motionX = lookAngle.f_82479_ * flightSpeed * forward;
                    motionZ = lookAngle.f_82481_ * flightSpeed * forward;
                    motionY = lookAngle.f_82480_ * flightSpeed * forward;
                } else if (forward < 0.0f) {
                    // Backward input is cut to 40% first: forward -1 becomes -0.4, moving at 0.54
                    // times the look vector in reverse.
                    forward *= 0.4f;
                    Vec3 lookAngle = rider.m_20154_();
                    motionX = lookAngle.f_82479_ * flightSpeed * forward; 
                    motionZ = lookAngle.f_82481_ * flightSpeed * forward; 
                    motionY = lookAngle.f_82480_ * flightSpeed * forward;
                }

                // Spinta laterale (Lateral Forces)
                if (strafe != 0.0f) {
                    // Strafing adds half speed, 0.675 per unit, sideways from the yaw in radians
                    // (0.017453292 is pi/180). At yaw 0, strafe 1 adds 0.675 to X and 0 to Z.
                    float sin = (float) Math.sin(this.m_146908_() * 0.017453292F);
                    float cos = (float) Math.cos(this.m_146908_() * 0.017453292F);
                    motionX += strafe * cos * (flightSpeed * 0.5);
                    motionZ += strafe * sin * (flightSpeed * 0.5);
                }

                // Velocity is replaced each tick, not added to, so releasing the keys stops the
                // nimbus at once.
                this.m_20334_(motionX, motionY, motionZ);

                if (this.m_9236_().m_5776_()) {
                    // On the client, four particles per tick spawn 0.1 below the entity and drift
                    // down at -0.02. They spread 1.3 wide on X and Z when m_188500_ ranges over 0
                    // to 1.
                    for (int i = 0; i < 4; ++i) {
                        this.m_9236_().m_7106_(ParticleTypes.f_123796_,
                                this.m_20185_() + (this.m_9236_().f_46441_.m_188500_() - 0.5) * 1.3,
                                this.m_20186_() - 0.1,
                                this.m_20189_() + (this.m_9236_().f_46441_.m_188500_() - 0.5) * 1.3,
                                0, -0.02, 0);
                    }
                }
            } else {
                this.m_20334_(0, 0, 0);

                if (!this.m_9236_().m_5776_()) {
                    this.emptyTicks++;
                    // After 100 empty server ticks the entity becomes an item. The return skips
                    // moving an entity that has already been removed.
                    if (this.emptyTicks >= 100) {
                        this.dropAsItem();
                        return; 
                    }
                }
            }
            // The velocity set above is applied here in both branches; in the empty branch it is
            // zero.
            this.m_6478_(MoverType.SELF, this.m_20184_());
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
