/*
 * Sets up client-side drawing for the wardrobe content. It registers a model layer per garment,
 * built from the garment shape data, plus a plain humanoid layer for the outfit stand, and
 * registers the stand's renderer. It then attaches the garment layer to every avatar renderer and
 * lets worn garments suppress the vanilla cape. Finally it binds the three menu types to their
 * screens. handModels is filled lazily by the first avatar renderer the layer callback sees, so it
 * stays null until then.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.Garment;
import com.beldalio.cosywardrobe.OutfitStand;
import com.beldalio.cosywardrobe.SewingMenu;
import com.beldalio.cosywardrobe.WardrobeMenu;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRenderEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** Client entrypoint: registers models, the garment layer, and screens. */
public class CosyWardrobeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        for (Garment g : Garment.values()) {
            // Both the location and the definition come from the same LAYERS map, so the names
            // registered here always match what GarmentLayer.bakeAll later bakes.
            ModelLayerRegistry.registerModelLayer(GarmentLayer.LAYERS.get(g), () -> GarmentModel.createLayer(g));
        }
        // The stand body is a plain humanoid mesh with no inflation on a 64x64 texture.
        ModelLayerRegistry.registerModelLayer(OutfitStandRenderer.LAYER,
                () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 64));

        // The typed local makes the constructor reference resolve to
        // EntityRendererProvider<OutfitStand> before it goes into the registry.
        EntityRendererProvider<OutfitStand> stand = OutfitStandRenderer::new;
        Registry.register(BuiltInClientRegistries.ENTITY_RENDERER, CosyWardrobe.id("outfit_stand"), stand);

        /* Add the garment layer to every avatar renderer, and keep one set of baked models for hand rendering. */
        LivingEntityRenderLayerRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
            if (renderer instanceof AvatarRenderer<?> avatars) {
                // Each avatar renderer gets its own freshly baked map of every garment model.
                helper.register(new GarmentLayer<>(avatars, GarmentLayer.bakeAll(context.getModelSet())));
                // A separate set is baked for hand rendering; only the first one is kept, and
                // later avatar renderers leave it unchanged.
                if (handModels == null) handModels = GarmentLayer.bakeAll(context.getModelSet());
            }
        });

        /* Worn garments can hide the vanilla cape. */
        LivingEntityFeatureRenderEvents.ALLOW_CAPE_RENDER.register(state ->
                !WornView.of(state).hidesVanillaCape());

        // The wardrobe and mirror menus both open a WardrobeScreen; only the sewing menu has its
        // own screen class.
        MenuScreens.ScreenConstructor<WardrobeMenu, WardrobeScreen> wardrobe = WardrobeScreen::new;
        MenuScreens.ScreenConstructor<WardrobeMenu, WardrobeScreen> mirror = WardrobeScreen::new;
        MenuScreens.ScreenConstructor<SewingMenu, SewingScreen> sewing = SewingScreen::new;
        // Screens are keyed by the id the menu type was registered under, so each menu type must
        // already be in the menu registry.
        Registry.register(BuiltInClientRegistries.MENU_SCREEN,
                BuiltInRegistries.MENU.getKey(CosyWardrobe.WARDROBE_MENU), wardrobe);
        Registry.register(BuiltInClientRegistries.MENU_SCREEN,
                BuiltInRegistries.MENU.getKey(CosyWardrobe.MIRROR_MENU), mirror);
        Registry.register(BuiltInClientRegistries.MENU_SCREEN,
                BuiltInRegistries.MENU.getKey(CosyWardrobe.SEWING_MENU), sewing);
    }

    /** Garment models for first-person hand rendering. Null until an avatar renderer has been set up. */
    public static Map<Garment, GarmentModel> handModels;
}
