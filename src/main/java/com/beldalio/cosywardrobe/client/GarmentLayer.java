/*
 * Draws the garments an entity wears on top of its model. Static init builds, per garment id, a
 * model layer location, a base texture id and a detail texture id. bakeAll turns those locations
 * into one model per garment, and each layer instance holds one such map. submit draws every worn
 * piece with its dyed base texture and, when the shape has detail, a second opaque white pass.
 * submitHand repeats this for a single arm in first person.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.Garment;
import com.beldalio.cosywardrobe.Piece;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * The garment layer: renders whatever the entity wears. Base colour layers are dyed
 * per piece; pattern details render white on top, so patterns survive every dye.
 */
public class GarmentLayer<S extends HumanoidRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {

    /** One model layer location per garment. */
    public static final Map<Garment, ModelLayerLocation> LAYERS = new EnumMap<>(Garment.class);
    /**
     * Base texture path is "textures/entity/garment/<id>.png"; the detail path adds "_detail"
     * before the extension.
     */
    private static final Map<Garment, Identifier> BASE = new EnumMap<>(Garment.class);
    private static final Map<Garment, Identifier> DETAIL = new EnumMap<>(Garment.class);

    static {
        for (Garment g : Garment.values()) {
            // Layer names are "garment/<id>" with layer "main"; the client entrypoint registers
            // definitions under these same keys.
            LAYERS.put(g, new ModelLayerLocation(CosyWardrobe.id("garment/" + g.id), "main"));
            BASE.put(g, CosyWardrobe.id("textures/entity/garment/" + g.id + ".png"));
            DETAIL.put(g, CosyWardrobe.id("textures/entity/garment/" + g.id + "_detail.png"));
        }
    }

    /**
     * Holds one baked model per garment; the same model instance is reused for every entity this
     * layer draws.
     */
    private final Map<Garment, GarmentModel> models;

    public GarmentLayer(RenderLayerParent<S, M> parent, Map<Garment, GarmentModel> models) {
        super(parent);
        this.models = models;
    }

    /**
     * Bakes every garment, not just worn ones, and returns a new EnumMap on each call.
     */
    public static Map<Garment, GarmentModel> bakeAll(EntityModelSet set) {
        Map<Garment, GarmentModel> m = new EnumMap<>(Garment.class);
        for (Garment g : Garment.values()) m.put(g, new GarmentModel(set.bakeLayer(LAYERS.get(g)), g));
        return m;
    }

    public static Identifier base(Garment g) { return BASE.get(g); }
    public static Identifier detail(Garment g) { return DETAIL.get(g); }

    @Override
    public void submit(PoseStack stack, SubmitNodeCollector collector, int light,
                       S state, float yRot, float xRot) {
        // Invisible entities draw no garments at all.
        if (state.isInvisible) return;
        WornView view = WornView.of(state);
        // With nothing worn, the method returns before computing the overlay.
        if (view.outfit().isEmpty()) return;

        // The overlay is computed once and shared by every piece drawn for this entity.
        int overlay = LivingEntityRenderer.getOverlayCoords(state, 0.0f);
        // Pieces are drawn in the iteration order of the worn map's values.
        for (Piece piece : view.outfit().worn().values()) {
            GarmentModel model = models.get(piece.garment());
            /* base layer takes the dye; the pattern (detail layer) always renders white,
               so it is crisp no matter what colour the garment is dyed. */
            collector.submitModel(model, state, stack, RenderTypes.entityCutout(BASE.get(piece.garment())),
                    light, overlay, piece.argb(), null, state.outlineColor);
            // The detail texture is only requested when the garment's shape data sets "detail" to
            // true.
            if (model.hasDetail) {
                collector.submitModel(model, state, stack, RenderTypes.entityCutout(DETAIL.get(piece.garment())),
                        light, overlay, 0xFFFFFFFF, null, state.outlineColor);
            }
        }
    }

    /**
     * Renders the worn garments' pieces on one arm, for first-person hand rendering.
     */
    public static void submitHand(Map<Garment, GarmentModel> models, WornView view,
                                  boolean right, PoseStack stack, SubmitNodeCollector collector, int light) {
        // There is no invisibility check here; an empty outfit simply loops zero times.
        for (Piece piece : view.outfit().worn().values()) {
            GarmentModel m = models.get(piece.garment());
            // Garments with no parts on this arm are skipped before any pose is touched.
            if (!m.hasPartsOn(right)) continue;
            // Resetting first keeps third-person animation poses out of the first-person arm.
            m.resetArmForHand(right);
            // Only the arm part is drawn, and the garment's "g" children under that arm come with
            // it; the base pass is tinted with the piece's colour.
            collector.submitModelPart(m.arm(right), stack, RenderTypes.entityCutout(base(piece.garment())),
                    light, OverlayTexture.NO_OVERLAY, null, piece.argb(), 0);
            if (m.hasDetail) {
                collector.submitModelPart(m.arm(right), stack, RenderTypes.entityCutout(detail(piece.garment())),
                        light, OverlayTexture.NO_OVERLAY, null, 0xFFFFFFFF, 0);
            }
        }
    }
}
