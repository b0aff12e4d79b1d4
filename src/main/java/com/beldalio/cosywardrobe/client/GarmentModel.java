/*
 * Builds and animates garment models from the shape data in garments.json. The file is read once
 * and cached per garment. createLayer turns a shape into an empty humanoid skeleton with each
 * part's boxes hung under its named parent as child "g" plus its index. The constructor walks the
 * same parts array in the same order to find those baked children by name, note which arms carry
 * parts, and collect animation entries. setupAnim resets and scales every garment part each frame,
 * then applies the cape and flap motion.
 */
package com.beldalio.cosywardrobe.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beldalio.cosywardrobe.Garment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

/**
 * Garment model built from the shape data in garments.json: each part's boxes are
 * added as child "g" + index of its parent body part, so the parts can be looked up
 * by name after baking. A part may carry an anim (flap or cape).
 */
public class GarmentModel extends HumanoidModel<HumanoidRenderState> {

    /**
     * Six body part names; "hat" is absent here even though createLayer accepts it as a parent.
     */
    private static final String[] PARENTS = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    /**
     * Null until the first shapes() call succeeds; it is shared by createLayer and every
     * constructor.
     */
    private static Map<Garment, JsonObject> shapes;

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    public static synchronized Map<Garment, JsonObject> shapes() {
        if (shapes == null) {
            try (var in = GarmentModel.class.getResourceAsStream("/cosywardrobe/garments.json")) {
                JsonObject all = JsonParser.parseReader(
                        new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                Map<Garment, JsonObject> m = new EnumMap<>(Garment.class);
                // Each garment's shape is its id's member in the top-level JSON object.
                for (Garment g : Garment.values()) m.put(g, all.getAsJsonObject(g.id));
                shapes = m;
            } catch (Exception e) {
                // A missing resource, an I/O error or malformed JSON all end up here; shapes stays
                // null, so the next call tries again.
                throw new IllegalStateException("Cosy Wardrobe: can't read garments.json", e);
            }
        }
        return shapes;
    }

    private static float f(JsonArray a, int i) { return a.get(i).getAsFloat(); }

    public static LayerDefinition createLayer(Garment garment) {
        JsonObject shape = shapes().get(garment);
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        Map<String, PartDefinition> parents = new HashMap<>();
        // Skeleton parts carry no cubes; they only anchor garment parts at humanoid offsets, for
        // example the right arm at (-5, 2, 0).
        var head = root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO);
        parents.put("head", head);
        // hat is a child of head, so parts parented to hat follow head rotation.
        parents.put("hat", head.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO));
        parents.put("body", root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO));
        parents.put("right_arm", root.addOrReplaceChild("right_arm", CubeListBuilder.create(), PartPose.offset(-5.0f, 2.0f, 0.0f)));
        parents.put("left_arm", root.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offset(5.0f, 2.0f, 0.0f)));
        parents.put("right_leg", root.addOrReplaceChild("right_leg", CubeListBuilder.create(), PartPose.offset(-1.9f, 12.0f, 0.0f)));
        parents.put("left_leg", root.addOrReplaceChild("left_leg", CubeListBuilder.create(), PartPose.offset(1.9f, 12.0f, 0.0f)));

        JsonArray parts = shape.getAsJsonArray("parts");
        for (int i = 0; i < parts.size(); i++) {
            JsonObject p = parts.get(i).getAsJsonObject();
            CubeListBuilder b = CubeListBuilder.create();
            for (var el : p.getAsJsonArray("boxes")) {
                // Box array layout is [u, v, x, y, z, width, height, depth, inflate, mirror]; for
                // [0, 16, -4, 0, -2, 8, 12, 4, 0.25, 0], the box is 8x12x4 from (-4, 0, -2),
                // inflated by 0.25, texture at (0, 16), not mirrored.
                JsonArray c = el.getAsJsonArray();
                b.texOffs(c.get(0).getAsInt(), c.get(1).getAsInt())
                        .mirror(c.get(9).getAsInt() != 0)
                        .addBox(f(c, 2), f(c, 3), f(c, 4), f(c, 5), f(c, 6), f(c, 7),
                                new CubeDeformation(f(c, 8)));
            }
            JsonArray pv = p.getAsJsonArray("pivot");
            JsonArray rv = p.getAsJsonArray("rot");
            // The suffix is the index in the whole parts array, so names are unique across the
            // model; parent must be one of the seven keys in the parents map.
            parents.get(p.get("parent").getAsString()).addOrReplaceChild("g" + i, b,
                    PartPose.offsetAndRotation(f(pv, 0), f(pv, 1), f(pv, 2),
                            f(rv, 0) * Mth.DEG_TO_RAD, f(rv, 1) * Mth.DEG_TO_RAD, f(rv, 2) * Mth.DEG_TO_RAD));
        }
        JsonArray tex = shape.getAsJsonArray("tex");
        // tex holds the texture width and height.
        return LayerDefinition.create(mesh, tex.get(0).getAsInt(), tex.get(1).getAsInt());
    }

    private final Garment garment;
    private final List<ModelPart> parts = new ArrayList<>();
    private final List<Anim> anims = new ArrayList<>();
    /**
     * Read from the shape's "detail" flag; GarmentLayer uses it to add the white detail pass.
     */
    public final boolean hasDetail;
    /**
     * Set when any part hangs directly from that arm; body and hat parts never set them.
     */
    private boolean onRightArm, onLeftArm;

    public GarmentModel(ModelPart root, Garment garment) {
        super(root);
        this.garment = garment;
        JsonObject shape = shapes().get(garment);
        this.hasDetail = shape.get("detail").getAsBoolean();
        JsonArray jparts = shape.getAsJsonArray("parts");
        for (int i = 0; i < jparts.size(); i++) {
            JsonObject p = jparts.get(i).getAsJsonObject();
            // A hat-parented part is found through head first, since hat is not a child of the
            // root.
            ModelPart parent = root.getChild(p.get("parent").getAsString().equals("hat") ? "head" : p.get("parent").getAsString());
            // hat is a child of head
            if (p.get("parent").getAsString().equals("hat")) parent = parent.getChild("hat");
            ModelPart mine = parent.getChild("g" + i);
            if (p.get("parent").getAsString().equals("right_arm")) onRightArm = true;
            if (p.get("parent").getAsString().equals("left_arm")) onLeftArm = true;
            parts.add(mine);
            // A missing or empty anim adds no entry; speed and amp are only read when an anim is
            // present.
            String anim = p.has("anim") ? p.get("anim").getAsString() : "";
            if (!anim.isEmpty()) {
                // side is -1 when the pivot x is negative, else 1; with pivot x -3 the flap swings
                // the opposite way to its mirror twin.
                anims.add(new Anim(mine, anim, p.get("speed").getAsFloat(), p.get("amp").getAsFloat(),
                        f(p.getAsJsonArray("pivot"), 0) < 0 ? -1f : 1f));
            }
        }
    }

    /**
     * type is matched against "cape" and "flap"; any other string makes setupAnim leave that part
     * still.
     */
    private record Anim(ModelPart part, String type, float speed, float amp, float side) {}

    public static List<String> parents() { return List.of(PARENTS); }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        super.setupAnim(state);
        WornView view = WornView.of(state);
        // Parts grow by 12% when armour is worn in the garment's slot, so they sit outside it.
        float grow = view.armourUnder(garment.slot) ? 1.12f : 1.0f; // scale up over armour worn beneath

        for (ModelPart part : parts) {
            // Resetting each frame keeps the += rotations below from building up across frames.
            part.resetPose();
            part.xScale = part.yScale = part.zScale = grow;
        }
        for (Anim a : anims) {
            switch (a.type) {
                case "cape" -> {
                    float pitch;
                    if (state instanceof AvatarRenderState p) {
                        // Pitch is in degrees; with capeLean 10 and capeFlap 2 it is 6 + 5 + 2 =
                        // 13 degrees.
                        pitch = 6.0f + p.capeLean / 2.0f + p.capeFlap;
                        a.part.zRot += (p.capeLean2 / 2.0f) * Mth.DEG_TO_RAD;
                    } else {
                        // Without avatar cape data, the part sways between 4 and 8 degrees, with
                        // one cycle about every 126 ticks.
                        pitch = 6.0f + Mth.sin(state.ageInTicks * 0.05f) * 2.0f;
                    }
                    // The clamped pitch is scaled by amp, so amp 0.5 halves the swing.
                    a.part.xRot += Math.clamp(pitch, 0.0f, 120.0f) * Mth.DEG_TO_RAD * a.amp;
                }
                // Yaw in radians is side times (0.15 + sin(age times speed) times amp); with amp
                // 0.1 it ranges from 0.05 to 0.25.
                case "flap" -> a.part.yRot += a.side * (0.15f + Mth.sin(state.ageInTicks * a.speed) * a.amp);
            }
        }
    }

    /**
     * rightArm and leftArm are inherited from HumanoidModel; the garment's arm parts hang beneath
     * them.
     */
    public ModelPart arm(boolean right) { return right ? rightArm : leftArm; }

    /** True if this garment has pieces on the given arm. */
    public boolean hasPartsOn(boolean rightArm) { return rightArm ? onRightArm : onLeftArm; }

    /** Resets the arm and all garment parts to their rest pose for first-person hand rendering. */
    public void resetArmForHand(boolean right) {
        ModelPart arm = arm(right);
        arm.resetPose();
        // A small outward tilt of 0.1 rad (about 5.7 degrees), with its sign flipped for the left
        // arm.
        arm.zRot = right ? 0.1f : -0.1f;
        for (ModelPart p : parts) p.resetPose();
    }
}
