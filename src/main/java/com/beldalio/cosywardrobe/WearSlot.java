/*
 * Declares the seven wear slots. Each has a serialised name, used by its codec and its lang key,
 * and the armour slot it overlaps, if any.
 */
package com.beldalio.cosywardrobe;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Every part that can be worn at once.
 */
public enum WearSlot implements StringRepresentable {
    /**
     * HAT, HAIR and FACE all cover HEAD, so one armour slot can map to several wear slots.
     * Declaration order matters, because WardrobeMenu picks slots by index into values().
     */
    HAT("hat", EquipmentSlot.HEAD),
    HAIR("hair", EquipmentSlot.HEAD),
    FACE("face", EquipmentSlot.HEAD),
    TOP("top", EquipmentSlot.CHEST),
    BACK("back", null),
    BOTTOMS("bottoms", EquipmentSlot.LEGS),
    SHOES("shoes", EquipmentSlot.FEET);

    /**
     * Slots are serialised by the names given below, so changing a name changes how saved slots
     * read back.
     */
    public static final Codec<WearSlot> CODEC = StringRepresentable.fromEnum(WearSlot::values);

    private final String name;

    /** The armour slot this piece covers, or null for none. */
    public final EquipmentSlot covers;

    WearSlot(String name, EquipmentSlot covers) {
        this.name = name;
        this.covers = covers;
    }

    @Override public String getSerializedName() { return name; }

    /** Translation key for the slot's name. */
    public String langKey() { return "slot.cosywardrobe." + name; }
}
