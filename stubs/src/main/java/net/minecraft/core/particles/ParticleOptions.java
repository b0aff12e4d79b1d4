/* Stand-in for Minecraft's ParticleOptions: a particle by name. */
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
