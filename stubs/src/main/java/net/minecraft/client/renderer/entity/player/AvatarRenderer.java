/*
 * Stand-in for Minecraft's AvatarRenderer: a player-shaped model with an armour layer and a cape
 * layer, and the first-person hands. The methods the mod's mixin targets end by calling
 * StandInLoader.tail, where its @Inject(at = TAIL) handlers run.
 */
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRenderEvents;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AvatarRenderer<A extends Avatar> extends LivingEntityRenderer<A, AvatarRenderState, HumanoidModel<AvatarRenderState>> {
    private static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(LayerDefinition.create(
                HumanoidModel.createMesh(CubeDeformation.NONE, 0f), 64, 64).bakeRoot()), 0.5f);
        // Armour: each worn equipment stack, drawn with the item's id as its texture.
        addLayer(new RenderLayer<>(this) {
            @Override public void submit(PoseStack stack, SubmitNodeCollector collector, int light,
                                         AvatarRenderState state, float yRot, float xRot) {
                for (ItemStack armour : new ItemStack[]{state.headEquipment, state.chestEquipment,
                        state.legsEquipment, state.feetEquipment}) {
                    // Draws the whole player model with the item's registry id as its texture; the
                    // game's armour layer uses separate armour models and equipment textures.
                    if (!armour.isEmpty()) collector.submitModel(getParentModel(), state, stack,
                            RenderTypes.entityCutout(BuiltInRegistries.ITEM.getKey(armour.getItem())),
                            light, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor);
                }
            }
        });
        // The cape, unless an elytra is worn or a listener forbids it.
        addLayer(new RenderLayer<>(this) {
            @Override public void submit(PoseStack stack, SubmitNodeCollector collector, int light,
                                         AvatarRenderState state, float yRot, float xRot) {
                if (state.capeTexture == null || state.chestEquipment.is(Items.ELYTRA)) return;
                for (var listener : LivingEntityFeatureRenderEvents.ALLOW_CAPE_RENDER.listeners()) {
                    if (!listener.allowCapeRender(state)) return;
                }
                // Draws the body part with the cape texture instead of a cape model, so capeLean
                // and capeFlap are unused.
                collector.submitModelPart(getParentModel().body, stack, RenderTypes.entityCutout(state.capeTexture),
                        light, OverlayTexture.NO_OVERLAY, null, -1, state.outlineColor);
            }
        });
    }

    @Override public AvatarRenderState createRenderState() { return new AvatarRenderState(); }

    @Override
    public void extractRenderState(A avatar, AvatarRenderState state, float partialTick) {
        super.extractRenderState(avatar, state, partialTick);
        state.headEquipment = avatar.getItemBySlot(EquipmentSlot.HEAD);
        state.chestEquipment = avatar.getItemBySlot(EquipmentSlot.CHEST);
        state.legsEquipment = avatar.getItemBySlot(EquipmentSlot.LEGS);
        state.feetEquipment = avatar.getItemBySlot(EquipmentSlot.FEET);
        state.capeTexture = avatar.capeTexture;
        StandInLoader.tail(AvatarRenderer.class, "extractRenderState", avatar, state, partialTick);
    }

    /**
     * Always the default wide skin, whereas the game returns the skin held in the state.
     */
    @Override public Identifier getTextureLocation(AvatarRenderState state) { return SKIN; }

    public void submitRightHand(PoseStack pose, SubmitNodeCollector collector, int light, Identifier skin, boolean sleeve) {
        submitHand(model.rightArm, "submitRightHand", pose, collector, light, skin, sleeve);
    }

    public void submitLeftHand(PoseStack pose, SubmitNodeCollector collector, int light, Identifier skin, boolean sleeve) {
        submitHand(model.leftArm, "submitLeftHand", pose, collector, light, skin, sleeve);
    }

    private void submitHand(ModelPart arm, String method, PoseStack pose, SubmitNodeCollector collector, int light,
                            Identifier skin, boolean sleeve) {
        arm.resetPose();
        // The sleeve flag is not drawn here; it only reaches the mixin handlers.
        collector.submitModelPart(arm, pose, RenderTypes.entityCutout(skin), light, OverlayTexture.NO_OVERLAY, null, -1, 0);
        StandInLoader.tail(AvatarRenderer.class, method, pose, collector, light, skin, sleeve);
    }
}
