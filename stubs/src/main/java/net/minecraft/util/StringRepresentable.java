/* Stand-in for Minecraft's StringRepresentable: enums saved by their serialized names. */
package net.minecraft.util;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        // Throws on unknown names; the game's codec returns an error result.
        return Codec.of(e -> new JsonPrimitive(e.getSerializedName()), json -> Arrays.stream(values.get())
                .filter(e -> e.getSerializedName().equals(json.getAsString())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + json)));
    }
}
