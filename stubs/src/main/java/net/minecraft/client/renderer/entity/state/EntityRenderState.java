/* Stand-in for Minecraft's EntityRenderState, with Fabric's data keys: what an entity looks like this frame. */
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.network.chat.Component;

public class EntityRenderState {
    public double x, y, z;
    public float ageInTicks, boundingBoxWidth, boundingBoxHeight, eyeHeight;
    public boolean isInvisible;
    public int outlineColor;
    public Component nameTag;
    /** Shadow radii under the entity. */
    public final List<Float> shadowPieces = new ArrayList<>();
    private final Map<RenderStateDataKey<?>, Object> data = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(RenderStateDataKey<T> key) { return (T) data.get(key); }

    public <T> void setData(RenderStateDataKey<T> key, T value) { data.put(key, value); }
}
