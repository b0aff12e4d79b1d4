/*
 * A menu with no slots whose only input is clickMenuButton. It splits each id into an action and
 * an argument and dispatches to Wardrobe. A mirror-type menu refuses every action except toggling
 * armour, and some actions report back through overlay messages.
 */
package com.beldalio.cosywardrobe;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * The wardrobe and mirror menu. It has no slots; every operation rides through
 * the <i>menu button</i> channel, so it runs on the server. Each button id is an
 * action times 1000 plus an argument - see {@link #button}.
 * <p>
 * The mirror only allows {@link #TOGGLE_ARMOUR}.
 */
public class WardrobeMenu extends AbstractContainerMenu {
    /**
     * These codes form the thousands part of a button id, so the client's buttons must use the
     * same values.
     */
    public static final int WEAR = 1, TAKE_OFF = 2, TAKE_OFF_TO_BAG = 3,
            TAKE_OUT = 4, HANG_UP_ALL = 5, TOGGLE_ARMOUR = 6, SAVE_PRESET = 7,
            WEAR_PRESET = 8;

    private final ContainerLevelAccess access;

    public WardrobeMenu(MenuType<WardrobeMenu> type, int id, Inventory inventory) {
        this(type, id, inventory, ContainerLevelAccess.NULL);
    }

    public WardrobeMenu(MenuType<WardrobeMenu> type, int id, Inventory inventory, ContainerLevelAccess access) {
        super(type, id);
        this.access = access;
    }

    /** Whether this menu was opened from a mirror. */
    public boolean isMirror() { return getType() == CosyWardrobe.MIRROR_MENU; }

    /** Both halves of a button id, named once. */
    public static int button(int action, int arg) { return action * 1000 + arg; }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Splits button(action, arg) back apart. For example, id 2003 gives action 2 (TAKE_OFF)
        // and arg 3, the fourth wear slot, so arguments must stay below 1000.
        int action = id / 1000, arg = id % 1000;
        // This check runs before the switch, so a mirror reaches no other action.
        if (isMirror() && action != TOGGLE_ARMOUR) return false;
        WearSlot[] slots = WearSlot.values();
        switch (action) {
            case WEAR -> Wardrobe.wear(player, arg);
            case TAKE_OFF, TAKE_OFF_TO_BAG -> {
                // An argument past the last wear slot is ignored, but the button still reports
                // success.
                if (arg < slots.length) {
                    Wardrobe.takeOff(player, slots[arg], action == TAKE_OFF_TO_BAG);
                }
            }
            case TAKE_OUT -> Wardrobe.takeOut(player, arg);
            case HANG_UP_ALL -> {
                // The count is passed to the message in both cases, including 0.
                int n = Wardrobe.hangUpAll(player);
                player.sendOverlayMessage(Component.translatable(
                        n > 0 ? "message.cosywardrobe.hung_up" : "message.cosywardrobe.nothing_to_hang", n));
            }
            case TOGGLE_ARMOUR -> Wardrobe.toggleArmour(player);
            case SAVE_PRESET -> {
                Wardrobe.savePreset(player, arg);
                // The message numbers presets from 1, so arg 0 shows as preset 1.
                player.sendOverlayMessage(Component.translatable(
                        "message.cosywardrobe.preset_saved", arg + 1));
            }
            case WEAR_PRESET -> {
                int missing = Wardrobe.wearPreset(player, arg);
                if (missing > 0) player.sendOverlayMessage(Wardrobe.missingMessage(missing));
            }
            default -> { return false; }
        }
        return true;
    }

    /**
     * With no slots, shift-clicking has nothing to move.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) {
        // Without a backing position, evaluate returns the default true. Otherwise the block must
        // still be a DressUpBlock, with the player within 4 blocks.
        return access.evaluate((level, pos) ->
                level.getBlockState(pos).getBlock() instanceof DressUpBlock
                        && player.isWithinBlockInteractionRange(pos, 4.0), true);
    }
}
