/* Stand-in for Minecraft's Inventory: 36 slots (0-8 the hotbar) and the off hand. */
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.EMPTY;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelectedItem() { return items[selected]; }

    /**
     * The size is 36 here, while the game also counts armor and off-hand slots, 41 in all.
     */
    @Override public int getContainerSize() { return items.length; }

    @Override public ItemStack getItem(int i) { return items[i]; }

    @Override public void setItem(int i, ItemStack stack) { items[i] = stack; }

    @Override public ItemStack removeItem(int i, int n) { return items[i].split(n); }

    @Override public ItemStack removeItemNoUpdate(int i) {
        ItemStack s = items[i];
        items[i] = ItemStack.EMPTY;
        return s;
    }

    /** Merges into matching stacks, then fills empty slots; what is left stays in the stack. */
    public boolean add(ItemStack stack) {
        // The slots are scanned from 0 upward here, while the game first tries the selected slot
        // and the off hand.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                if (pass == 0 && !items[i].isEmpty() && ItemStack.isSameItemSameComponents(items[i], stack)) {
                    int n = Math.min(stack.getCount(), items[i].getMaxStackSize() - items[i].getCount());
                    items[i].grow(n);
                    stack.shrink(n);
                } else if (pass == 1 && items[i].isEmpty()) {
                    items[i] = stack.split(stack.getMaxStackSize());
                }
            }
        }
        return stack.isEmpty();
    }

    /** Gives the stack to the player, dropping what does not fit. */
    public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
        if (!add(stack)) player.drop(stack);
    }

    @Override public String toString() {
        return Arrays.stream(items).filter(s -> !s.isEmpty()).toList().toString();
    }
}
