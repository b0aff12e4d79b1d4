/*
 * Holds a player's unworn garments and outfit presets as an immutable value. Every change (plus,
 * minus, withOwned, withPreset) copies a list and goes back through the compact constructor, which
 * caps the garments at CAPACITY and forces exactly PRESETS frozen preset maps. It is saved through
 * CODEC and sent through STREAM_CODEC.
 */
package com.beldalio.cosywardrobe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;

/**
 * Everything a player owns that isn't worn: the garments in their closet (up to a capacity) and
 * their saved outfit presets.
 */
public record Closet(List<Piece> owned, List<Map<WearSlot, Piece>> presets) {
    public static final int CAPACITY = 256;
    public static final int PRESETS = 3;
    public static final Closet EMPTY = new Closet(List.of(), List.of());

    public static final Codec<Closet> CODEC = RecordCodecBuilder.create(i -> i.group(
            Piece.CODEC.listOf().optionalFieldOf("owned", List.of()).forGetter(Closet::owned),
            Outfit.WORN_CODEC.listOf().optionalFieldOf("presets", List.of()).forGetter(Closet::presets)
    ).apply(i, Closet::new));

    /**
     * Writes a short count and the pieces, then the presets with no count of their own. Decoding
     * reads exactly PRESETS maps, which lines up because the constructor always leaves PRESETS
     * entries.
     */
    public static final StreamCodec<ByteBuf, Closet> STREAM_CODEC = StreamCodec.of(
            (buf, c) -> {
                buf.writeShort(c.owned.size());
                for (Piece p : c.owned) Piece.STREAM_CODEC.encode(buf, p);
                for (Map<WearSlot, Piece> p : c.presets) Outfit.WORN_STREAM_CODEC.encode(buf, p);
            },
            buf -> {
                int n = buf.readShort();
                List<Piece> owned = new ArrayList<>(n);
                for (int k = 0; k < n; k++) owned.add(Piece.STREAM_CODEC.decode(buf));
                List<Map<WearSlot, Piece>> presets = new ArrayList<>(PRESETS);
                for (int k = 0; k < PRESETS; k++) presets.add(Outfit.WORN_STREAM_CODEC.decode(buf));
                return new Closet(owned, presets);
            });

    public Closet {
        // Only the first CAPACITY pieces are kept, so plus on a full closet drops the new piece:
        // 256 plus one makes 257, trimmed back to the same 256.
        owned = List.copyOf(owned.size() > CAPACITY ? owned.subList(0, CAPACITY) : owned);
        List<Map<WearSlot, Piece>> p = new ArrayList<>(PRESETS);
        // Missing presets become empty maps, presets beyond PRESETS are dropped, and each kept map
        // is filtered by Outfit.freeze.
        for (int k = 0; k < PRESETS; k++) p.add(k < presets.size() ? Outfit.freeze(presets.get(k)) : Map.of());
        presets = List.copyOf(p);
    }

    public boolean isFull() {return owned.size() >= CAPACITY;}

    public Closet plus(Piece piece) {
        List<Piece> list = new ArrayList<>(owned);
        list.add(piece);
        return new Closet(list, presets);
    }

    public Closet minus(int index) {
        List<Piece> list = new ArrayList<>(owned);
        list.remove(index);
        return new Closet(list, presets);
    }

    public Closet withOwned(List<Piece> list) {return new Closet(list, presets);}

    public Closet withPreset(int index, Map<WearSlot, Piece> look) {
        List<Map<WearSlot, Piece>> list = new ArrayList<>(presets);
        list.set(index, look);
        return new Closet(owned, list);
    }
}
