/*
 * Draws the outfit stand as a plain humanoid body with a garment layer on top, using its own baked
 * garment models. Render state extraction zeroes walk animation, so the limbs never swing. It then
 * lets WornView copy what the stand wears into the state, which the garment layer and models read
 * back. The stand's name is only shown once it has been given a custom one.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.OutfitStand;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

/** Renders the outfit stand as a humanoid model with the garment layer on top. */
public class OutfitStandRenderer extends LivingEntityRenderer<OutfitStand, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(CosyWardrobe.id("outfit_stand"), "main");
    private static final Identifier TEXTURE = CosyWardrobe.id("textures/entity/outfit_stand.png");

    public OutfitStandRenderer(EntityRendererProvider.Context context) {
        // 0.4 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(LAYER)), 0.4f);
        addLayer(new GarmentLayer<>(this, GarmentLayer.bakeAll(context.getModelSet())));
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public void extractRenderState(OutfitStand stand, HumanoidRenderState state, float partialTick) {
        super.extractRenderState(stand, state, partialTick);
        // Zeroed after the base extraction so they replace any walk values it copied.
        state.walkAnimationPos = 0f;
        state.walkAnimationSpeed = 0f;
        // Fills the worn data that GarmentLayer and GarmentModel later read through WornView.of.
        WornView.extract(stand, state);
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        return TEXTURE;
    }

    @Override
    protected boolean shouldShowName(OutfitStand stand, double distanceSq) {
        // A custom name is required on top of the default visibility checks.
        return stand.hasCustomName() && super.shouldShowName(stand, distanceSq);
    }
}
