/* Stand-in for Minecraft's DamageType: a kind of damage and the tags it carries. */
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
    public static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    public static final DamageType GENERIC_KILL = new DamageType("genericKill", Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY));
}
