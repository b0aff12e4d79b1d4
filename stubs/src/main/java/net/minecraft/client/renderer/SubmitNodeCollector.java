/* Stand-in for Minecraft's SubmitNodeCollector: poses each submitted model and records what was submitted. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    /** A model or part, drawn with a render type, light, overlay and tint. */
    public record Submitted(Object model, RenderType renderType, int light, int overlay, int color) {}

    public final List<Submitted> submitted = new ArrayList<>();

    public <S> void submitModel(EntityModel<? super S> model, S state, PoseStack pose, RenderType renderType,
                                int light, int overlay, int color, Object sprite, int outlineColor) {
        model.setupAnim(state);
        submitted.add(new Submitted(model, renderType, light, overlay, color));
    }

    public void submitModelPart(ModelPart part, PoseStack pose, RenderType renderType, int light, int overlay,
                                Object sprite, int color, int outlineColor) {
        submitted.add(new Submitted(part, renderType, light, overlay, color));
    }
}
