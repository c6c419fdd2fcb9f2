// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private ItemStack itemInHand;

    public Player(Level level) { super(null, level); }

    public void setItemInHand(ItemStack stack) { itemInHand = stack; }

    /**
     * Ignores the hand, so one slot serves every hand, unlike Minecraft.
     */
    public ItemStack m_21120_(InteractionHand hand) { return itemInHand; }

    public Abilities m_150110_() { return abilities; }

    public double m_20188_() { return m_20186_() + 1.62; }

    public static class Abilities {
        public boolean f_35937_;
    }
}
