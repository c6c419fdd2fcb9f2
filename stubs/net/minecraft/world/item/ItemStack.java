// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count = 1;

    public ItemStack(Item item) { this.item = item; }

    /**
     * Unlike Minecraft, gives the item even when count reaches zero.
     */
    public Item getItem() { return item; }

    public int getCount() { return count; }

    public void m_41774_(int amount) { count -= amount; }
}
