/*
 * Captures each humanoid's attached Outfit during render-state extraction and stores it on the
 * state under KEY. When the outfit's showArmour flag is off, extract first empties the head,
 * chest, legs or feet equipment that a worn piece covers, keeping an elytra. It then records which
 * of the four still hold an item. Readers call of, which returns NONE when nothing was stored.
 * From the view, armourUnder tells, for each WearSlot, whether armour is still drawn in the
 * equipment slot under it.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.Outfit;
import com.beldalio.cosywardrobe.Piece;
import com.beldalio.cosywardrobe.WearSlot;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The wearer's outfit and which armour slots still render, captured during
 * render state extraction.
 */
public record WornView(Outfit outfit,
                       boolean head, boolean chest, boolean legs, boolean feet) {

    /**
     * Key under which extract stores the view on each render state and of reads it back.
     */
    public static final RenderStateDataKey<WornView> KEY =
            RenderStateDataKey.create(() -> "cosywardrobe:worn");

    /**
     * No outfit and no armour flags. It is used when the entity has no outfit and as the fallback
     * in of.
     */
    public static final WornView NONE = new WornView(Outfit.EMPTY, false, false, false, false);

    public static WornView of(HumanoidRenderState state) {
        WornView v = state.getData(KEY);
        return v == null ? NONE : v;
    }

    public static void extract(Entity entity, HumanoidRenderState state) {
        Outfit outfit = entity.getAttached(CosyWardrobe.OUTFIT);
        // An entity without an outfit, or with an empty one, keeps all its rendered armour.
        if (outfit == null || outfit.isEmpty()) {
            state.setData(KEY, NONE);
            return;
        }
        // With armour hidden, clear the rendered armour in every slot covered
        // by a worn piece; an elytra in the chest slot stays visible.
        if (!outfit.showArmour()) {
            for (var piece : outfit.worn().values()) {
                EquipmentSlot covers = piece.garment().slot.covers;
                if (covers == EquipmentSlot.HEAD) {
                    state.headEquipment = ItemStack.EMPTY;
                } else if (covers == EquipmentSlot.CHEST && !state.chestEquipment.is(Items.ELYTRA)) {
                    state.chestEquipment = ItemStack.EMPTY;
                } else if (covers == EquipmentSlot.LEGS) {
                    state.legsEquipment = ItemStack.EMPTY;
                } else if (covers == EquipmentSlot.FEET) {
                    state.feetEquipment = ItemStack.EMPTY;
                }
            }
        }
        // Flags are read after the clearing, so they reflect what will actually render. With
        // armour shown, they simply report whether each slot holds an item.
        state.setData(KEY, new WornView(outfit,
                !state.headEquipment.isEmpty(), !state.chestEquipment.isEmpty(),
                !state.legsEquipment.isEmpty(), !state.feetEquipment.isEmpty()));
    }

    /** Does armour occupy the slot that `slot`'s clothing is drawn over? */
    public boolean armourUnder(WearSlot slot) {
        // The switch expression has no default, so it must cover every WearSlot.
        return switch (slot) {
            case HAT, HAIR, FACE -> head;
            case TOP, BACK -> chest;
            case BOTTOMS -> legs;
            case SHOES -> feet;
        };
    }

    /** Does the worn back piece replace the vanilla cape? */
    public boolean hidesVanillaCape() {
        Piece back = outfit.get(WearSlot.BACK);
        // False when no back piece is worn. Otherwise the back garment's own setting decides.
        return back != null && back.garment().hidesVanillaCape();
    }
}
