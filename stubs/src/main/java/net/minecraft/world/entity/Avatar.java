/* Stand-in for Minecraft's Avatar: a humanoid with a skin and maybe a cape. */
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    /** The cape the skin comes with, or null. */
    public Identifier capeTexture;

    protected Avatar(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
