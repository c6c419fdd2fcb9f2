// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import org.joml.Vector3f;

public class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public final List<CubeListBuilder.Box> boxes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<CubeListBuilder.Box> boxes, Map<String, ModelPart> children, PartPose pose) {
        this.boxes = boxes;
        this.children = children;
        f_104200_ = pose.x();
        f_104201_ = pose.y();
        f_104202_ = pose.z();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new IllegalArgumentException("Can't find part " + name);
        return child;
    }

    /**
     * Applies only the part's offset and sends eight bare corners per box. Minecraft's render also
     * rotates the part, skips hidden parts and sends textured faces with normals.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        poseStack.m_85837_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        for (CubeListBuilder.Box box : boxes) {
            for (int i = 0; i < 8; i++) {
                Vector3f corner = new Vector3f(box.x() + (i & 1) * box.width(), box.y() + (i >> 1 & 1) * box.height(), box.z() + (i >> 2) * box.depth());
                poseStack.last().transformPosition(corner.div(16));
                consumer.vertex(corner.x, corner.y, corner.z);
            }
        }
        children.values().forEach(child -> child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha));
        poseStack.m_85849_();
    }
}
