/*
 * Stand-in for Minecraft's EntityRenderDispatcher: makes a renderer for each registered entity
 * type and the avatar renderer for players, fires the Fabric layer registration callback for each
 * living one, and submits entities.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    /** Full brightness, as packed light. */
    public static final int FULL_BRIGHT = 0xF000F0;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public EntityRenderDispatcher() {
        var context = new EntityRendererProvider.Context(new EntityModelSet(ModelLayerRegistry.LAYERS));
        // One player renderer only; Minecraft keeps one per player model, wide and slim arms, and
        // picks by skin.
        renderers.put(EntityType.PLAYER, new AvatarRenderer<>(context));
        for (var id : BuiltInClientRegistries.ENTITY_RENDERER.keySet()) {
            renderers.put(BuiltInRegistries.ENTITY_TYPE.getValue(id), BuiltInClientRegistries.ENTITY_RENDERER.getValue(id).create(context));
        }
        renderers.forEach((type, renderer) -> {
            if (!(renderer instanceof LivingEntityRenderer living)) return;
            for (var callback : LivingEntityRenderLayerRegistrationCallback.EVENT.listeners()) {
                callback.registerRenderLayers((EntityType<? extends LivingEntity>) type, living,
                        layer -> living.addLayer((RenderLayer) layer), context);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return (EntityRenderer<? super T, ?>) renderers.get(entity.getType());
    }

    /** Extracts the entity's state and submits it, as a frame of the world does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void submit(Entity entity, PoseStack pose, SubmitNodeCollector collector) {
        EntityRenderer renderer = getRenderer(entity);
        // Light is always full brightness and partial tick 1; Minecraft takes light from the level
        // at the entity and the frame's partial tick.
        renderer.submit(renderer.createRenderState(entity, 1f), pose, collector, FULL_BRIGHT);
    }
}
