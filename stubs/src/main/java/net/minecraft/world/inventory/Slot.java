/* Stand-in for Minecraft's Slot: one container slot placed in a menu. */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    /** What part of the menu a slot belongs to. */
    public enum Section { INPUT, RESULT, INVENTORY }

    public final Container container;
    private final int slot;
    public final int x, y;
    public final Section section;
    /** The slot's place in its menu, set when it is added. */
    public int index;

    public Slot(Container container, int slot, int x, int y, Section section) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
        this.section = section;
    }

    public boolean mayPlace(ItemStack stack) { return true; }

    public void onTake(Player player, ItemStack stack) { setChanged(); }

    public ItemStack getItem() { return container.getItem(slot); }

    public boolean hasItem() { return !getItem().isEmpty(); }

    public void setByPlayer(ItemStack stack) { set(stack); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() { container.setChanged(); }

    public ItemStack remove(int count) { return container.removeItem(slot, count); }
}
