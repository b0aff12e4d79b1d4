/*
 * Job 9: the outfit stand item places a stand, which swaps outfits, renders its garments, and is
 * knocked down only by a player who may build.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosywardrobe.client.GarmentLayer;
import com.beldalio.cosywardrobe.client.GarmentModel;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Drives the outfit stand through the same game-mode calls a player makes, then reads the results
 * back from the level's entity list, the player's inventory and the wardrobe attachments.
 */
class OutfitStandTest {
    /**
     * The two pieces sit in different wear slots, so after a swap the slot alone shows whose piece
     * moved where.
     */
    private static final Piece HAT = new Piece(Garment.SUN_HAT, -1), TOP = new Piece(Garment.HOODIE, 0x22AA22);

    /**
     * Uses the held stack on the top face of block (x, 0, 0). OutfitStandItem places on the
     * neighbouring block, so the stand lands at (x + 0.5, 1, 0.5). The newest entity is taken as
     * the stand.
     */
    private static OutfitStand place(Minecraft mc, int x) {
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(x, 1, 0), Direction.UP, new BlockPos(x, 0, 0)));
        return (OutfitStand) mc.level.entities.getLast();
    }

    /**
     * Lists the item of every dropped item entity still in the level, in entity order, so a
     * knock-down can be checked for exactly what it left.
     */
    private static List<Item> drops(Minecraft mc) {
        return mc.level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    @Test
    void placeSwapRenderAndKnockDown() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        p.getInventory().setItem(0, new ItemStack(CosyWardrobe.OUTFIT_STAND_ITEM, 3));
        // Yaw 90 plus the item's half turn of 180 gives the stand a yaw of 270.
        p.setYRot(90);
        OutfitStand stand = place(mc, 2);
        // Clicking the UP face of (2, 0, 0) targets block (2, 1, 0), and centring in x and z gives
        // 2.5, 1.0, 0.5.
        assertEquals(List.of(2.5, 1.0, 0.5), List.of(stand.getX(), stand.getY(), stand.getZ()));
        assertEquals(270f, stand.getYRot());
        // Three stand items were given, and one placement shrinks the stack to two.
        assertEquals(2, p.getInventory().getItem(0).getCount());
        assertSame(CosyWardrobe.OUTFIT_STAND_ITEM, stand.getPickResult().getItem());

        Wardrobe.setOutfit(p, new Outfit(Map.of(WearSlot.HAT, HAT), true));
        Wardrobe.setOutfit(stand, new Outfit(Map.of(WearSlot.TOP, TOP), true));
        // An off-hand use is expected to change nothing; only the main hand swaps.
        mc.gameMode.interact(p, stand, InteractionHand.OFF_HAND);
        assertEquals(Map.of(WearSlot.HAT, HAT), Wardrobe.outfit(p).worn());
        // A main-hand use swaps whole outfits: the player gets the stand's top and the stand gets
        // the player's hat.
        mc.gameMode.interact(p, stand, InteractionHand.MAIN_HAND);
        assertEquals(Map.of(WearSlot.TOP, TOP), Wardrobe.outfit(p).worn());
        assertEquals(Map.of(WearSlot.HAT, HAT), Wardrobe.outfit(stand).worn());

        var collector = new SubmitNodeCollector();
        // The stand's own texture is submitted first, then one garment layer per worn piece, and
        // the sun hat is the only piece left on it.
        mc.getEntityRenderDispatcher().submit(stand, new PoseStack(), collector);
        assertEquals(List.of(CosyWardrobe.id("textures/entity/outfit_stand.png"), GarmentLayer.base(Garment.SUN_HAT)),
                collector.submitted.stream().map(s -> s.renderType().texture()).toList());
        assertInstanceOf(GarmentModel.class, collector.submitted.get(1).model());

        // Only a player who may build knocks it down; other damage is ignored.
        assertFalse(stand.hurtServer(mc.level, new DamageSource(DamageType.PLAYER_ATTACK, null), 5));
        // With building forbidden, the attack leaves the stand in place.
        p.canBuild = false;
        mc.gameMode.attack(p, stand);
        assertTrue(mc.level.entities.contains(stand));
        p.canBuild = true;
        // Once building is allowed, the same attack removes the stand and drops the stand item
        // first, then its worn hat.
        mc.gameMode.attack(p, stand);
        assertFalse(mc.level.entities.contains(stand));
        assertEquals(List.of(CosyWardrobe.OUTFIT_STAND_ITEM, Garment.SUN_HAT.item), drops(mc));
        assertTrue(mc.level.effects.contains("entity.armor_stand.break"));
        // A stand that is already removed refuses more damage, so the drop count stays at two.
        assertFalse(stand.hurtServer(mc.level, new DamageSource(DamageType.PLAYER_ATTACK, p), 1));
        assertEquals(2, drops(mc).size());
    }

    @Test
    void creativeKeepsTheStandItemAndKillingDropsNothing() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        p.getInventory().setItem(0, new ItemStack(CosyWardrobe.OUTFIT_STAND_ITEM, 2));
        OutfitStand stand = place(mc, 2);
        Wardrobe.setOutfit(stand, new Outfit(Map.of(WearSlot.TOP, TOP), true));
        // In creative mode the stand item is not dropped, but the worn hoodie still is.
        p.creative = true;
        mc.gameMode.attack(p, stand);
        assertEquals(List.of(Garment.HOODIE.item), drops(mc));

        // A second stand, placed two blocks along from the first.
        OutfitStand other = place(mc, 4);
        // A generic kill removes the stand without adding drops, so only the hoodie from before
        // remains.
        assertTrue(other.hurtServer(mc.level, new DamageSource(DamageType.GENERIC_KILL, null), 1000));
        assertFalse(mc.level.entities.contains(other));
        assertEquals(1, drops(mc).size());
    }
}
