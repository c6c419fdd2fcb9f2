package com.dalmevan.dbr_additional_forms;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class NimbusRenderer extends EntityRenderer<NimbusEntity> {

    // Indica il percorso della texture
    private static final ResourceLocation TEXTURE = new ResourceLocation("dragonblock_additions", "textures/entity/flying_nimbus_entity.png");
    private final NimbusModel model;

    public NimbusRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Carica il modello appena definito
        this.model = new NimbusModel(context.m_174023_(NimbusModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NimbusEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Must stay paired with the pop below. The superclass call comes after the pop, so it sees
        // the untransformed stack.
        poseStack.m_85836_();

        // 1. Prendiamo l'angolo orizzontale (Yaw)
        float bodyYaw = entityYaw;
        LivingEntity rider = entity.m_6688_();

        if (rider != null) {
            // Interpoliamo la rotazione del corpo del giocatore per un movimento fluido
            bodyYaw = rider.f_20884_ + (rider.f_20883_ - rider.f_20884_) * partialTicks;
        }

        // 2. Ruotiamo il modello di (180 - bodyYaw) per allinearlo alla direzione di volo
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));

        // Scala a (-1,-1,1) perché il modello lavora con l'asse Y invertito
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);

        // 3. Abbassiamo il modello di 0.48 verso terra
        poseStack.m_85837_(0.0, -0.48, 0.0);

        // Disegna l'entità
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Age plus partialTicks gives the hover a smooth input between ticks.
        model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, 0, 0);
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NimbusEntity entity) {
        return TEXTURE;
    }
}
