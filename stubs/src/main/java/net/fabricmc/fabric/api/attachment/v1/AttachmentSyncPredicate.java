/* Stand-in for Fabric API's AttachmentSyncPredicate: which players receive an entity's data. */
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface AttachmentSyncPredicate {
    boolean test(Entity target, Player receiver);

    static AttachmentSyncPredicate all() { return (target, receiver) -> true; }

    static AttachmentSyncPredicate targetOnly() { return (target, receiver) -> target == receiver; }
}
