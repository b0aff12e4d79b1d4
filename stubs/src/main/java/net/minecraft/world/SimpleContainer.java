/* Stand-in for Minecraft's SimpleContainer: a fixed number of slots that report changes. */
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return items.length; }

    @Override public ItemStack getItem(int i) { return items[i]; }

    @Override public void setItem(int i, ItemStack stack) {
        items[i] = stack;
        // No size limit, and setChanged does nothing; the game caps the stack and notifies
        // listeners.
        setChanged();
    }

    @Override public ItemStack removeItem(int i, int count) {
        ItemStack taken = items[i].split(count);
        if (items[i].isEmpty()) items[i] = ItemStack.EMPTY;
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    @Override public ItemStack removeItemNoUpdate(int i) {
        ItemStack s = items[i];
        items[i] = ItemStack.EMPTY;
        return s;
    }
}
