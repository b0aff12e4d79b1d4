/* Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object. */
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec, A defaultValue, boolean required) {
    public void encode(A value, JsonObject into) {
        if (required || !value.equals(defaultValue)) into.add(name, codec.encode(value));
    }

    public A decode(JsonObject from) {
        if (from.has(name)) return codec.decode(from.get(name));
        // A missing required key throws here, where DataFixerUpper returns an error DataResult
        // instead.
        if (required) throw new IllegalArgumentException("No key " + name + " in " + from);
        return defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
