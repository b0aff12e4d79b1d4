/*
 * A container menu that turns materials in three input slots into the garment chosen by pattern
 * index. The chosen index lives in a synced data slot. Choosing a pattern, or any change to the
 * inputs, reruns updateResult, which fills the result slot only when hasMaterials passes. Taking
 * the result consumes the materials, and closing the menu hands the inputs back through the level
 * access.
 */
package com.beldalio.cosywardrobe;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Sewing: craft garments from fabric.
 * <p>
 * Three input slots, one result slot and a selected garment pattern. The result
 * shows the selected garment whenever the inputs hold its materials; taking it
 * consumes them.
 */
public class SewingMenu extends AbstractContainerMenu {
    /**
     * Menu slot indices are 0-2 for the inputs, 3 for the result and 4-39 for the 36 inventory
     * slots. This matches the order of the addSlot calls, and quickMoveStack depends on it.
     */
    public static final int INPUTS = 3;
    public static final int RESULT = 3;
    public static final int INV_START = RESULT + 1;
    public static final int INV_END = INV_START + 36;

    /** Where the three inputs sit, on 18-pixel pitch below (136, 18). */
    public static final int SLOT_X = 136, SLOT_Y = 18;
    /** Output slot position. */
    public static final int RESULT_X = 176, RESULT_Y = 36;
    /** Top-left of the player inventory grid. */
    public static final int INV_X = 26, INV_Y = 102;

    private final ContainerLevelAccess access;
    /** Which pattern is selected, as an index into {@link Garment#values()}; -1 = none. */
    private final DataSlot selected = DataSlot.standalone();
    private final ResultContainer result = new ResultContainer();

    /**
     * The setChanged override sends every input edit, including the removals made by consume,
     * through slotsChanged, so the result keeps up with the inputs.
     */
    public final Container input = new SimpleContainer(INPUTS) {
        @Override public void setChanged() {
            super.setChanged();
            SewingMenu.this.slotsChanged(this);
        }
    };

    /** No backing position, and so no block to check against. */
    public SewingMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.NULL);
    }

    public SewingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(CosyWardrobe.SEWING_MENU, id);
        this.access = access;

        // Slot i sits at y = 18 + 18i, which gives 18, 36 and 54.
        for (int i = 0; i < INPUTS; i++) addSlot(new Slot(input, i, SLOT_X, SLOT_Y + i * 18, Slot.Section.INPUT));

        addSlot(new Slot(result, 0, RESULT_X, RESULT_Y, Slot.Section.RESULT) {
            // Only updateResult fills this slot; players cannot place items into it.
            @Override public boolean mayPlace(ItemStack stack) { return false; }

            @Override public void onTake(Player player, ItemStack stack) {
                Garment g = selectedGarment();
                // Consuming first means the updateResult below shows another copy only if enough
                // materials remain.
                if (g != null) consume(g);
                access.execute((level, pos) -> level.playSound(null, pos,
                        SoundEvents.UI_LOOM_TAKE_RESULT, SoundSource.BLOCKS, 1f, 1.2f));
                updateResult();
                super.onTake(player, stack);
            }
        });

        addStandardInventorySlots(inventory, INV_X, INV_Y);

        // Starting at -1 keeps the result empty until a pattern button is pressed.
        selected.set(-1);
        addDataSlot(selected);
    }

    // --- Pattern selection --------------------------------------------------------

    public int selectedIndex() { return selected.get(); }

    public Garment selectedGarment() {
        int i = selected.get();
        // Any out-of-range index, including the initial -1, means no pattern is selected.
        return i < 0 || i >= Garment.values().length ? null : Garment.values()[i];
    }

    /** The pattern buttons send the index of the garment to select. */
    @Override public boolean clickMenuButton(Player player, int id) {
        // Out-of-range button ids are rejected, and the current selection is kept.
        if (id < 0 || id >= Garment.values().length) return false;
        selected.set(id);
        updateResult();
        return true;
    }

    // --- Crafting mechanics ----------------------------------------------------------

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == input) updateResult();
    }

    /** Do the inputs cover every material the recipe asks for? Any mix, any slots. */
    public static boolean hasMaterials(Container input, Garment garment) {
        for (Garment.Material m : garment.materials()) {
            int have = 0;
            for (int i = 0; i < input.getContainerSize(); i++) {
                ItemStack s = input.getItem(i);
                // Counts add up across all slots, so 2 matching items in slot 0 and 3 in slot 2
                // meet a count of 5.
                if (!s.isEmpty() && m.matches(s)) have += s.getCount();
            }
            if (have < m.count()) return false;
        }
        return true;
    }

    /** Take the recipe's materials out of the inputs, first matching slot first. */
    private void consume(Garment garment) {
        for (Garment.Material m : garment.materials()) {
            int need = m.count();
            // The loop stops as soon as need reaches zero. It relies on hasMaterials having
            // passed, so the full count is there to take.
            for (int i = 0; i < input.getContainerSize() && need > 0; i++) {
                ItemStack s = input.getItem(i);
                if (!s.isEmpty() && m.matches(s)) {
                    int take = Math.min(need, s.getCount());
                    input.removeItem(i, take);
                    need -= take;
                }
            }
        }
    }

    private void updateResult() {
        Garment g = selectedGarment();
        // The result is a fresh, undyed stack of the garment's item. broadcastChanges pushes it to
        // the client straight away.
        result.setItem(0, g != null && hasMaterials(input, g) ? new ItemStack(g.item) : ItemStack.EMPTY);
        broadcastChanges();
    }

    // --- Shift-click ---------------------------------------------------------------

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), copy = stack.copy();

        // Shift-clicking the result fills the inventory from its end, then calls onTake so the
        // materials are consumed just as in a normal take.
        if (index == RESULT) {
            if (!moveItemStackTo(stack, INV_START, INV_END, true)) return ItemStack.EMPTY;
            slot.onTake(player, copy);
            return ItemStack.EMPTY;
        } else if (index < RESULT) {
            // Stacks from the inputs go to the inventory, and stacks from the inventory go to the
            // inputs.
            if (!moveItemStackTo(stack, INV_START, INV_END, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, INPUTS, false)) {
            return ItemStack.EMPTY;
        }

        // A stack that moved completely empties its slot; a partial move only marks the slot
        // changed.
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The result is only a preview, so it is cleared without being returned.
        result.removeItemNoUpdate(0);
        // clearContainer hands the inputs back to the player. It runs only when the access has a
        // level and a position.
        access.execute((level, pos) -> clearContainer(player, input));
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the player leaves range of a sewing table block at the access
        // position.
        return stillValid(access, player, CosyWardrobe.SEWING_TABLE);
    }

    /** Every pattern we know, in {@link Garment} order, for the screen to draw. */
    public static List<Garment> patterns() {
        return List.of(Garment.values());
    }
}
