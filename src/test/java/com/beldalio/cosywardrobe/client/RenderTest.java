/*
 * Jobs 10 and 11: the mixin puts the outfit into each avatar's render state, the garment layer
 * submits it dyed with detail passes and hides the vanilla cape, and the hand hooks draw sleeves.
 */
package com.beldalio.cosywardrobe.client;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosywardrobe.Garment;
import com.beldalio.cosywardrobe.Outfit;
import com.beldalio.cosywardrobe.Piece;
import com.beldalio.cosywardrobe.Wardrobe;
import com.beldalio.cosywardrobe.WearSlot;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RenderTest {
    private static final Identifier VANILLA_CAPE = Identifier.withDefaultNamespace("textures/cape.png");

    /**
     * Runs one dispatcher submit of the local player into a fresh collector, so each call sees
     * only that frame's nodes.
     */
    private static SubmitNodeCollector submit(Minecraft mc) {
        var collector = new SubmitNodeCollector();
        mc.getEntityRenderDispatcher().submit(mc.player, new PoseStack(), collector);
        return collector;
    }

    /**
     * Keeps only the nodes drawn with a GarmentModel, in submission order, and drops all other
     * nodes.
     */
    private static List<SubmitNodeCollector.Submitted> garments(SubmitNodeCollector c) {
        return c.submitted.stream().filter(s -> s.model() instanceof GarmentModel).toList();
    }

    @Test
    void garmentsAreDrawnDyedWithDetailOverArmourAndHideTheCape() throws Exception {
        Minecraft mc = Minecraft.start();
        // A vanilla cape texture is set so that its absence or presence among the submitted nodes
        // can be checked.
        mc.player.capeTexture = VANILLA_CAPE;
        mc.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        Wardrobe.setOutfit(mc.player, new Outfit(Map.of(WearSlot.TOP, new Piece(Garment.PRINT_TEE, 0x00FF00),
                WearSlot.BACK, new Piece(Garment.CAPE, -1)), true));
        mc.player.tickCount = 20;
        var collector = submit(mc);
        var drawn = garments(collector);
        // The tee submits a base pass and then a detail pass, and the cape follows with its base
        // pass alone.
        assertEquals(List.of(GarmentLayer.base(Garment.PRINT_TEE), GarmentLayer.detail(Garment.PRINT_TEE), GarmentLayer.base(Garment.CAPE)),
                drawn.stream().map(s -> s.renderType().texture()).toList());
        // Colours gain full alpha: dye 0x00FF00 gives 0xFF00FF00, the detail pass stays white, and
        // the undyed cape (colour -1) is drawn in 0xFFC8323C.
        assertEquals(List.of(0xFF00FF00, 0xFFFFFFFF, 0xFFC8323C), drawn.stream().map(s -> s.color()).toList());
        // With a CAPE on the back, no node at all may use the vanilla cape texture.
        assertTrue(collector.submitted.stream().noneMatch(s -> s.renderType().texture().equals(VANILLA_CAPE)));

        // The tee grows over the chestplate; the cape leans back 6 degrees.
        ModelPart tee = ((GarmentModel) drawn.get(0).model()).body.getChild("g0");
        // Index 2 is the cape because index 1 is the tee's detail pass.
        ModelPart cape = ((GarmentModel) drawn.get(2).model()).body.getChild("g0");
        assertEquals(1.12f, tee.xScale);
        // 6 degrees is about 0.1047 radians, and the tolerance absorbs float rounding.
        assertEquals(6 * Mth.DEG_TO_RAD, cape.xRot, 1e-6);

        // A scarf leaves the vanilla cape.
        Wardrobe.setOutfit(mc.player, new Outfit(Map.of(WearSlot.BACK, new Piece(Garment.SCARF, -1)), true));
        assertTrue(submit(mc).submitted.stream().anyMatch(s -> s.renderType().texture().equals(VANILLA_CAPE)));
    }

    @Test
    void handHooksDrawSleevesOfTheLocalPlayer() throws Exception {
        Minecraft mc = Minecraft.start();
        var renderer = (AvatarRenderer<?>) mc.getEntityRenderDispatcher().getRenderer(mc.player);
        Identifier skin = Identifier.withDefaultNamespace("skin");
        Wardrobe.setOutfit(mc.player, new Outfit(Map.of(WearSlot.TOP, new Piece(Garment.HOODIE, 0x123456),
                WearSlot.HAT, new Piece(Garment.SUN_HAT, -1)), true));
        var collector = new SubmitNodeCollector();
        // Each hand draws the skin arm first and then the hoodie sleeve, while the sun hat adds
        // nothing to either hand.
        renderer.submitRightHand(new PoseStack(), collector, 0, skin, true);
        renderer.submitLeftHand(new PoseStack(), collector, 0, skin, true);
        assertEquals(List.of(skin, GarmentLayer.base(Garment.HOODIE), skin, GarmentLayer.base(Garment.HOODIE)),
                collector.submitted.stream().map(s -> s.renderType().texture()).toList());
        // Node 1 is the right sleeve, and its dye 0x123456 gains full alpha.
        assertEquals(0xFF123456, collector.submitted.get(1).color());
        // assertSame demands the very model instance cached for the hoodie, not a freshly built
        // copy.
        assertSame(CosyWardrobeClient.handModels.get(Garment.HOODIE).arm(true), collector.submitted.get(1).model());
    }
}
