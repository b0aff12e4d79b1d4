/*
 * Immutable record of what a player wears: a slot-to-piece map plus a show-armour flag, with a
 * disk codec and a network codec. Every instance passes through freeze, and the with methods build
 * new instances. WORN_CODEC and WORN_STREAM_CODEC also serve Closet's presets.
 */
package com.beldalio.cosywardrobe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;

/**
 * The full outfit a player is wearing — one garment (or nothing) per slot, plus whether the
 * armour still shows.
 */
public record Outfit(Map<WearSlot, Piece> worn, boolean showArmour) {
    /**
     * No pieces and armour shown, the same values CODEC fills in for absent fields.
     */
    public static final Outfit EMPTY = new Outfit(Map.of(), true);

    /** A slot->piece map; also used for the closet's presets. */
    public static final Codec<Map<WearSlot, Piece>> WORN_CODEC =
            Codec.unboundedMap(WearSlot.CODEC, Piece.CODEC);

    public static final Codec<Outfit> CODEC = RecordCodecBuilder.create(i -> i.group(
            WORN_CODEC.optionalFieldOf("worn", Map.of()).forGetter(Outfit::worn),
            Codec.BOOL.optionalFieldOf("show_armour", true).forGetter(Outfit::showArmour)
    ).apply(i, Outfit::new));

    /** A slot->piece map on the wire: a count byte, then a slot byte and a {@link Piece} each. */
    public static final StreamCodec<ByteBuf, Map<WearSlot, Piece>> WORN_STREAM_CODEC = StreamCodec.of(
            (buf, worn) -> {
                // The count fits a byte because a map holds at most one entry per WearSlot.
                buf.writeByte(worn.size());
                for (var e : worn.entrySet()) {
                    buf.writeByte(e.getKey().ordinal());
                    Piece.STREAM_CODEC.encode(buf, e.getValue());
                }
            },
            buf -> {
                int n = buf.readByte();
                Map<WearSlot, Piece> worn = new EnumMap<>(WearSlot.class);
                for (int k = 0; k < n; k++) {
                    var slots = WearSlot.values();
                    // readByte is signed, so floorMod folds any value into range; with 7 slots, -1
                    // becomes index 6 and 9 becomes index 2.
                    var slot = slots[Math.floorMod(buf.readByte(), slots.length)];
                    // A repeated slot overwrites the earlier piece, and freeze later drops pieces
                    // whose garment belongs to another slot.
                    worn.put(slot, Piece.STREAM_CODEC.decode(buf));
                }
                return worn;
            });

    public static final StreamCodec<ByteBuf, Outfit> STREAM_CODEC = StreamCodec.of(
            (buf, o) -> {WORN_STREAM_CODEC.encode(buf, o.worn); buf.writeBoolean(o.showArmour);},
            buf -> new Outfit(WORN_STREAM_CODEC.decode(buf), buf.readBoolean()));

    // Drops null pieces and pieces filed under a slot their garment doesn't belong to.
    public Outfit {
        worn = freeze(worn);
    }

    /** An unmodifiable copy keeping only non-null pieces that sit in their own garment's slot. */
    static Map<WearSlot, Piece> freeze(Map<WearSlot, Piece> worn) {
        // Empty input returns Map.of() without building an EnumMap.
        if (worn.isEmpty()) return Map.of();
        var copy = new EnumMap<WearSlot, Piece>(WearSlot.class);
        for (var e : worn.entrySet())
            if (e.getValue() != null && e.getValue().garment().slot == e.getKey())
                copy.put(e.getKey(), e.getValue());
        return Collections.unmodifiableMap(copy);
    }

    public Piece get(WearSlot slot) {return worn.get(slot);}

    public Outfit with(WearSlot slot, Piece piece) {
        var copy = new EnumMap<WearSlot, Piece>(WearSlot.class);
        copy.putAll(worn);
        // Null clears the slot. A piece whose garment fits another slot is dropped by freeze, so
        // with(HAT, a hoodie piece) leaves HAT empty.
        if (piece == null) copy.remove(slot); else copy.put(slot, piece);
        return new Outfit(copy, showArmour);
    }

    public Outfit withWorn(Map<WearSlot, Piece> newWorn) {
        return new Outfit(newWorn, showArmour);
    }

    public Outfit withShowArmour(boolean show) {
        return new Outfit(worn, show);
    }

    /**
     * True when no slot holds a piece; showArmour is ignored.
     */
    public boolean isEmpty() {return worn.isEmpty();}
}
