/* Stand-in for Fabric API's AttachmentType: how a piece of entity data is saved, kept and synced. */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> persistenceCodec, boolean copyOnDeath,
                                StreamCodec<ByteBuf, A> syncCodec, AttachmentSyncPredicate syncPredicate) {}
