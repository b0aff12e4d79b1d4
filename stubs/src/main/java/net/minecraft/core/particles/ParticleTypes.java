/* Stand-in for Minecraft's ParticleTypes. */
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
}
