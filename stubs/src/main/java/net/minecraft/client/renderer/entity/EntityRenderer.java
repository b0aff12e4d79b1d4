/* Stand-in for Minecraft's EntityRenderer: extracts a render state from an entity and submits it. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.ageInTicks = entity.tickCount + partialTick;
        state.boundingBoxWidth = entity.getBbWidth();
        state.boundingBoxHeight = entity.getBbHeight();
        state.eyeHeight = entity.getType().eyeHeight();
        state.isInvisible = entity.isInvisible();
        // Passes a distance of 0, so the name check always passes and any custom name becomes the
        // tag; the game uses the real camera distance.
        state.nameTag = shouldShowName(entity, 0) ? entity.getCustomName() : null;
        if (shadowRadius > 0) state.shadowPieces.add(shadowRadius);
    }

    protected boolean shouldShowName(T entity, double distanceSq) { return distanceSq < 64 * 64; }

    public abstract void submit(S state, PoseStack pose, SubmitNodeCollector collector, int light);
}
