/* Stand-in for Minecraft's Container: numbered item slots. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int i);

    void setItem(int i, ItemStack stack);

    ItemStack removeItem(int i, int count);

    ItemStack removeItemNoUpdate(int i);

    /**
     * Abstract in Minecraft; empty here.
     */
    default void setChanged() {}
}
