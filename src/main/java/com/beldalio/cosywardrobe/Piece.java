/*
 * An immutable pairing of a garment with an optional dye colour. It has a codec for saving, a
 * stream codec for the network, and conversions to and from item stacks.
 */
package com.beldalio.cosywardrobe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

/**
 * A worn or owned item, boiled down to its {@link Garment} and colour; anything
 * else on the item (names, enchants) is discarded.
 * <p>
 * {@code color} is an RGB int, or {@code -1} for "undyed", which paints with
 * the garment's {@link Garment#defaultColor}.
 */
public record Piece(Garment garment, int color) {
    /**
     * A missing color field decodes as -1, so a saved piece with no dye reads back as undyed.
     */
    public static final Codec<Piece> CODEC = RecordCodecBuilder.create(i -> i.group(
            Garment.CODEC.fieldOf("garment").forGetter(Piece::garment),
            Codec.INT.optionalFieldOf("color", -1).forGetter(Piece::color)
    ).apply(i, Piece::new));

    /**
     * Decoding wraps the ordinal byte with floorMod, so a byte of -1 with N garments picks index
     * N-1 rather than failing.
     */
    public static final StreamCodec<ByteBuf, Piece> STREAM_CODEC = StreamCodec.of(
            (buf, piece) -> {
                // The garment is sent as a one-byte ordinal, so both ends must agree on the order
                // of Garment's values.
                buf.writeByte(piece.garment.ordinal());
                buf.writeInt(piece.color);
            },
            buf -> new Piece(Garment.values()[Math.floorMod(buf.readByte(), Garment.values().length)],
                    buf.readInt()));

    /** Strip an item down to a piece, if it is even a garment. */
    public static Piece of(ItemStack stack) {
        Garment g = Garment.of(stack.getItem());
        if (g == null) return null;
        DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
        // Masking to 24 bits drops the alpha and keeps the value non-negative, so a dyed colour
        // can never collide with the -1 undyed marker.
        return new Piece(g, dyed == null ? -1 : dyed.rgb() & 0xFFFFFF);
    }

    /** Opaque ARGB colour. */
    public int argb() { return 0xFF000000 | (color < 0 ? garment.defaultColor : color); }

    /** Hand it back out as an item: what you get for taking a garment off. */
    public ItemStack toStack() {
        ItemStack stack = new ItemStack(garment.item);
        if (color >= 0) stack.set(DataComponents.DYED_COLOR, new DyedItemColor(color));
        return stack;
    }
}
