/* Stand-in for Minecraft's CubeListBuilder: the cubes of one part, with texture offsets. */
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    /** One cube: texture offset, corner, size, growth and mirroring. */
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth,
                       float grow, boolean mirror) {}

    final List<Cube> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }

    public CubeListBuilder mirror(boolean mirror) { this.mirror = mirror; return this; }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new Cube(u, v, x, y, z, width, height, depth, grow.grow(), mirror));
        return this;
    }
}
