/* Stand-in for Fabric API's AttachmentRegistry: builds and records attachment types by id. */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    public static final Map<Identifier, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> setup) {
        Builder<A> b = new Builder<>();
        setup.accept(b);
        var type = new AttachmentType<>(id, b.codec, b.copyOnDeath, b.syncCodec, b.predicate);
        // A repeated id silently replaces the earlier type here, whereas Fabric API rejects a
        // duplicate identifier with an exception.
        TYPES.put(id, type);
        return type;
    }

    public static final class Builder<A> {
        private Codec<A> codec;
        private boolean copyOnDeath;
        private StreamCodec<ByteBuf, A> syncCodec;
        private AttachmentSyncPredicate predicate;

        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }

        public Builder<A> copyOnDeath() { this.copyOnDeath = true; return this; }

        public Builder<A> syncWith(StreamCodec<ByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            this.syncCodec = codec;
            this.predicate = predicate;
            return this;
        }
    }
}
