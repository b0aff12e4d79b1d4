/* Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from two named fields. */
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist in this stub, while DataFixerUpper's Instance.group takes
         * from one up to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                JsonObject o = new JsonObject();
                a.field.encode(a.getter.apply(value), o);
                b.field.encode(b.getter.apply(value), o);
                return o;
            }, json -> constructor.apply(a.field.decode(json.getAsJsonObject()), b.field.decode(json.getAsJsonObject())));
        }
    }
}
