/*
 * Mixin on the avatar renderer that copies wardrobe data into each render state and draws the
 * local player's garments over first-person hands. The render-state hook hands its work to
 * WornView.extract. Both hand hooks call one shared helper and differ only in the side flag they
 * pass. The helper reads the outfit from the local player's attachment rather than from any render
 * state. It wraps that outfit in a new WornView and passes it to GarmentLayer.submitHand.
 */
package com.beldalio.cosywardrobe.client.mixin;

import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.Outfit;
import com.beldalio.cosywardrobe.client.CosyWardrobeClient;
import com.beldalio.cosywardrobe.client.GarmentLayer;
import com.beldalio.cosywardrobe.client.WornView;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the avatar renderer for the wardrobe:
 *
 * <ol>
 * <li>Extract the wardrobe attachment into the render state once the
 * standard state extraction has finished.</li>
 * <li>After the first-person right or left hand is submitted, submit the
 * local player's worn garments for that hand as well.</li>
 * </ol>
 */
@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {

    /**
     * Because this runs at TAIL, it sees the state only after the renderer's own extraction has
     * run for this avatar and partial tick.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;"
                    + "Lnet/minecraft/client/renderer/entity/state"
                    + "/AvatarRenderState;F)V",
            at = @At("TAIL"))
    private void cosywardrobe$extractOutfit(Avatar avatar,
                                             AvatarRenderState state,
                                             float partialTick,
                                             CallbackInfo ci) {
        WornView.extract(avatar, state);
    }

    @Inject(method = "submitRightHand", at = @At("TAIL"))
    private void cosywardrobe$rightSleeve(PoseStack poseStack,
                                           SubmitNodeCollector collector,
                                           int light, Identifier skin,
                                           boolean sleeve, CallbackInfo ci) {
        // Only the pose stack, collector and light are forwarded; the skin identifier and sleeve
        // flag are unused here.
        cosywardrobe$sleeve(true, poseStack, collector, light);
    }

    @Inject(method = "submitLeftHand", at = @At("TAIL"))
    private void cosywardrobe$leftSleeve(PoseStack poseStack,
                                          SubmitNodeCollector collector,
                                          int light, Identifier skin,
                                          boolean sleeve, CallbackInfo ci) {
        // Same as the right-hand hook, with false selecting the left side.
        cosywardrobe$sleeve(false, poseStack, collector, light);
    }

    /** Submits the local player's outfit for one hand — see {@link
     * GarmentLayer#submitHand}. Does nothing when there is no local
     * player, the hand models are not loaded yet, or nothing is worn. */
    private void cosywardrobe$sleeve(boolean right, PoseStack poseStack,
                                      SubmitNodeCollector collector,
                                      int light) {
        // First-person hands are always drawn from the local player's outfit, whatever avatar the
        // renderer instance last handled.
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || CosyWardrobeClient.handModels == null) {
            return;
        }
        Outfit outfit = player.getAttached(CosyWardrobe.OUTFIT);
        if (outfit == null || outfit.isEmpty()) {
            return;
        }
        // A fresh view is built on every call with all four boolean flags false, so nothing
        // carries over between frames or hands.
        GarmentLayer.submitHand(CosyWardrobeClient.handModels,
                new WornView(outfit, false, false, false, false),
                right, poseStack, collector, light);
    }

}
