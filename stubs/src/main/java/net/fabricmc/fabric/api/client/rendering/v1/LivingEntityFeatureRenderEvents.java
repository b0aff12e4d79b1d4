/* Stand-in for Fabric API's LivingEntityFeatureRenderEvents: may an avatar's cape be drawn. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public final class LivingEntityFeatureRenderEvents {
    public static final Event<AllowCapeRender> ALLOW_CAPE_RENDER = new Event<>();

    public interface AllowCapeRender {
        boolean allowCapeRender(AvatarRenderState state);
    }
}
