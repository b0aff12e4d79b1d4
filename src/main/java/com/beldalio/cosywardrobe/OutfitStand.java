/*
 * A mannequin entity that keeps its own outfit and trades it with players. A main-hand interaction
 * calls Wardrobe.swap, but only on the server; the client just reports success. Server-side damage
 * from a player who may build drops the stand item and each worn piece, plays a break sound and
 * discards the entity. Other damage is ignored unless it bypasses invulnerability.
 */
package com.beldalio.cosywardrobe;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A mannequin that wears an {@link Outfit}. Right-clicking it swaps outfits
 * with the player; a player who may build knocks it down, dropping the stand
 * and everything it wears.
 */
public class OutfitStand extends LivingEntity {

    public OutfitStand(EntityType<? extends OutfitStand> type, Level level) {
        super(type, level);
    }

    /**
     * Adds no attributes beyond those every living entity has.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes();
    }

    /** Stands are always right-handed. */
    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    /** Main-hand use swaps the player's worn outfit with the stand's. */
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Only the main hand acts, and the off hand gets PASS, so one click is not handled once
        // for each hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // The swap runs only on the server; the client still returns SUCCESS but changes no outfit
        // locally.
        if (!level().isClientSide()) Wardrobe.swap(player, this);
        return InteractionResult.SUCCESS;
    }

    // --- Punch it --------------------------------------------------------------

    /**
     * A player who may build knocks the stand down: the stand item drops (unless
     * the player prevents block drops) along with every worn piece. Damage that
     * bypasses invulnerability just removes the stand; anything else is ignored.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Once the stand has been discarded, further hits are refused, so its drops happen at most
        // once.
        if (isRemoved()) return false;
        if (source.getEntity() instanceof Player player && player.mayBuild()) {
            if (!player.preventsBlockDrops()) {
                spawnAtLocation(level, new ItemStack(CosyWardrobe.OUTFIT_STAND_ITEM));
            }
            // Worn pieces drop even when the player prevents block drops; only the stand item
            // itself is held back.
            for (Piece piece : Wardrobe.outfit(this).worn().values()) {
                spawnAtLocation(level, piece.toStack());
            }
            level.playSound(null, getX(), getY(), getZ(), SoundEvents.ARMOR_STAND_BREAK,
                    SoundSource.NEUTRAL, 1.0f, 1.0f);
            discard();
            return true;
        } else if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            discard();
            return true;
        }
        return false;
    }

    // --- As purely decorative as an ArmorStand ---------------------------------

    @Override public boolean isPushable() { return false; }
    /**
     * Both push hooks do nothing, so the stand neither moves other entities nor is moved by them.
     */
    @Override protected void doPush(Entity entity) {}
    @Override protected void pushEntities() {}
    @Override public boolean isAffectedByPotions() { return false; }
    /**
     * It stays attackable so that punches still reach hurtServer.
     */
    @Override public boolean isAttackable() { return true; }

    /** Picking the stand gives its item. */
    @Override public ItemStack getPickResult() { return new ItemStack(CosyWardrobe.OUTFIT_STAND_ITEM); }
}
