/* Stand-in for Minecraft's VoxelShape: the boxes a block's outline or collision is made of. */
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> toAabbs) {}
