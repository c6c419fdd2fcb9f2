/*
 * Builds and draws the nimbus mesh. createBodyLayer describes one part, main_cloud, made of
 * thirteen boxes on a 128 by 64 sheet, and Dbr_additional_forms registers it under LAYER_LOCATION.
 * NimbusRenderer bakes that layer and passes the root to the constructor. Each frame the renderer
 * calls m_6973_ with the age to set the hover offset, then m_7695_ to draw, so the drawn offset is
 * always the one from the latest m_6973_ call.
 */
package com.dalmevan.dbr_additional_forms;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class NimbusModel extends EntityModel<NimbusEntity> {
    // Il "modello 3D" del Flying Nimbus
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("dragonblock_additions", "flying_nimbus_entity"), "main");

    /**
     * The only drawn part; every box belongs to it, so the hover offset moves the whole cloud
     * together.
     */
    private final ModelPart mainCloud;

    public NimbusModel(ModelPart root) {
        // The name "main_cloud" has to match the child name given in createBodyLayer.
        this.mainCloud = root.m_171324_("main_cloud");
    }

    // Questo metodo dice al renderer come "costruire" la nuvola con i cubi
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The boxes are laid out flush and mirrored. The base spans -12 to 12 on X and Z, the
        // large wings fill -16 to -12 and 12 to 16, and the tips fill -18 to -16 and 16 to 18. At
        // the front, the snout covers Z -17 to -12 and the nose -20 to -17; at the back, the tail
        // covers 12 to 18 and its end 18 to 22. Several boxes repeat the same m_171514_ values,
        // for example (0, 0) for both base layers, so they share that area of the sheet.
        partdefinition.m_171599_("main_cloud", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-12.0F, -2.0F, -12.0F, 24.0F, 4.0F, 24.0F, new CubeDeformation(0.0F)) // Base Centrale (24x24x4)
                        .m_171514_(0, 28).m_171488_(-8.0F, -1.0F, -17.0F, 16.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)) // Muso Sporgente
                        .m_171514_(0, 37).m_171488_(-4.0F, 0.0F, -20.0F, 8.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)) // Naso
                        .m_171514_(0, 43).m_171488_(-9.0F, -1.0F, 12.0F, 18.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)) // Coda (Base)
                        .m_171514_(0, 54).m_171488_(-5.0F, 1.0F, 18.0F, 10.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)) // Estremità Coda
                        .m_171514_(24, 28).m_171488_(-16.0F, -1.0F, -8.0F, 4.0F, 4.0F, 16.0F, new CubeDeformation(0.0F)) // Ala Sinistra Grande
                        .m_171514_(42, 48).m_171488_(-18.0F, 0.0F, -4.0F, 2.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)) // Punta Ala Sinistra
                        .m_171514_(24, 28).m_171488_(12.0F, -1.0F, -8.0F, 4.0F, 4.0F, 16.0F, new CubeDeformation(0.0F)) // Ala Destra Grande
                        .m_171514_(42, 48).m_171488_(16.0F, 0.0F, -4.0F, 2.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)) // Punta Ala Destra
                        .m_171514_(0, 0).m_171488_(-10.0F, 2.0F, -10.0F, 20.0F, 4.0F, 20.0F, new CubeDeformation(0.0F)) // Secondo Layer della Base
                        .m_171514_(0, 28).m_171488_(-6.0F, 6.0F, -6.0F, 12.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)) // Terzo Layer in Cima
                        .m_171514_(0, 43).m_171488_(-6.0F, 2.0F, -14.0F, 12.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)) // Frangia Davanti
                        .m_171514_(0, 43).m_171488_(-6.0F, 2.0F, 10.0F, 12.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), // Frangia Dietro
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // These 128x64 dimensions must match the texture file that NimbusRenderer binds.
        return LayerDefinition.m_171565_(meshdefinition, 128, 64);
    }

    @Override
    public void m_6973_(NimbusEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Leggera oscillazione verticale della nuvola
        float hover = (float) Math.sin(ageInTicks * 0.1f) * 0.05f;
        // The offset is assigned, not added, so it stays between -0.05 and 0.05. It is 0 at age 0,
        // peaks near age 15.7 and repeats about every 62.8 ticks.
        this.mainCloud.f_104201_ = hover;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Colour and alpha are passed to the part unchanged.
        mainCloud.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
