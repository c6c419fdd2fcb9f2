// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    /**
     * Ignores the properties, unlike Minecraft, which reads stack size and rarity from them.
     */
    public Item(Properties properties) {}

    public Rarity m_41460_(ItemStack stack) { return Rarity.COMMON; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public static class Properties {
        public Properties m_41487_(int size) { return this; }
    }
}
