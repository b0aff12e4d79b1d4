/* Stand-in for Minecraft's AvatarRenderState: cape motion and texture. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;

public class AvatarRenderState extends HumanoidRenderState {
    public float capeLean, capeFlap, capeLean2;
    public Identifier capeTexture;
}
