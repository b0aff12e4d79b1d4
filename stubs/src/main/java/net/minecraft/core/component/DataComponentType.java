/* Stand-in for Minecraft's DataComponentType: names a kind of data on a stack. */
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
