// Stand-in for Minecraft's CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<Box> boxes = new ArrayList<>();
    int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }

    /**
     * The deformation is ignored here; Minecraft grows the box by it.
     */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        boxes.add(new Box(x, y, z, width, height, depth, u, v));
        return this;
    }

    public record Box(float x, float y, float z, float width, float height, float depth, int u, int v) {}
}
