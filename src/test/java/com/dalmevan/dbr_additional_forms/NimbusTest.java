/*
 * Tests the flying nimbus through ExampleHost and the stub game: registration, using the item,
 * mounting, steering, despawning and dropping, the spawn packet, rendering and the texture.
 * Helpers build clouds on a client-side or server-side Level, players holding one nimbus item,
 * riders, and tick loops. The render helper records every vertex and each RenderType requested.
 * JUnit makes a fresh instance per test by default, so the types list starts empty in every test.
 */
package com.dalmevan.dbr_additional_forms;

import static com.dalmevan.dbr_additional_forms.Modtransformations.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NimbusTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final DamageSource HIT = new DamageSource();
    /**
     * Collects each RenderType the renderer asks the buffer for; the render test relies on it
     * holding exactly one entry after a single render.
     */
    private final List<RenderType> types = new ArrayList<>();

    /**
     * Runs once for the class; ExampleHost ignores repeated loads, so other test classes share the
     * same registrations.
     */
    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load();
    }

    /**
     * Creates the cloud through the registered entity type, so the mod's factory is exercised. The
     * flag chooses the client or server branches of the entity's logic.
     */
    private static NimbusEntity cloud(boolean clientSide) {
        return NIMBUS_ENTITY.get().m_20615_(new Level(clientSide));
    }

    /**
     * Puts the player at (1, 64, 2) holding one nimbus item. The stub's eye offset of 1.62 puts
     * the eye at y 65.62, which the spawn test uses.
     */
    private static Player player(Level level, float yaw, float pitch) {
        Player player = new Player(level);
        player.m_7678_(1, 64, 2, yaw, pitch);
        player.setItemInHand(new ItemStack(FLYING_NIMBUS_ITEM.get()));
        return player;
    }

    /**
     * The stub's startRiding never refuses, so the player always becomes the cloud's passenger.
     */
    private static Player rider(NimbusEntity cloud, float yaw, float pitch) {
        Player player = player(cloud.m_9236_(), yaw, pitch);
        player.m_20329_(cloud);
        return player;
    }

    private static void tick(NimbusEntity cloud, int ticks) {
        for (int i = 0; i < ticks; i++) cloud.m_8119_();
    }

    /**
     * Compares each axis separately, within 1e-5.
     */
    private static void assertVec(Vec3 actual, double x, double y, double z) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {actual.f_82479_, actual.f_82480_, actual.f_82481_}, 1e-5);
    }

    /**
     * Requires the removed cloud's level to hold exactly one entity. That entity must be an item
     * entity 0.2 above the cloud, carrying a single nimbus item.
     */
    private static void assertDroppedOnce(NimbusEntity cloud) {
        assertTrue(cloud.m_213877_());
        assertEquals(1, cloud.m_9236_().entities.size());
        ItemEntity drop = (ItemEntity) cloud.m_9236_().entities.get(0);
        assertVec(drop.position(), cloud.m_20185_(), cloud.m_20186_() + 0.2, cloud.m_20189_());
        assertSame(FLYING_NIMBUS_ITEM.get(), drop.getItem().getItem());
        assertEquals(1, drop.getItem().getCount());
    }

    private static NimbusRenderer renderer() {
        return (NimbusRenderer) ExampleHost.RENDERERS.get(NIMBUS_ENTITY.get());
    }

    /**
     * Each RenderType request returns a consumer that appends the vertex as a corner. Afterwards
     * the pose must be back to identity, which fails if the renderer leaves a push unpopped or
     * changes the base matrix.
     */
    private List<Vector3f> render(NimbusEntity cloud, float entityYaw, float partialTicks) {
        PoseStack poseStack = new PoseStack();
        List<Vector3f> corners = new ArrayList<>();
        renderer().m_7392_(cloud, entityYaw, partialTicks, poseStack, type -> {
            types.add(type);
            return (x, y, z) -> corners.add(new Vector3f(x, y, z));
        }, 0);
        assertEquals(new Matrix4f(), poseStack.last());
        return corners;
    }

    @Test
    void loadingRegistersTheEntityTypeItemAndTabThatShowsTheNimbus() {
        // The order follows the registry events posted in ExampleHost.load.
        assertEquals("[dragonblock_additions:flying_nimbus_entity, dragonblock_additions:flying_nimbus, dragonblock_additions:nimbus_tab]",
                ExampleHost.REGISTERED.keySet().toString());
        assertEquals(List.of(NIMBUS_ENTITY.get(), FLYING_NIMBUS_ITEM.get(), MY_MOD_TAB.get()), List.copyOf(ExampleHost.REGISTERED.values()));

        CreativeModeTab tab = MY_MOD_TAB.get();
        assertEquals("Dragon Block Additions", tab.getDisplayName().text());
        assertSame(FLYING_NIMBUS_ITEM.get(), tab.getIconItem().getItem());
        assertEquals(List.of(FLYING_NIMBUS_ITEM.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void usingTheItemSpawnsACloudOnTheServerOnly() {
        Level server = new Level(false);
        Player player = player(server, 90, 30);
        ItemStack stack = player.m_21120_(HAND);
        // On the server, use returns SUCCESS holding the same stack instance, and then the stack
        // is empty.
        assertEquals(new InteractionResultHolder<>(InteractionResult.SUCCESS, stack), stack.getItem().m_7203_(server, player, HAND));
        assertEquals(0, stack.getCount());
        assertEquals(1, server.entities.size());
        NimbusEntity cloud = (NimbusEntity) server.entities.get(0);
        Vec3 look = player.m_20154_();
        // Worked example at yaw 90 and pitch 30: the look vector is (-0.866, -0.5, 0). The cloud
        // therefore spawns 2 blocks along it from the eye, at about (-0.732, 64.62, 2).
        assertVec(cloud.position(), 1 + look.f_82479_ * 2, 65.62 + look.f_82480_ * 2, 2 + look.f_82481_ * 2);
        // The cloud takes the player's yaw, but its pitch is set to 0 rather than copied.
        assertEquals(List.of(90f, 0f), List.of(cloud.m_146908_(), cloud.m_146909_()));

        player.setItemInHand(new ItemStack(stack.getItem()));
        // With this ability flag set, using the item must leave the hand's count at 1.
        player.m_150110_().f_35937_ = true;
        stack.getItem().m_7203_(server, player, HAND);
        assertEquals(1, player.m_21120_(HAND).getCount());

        Level client = new Level(true);
        player = player(client, 0, 0);
        // On the client, use passes, consumes nothing and spawns nothing.
        assertEquals(InteractionResult.PASS, stack.getItem().m_7203_(client, player, HAND).result());
        assertEquals(1, player.m_21120_(HAND).getCount());
        assertTrue(client.entities.isEmpty());
    }

    @Test
    void rightClickMountsOnTheServerOnlyAndOnlyALivingRiderControls() {
        NimbusEntity cloud = cloud(false);
        Player player = player(cloud.m_9236_(), 0, 0);
        assertEquals(InteractionResult.SUCCESS, cloud.m_6096_(player, HAND));
        assertSame(player, cloud.m_6688_());
        // A mounted cloud reports that it cannot be collided with.
        assertFalse(cloud.m_5829_());

        NimbusEntity clientCloud = cloud(true);
        // The client still reports SUCCESS but adds no passenger.
        assertEquals(InteractionResult.SUCCESS, clientCloud.m_6096_(player(clientCloud.m_9236_(), 0, 0), HAND));
        assertTrue(clientCloud.getPassengers().isEmpty());
        assertTrue(clientCloud.m_5829_());
        // An item entity as passenger is not a living rider, so no controller is reported and the
        // cloud stays collidable.
        new ItemEntity(clientCloud.m_9236_(), 0, 0, 0, null).m_20329_(clientCloud);
        assertNull(clientCloud.m_6688_());
        assertTrue(clientCloud.m_5829_());
        // A fall of 1000 blocks still causes no fall damage.
        assertFalse(clientCloud.m_142535_(1000, 1, HIT));
    }

    @Test
    void riderSteersTheCloud() {
        NimbusEntity cloud = cloud(false);
        Player player = rider(cloud, 30, -40);
        Vec3 look = player.m_20154_();
        // A nonzero rider fall distance checks that one ridden tick resets it to 0.
        player.f_19789_ = 5;
        player.f_20902_ = 1;
        tick(cloud, 1);
        // Forward input 1 gives velocity equal to the look vector times 1.35, and the cloud moves
        // by it in the same tick from the origin. The cloud takes the rider's yaw of 30 and half
        // the rider's pitch, -20.
        assertVec(cloud.m_20184_(), look.f_82479_ * 1.35, look.f_82480_ * 1.35, look.f_82481_ * 1.35);
        assertVec(cloud.position(), look.f_82479_ * 1.35, look.f_82480_ * 1.35, look.f_82481_ * 1.35);
        assertEquals(List.of(30f, -20f, 0f), List.of(cloud.m_146908_(), cloud.m_146909_(), player.f_19789_));

        player.f_20902_ = -1;
        tick(cloud, 1);
        // Backward input gives -0.54 along the look vector, which is 0.4 of the forward speed.
        assertVec(cloud.m_20184_(), look.f_82479_ * -0.54, look.f_82480_ * -0.54, look.f_82481_ * -0.54);

        player.f_20902_ = 0;
        player.f_20900_ = 1;
        tick(cloud, 1);
        // Strafe input 1 at yaw 30 gives horizontal speed 0.675, half of 1.35, at about (0.585, 0,
        // 0.338).
        assertVec(cloud.m_20184_(), Math.cos(Math.toRadians(30)) * 0.675, 0, Math.sin(Math.toRadians(30)) * 0.675);

        player.f_20900_ = 0;
        tick(cloud, 1);
        // With no input the velocity drops straight to zero; no momentum carries over.
        assertVec(cloud.m_20184_(), 0, 0, 0);

        NimbusEntity clientCloud = cloud(true);
        rider(clientCloud, 0, 0);
        tick(clientCloud, 1);
        // A ridden tick on the client adds four cloud particles.
        assertEquals(4, clientCloud.m_9236_().particles.size());
    }

    @Test
    void riderlessOrHitCloudTurnsBackIntoAnItemOnTheServer() {
        NimbusEntity cloud = cloud(false);
        cloud.m_7678_(10, 70, -4, 0, 0);
        tick(cloud, 99);
        assertFalse(cloud.m_213877_());
        tick(cloud, 1);
        // A riderless server cloud survives 99 ticks and turns into an item on the 100th.
        assertDroppedOnce(cloud);

        NimbusEntity ridden = cloud(false);
        tick(ridden, 99);
        rider(ridden, 0, 0).f_20902_ = 1;
        tick(ridden, 1);
        ridden.getPassengers().clear();
        // One ridden tick after 99 riderless ones restarts the count, so 99 more riderless ticks
        // (199 ticks in total) do not remove it.
        tick(ridden, 99);
        assertFalse(ridden.m_213877_());
        // The riderless cloud is left with zero velocity.
        assertVec(ridden.m_20184_(), 0, 0, 0);

        NimbusEntity clientCloud = cloud(true);
        tick(clientCloud, 200);
        assertFalse(clientCloud.m_213877_());
        // Client-side clouds never expire, and hits on them return false without dropping
        // anything.
        assertFalse(clientCloud.m_6469_(HIT, 1));
        assertFalse(clientCloud.m_213877_());
        assertTrue(clientCloud.m_9236_().entities.isEmpty());

        NimbusEntity hit = cloud(false);
        assertTrue(hit.m_6469_(HIT, 1));
        // A second hit on a removed cloud returns false, so only one item drops.
        assertFalse(hit.m_6469_(HIT, 1));
        assertDroppedOnce(hit);
    }

    @Test
    void spawnPacketLetsTheClientCreateTheCloud() {
        NimbusEntity cloud = cloud(false);
        cloud.m_7678_(10, 70, -4, 0, 0);
        NetworkHooks.SpawnEntity packet = (NetworkHooks.SpawnEntity) cloud.m_5654_();
        // The packet carries the entity type and position, and the client can rebuild a
        // NimbusEntity from that type.
        assertEquals(new NetworkHooks.SpawnEntity(NIMBUS_ENTITY.get(), 10, 70, -4), packet);
        assertInstanceOf(NimbusEntity.class, packet.type().m_20615_(new Level(true)));
    }

    @Test
    void rendererDrawsTheHoveringCloudAlongTheRidersBody() {
        NimbusEntity cloud = cloud(true);
        // 13 boxes times 8 corners gives 104 vertices.
        assertEquals(13 * 8, render(cloud, 0, 0).size());
        assertEquals(List.of(RenderType.m_110458_(renderer().m_5478_(cloud))), types);
        // Changing the entity yaw from 0 to 90 must change the drawn corners when there is no
        // rider.
        assertNotEquals(render(cloud, 0, 0), render(cloud, 90, 0));

        // The first box's first corner is at y -2 px; flipped and lowered by 0.48, the rest is the hover.
        float highest = 0;
        // Steps the tick count through 70 values and keeps the largest offset of the first corner
        // from its resting y, in pixels.
        for (cloud.f_19797_ = 0; cloud.f_19797_ < 70; cloud.f_19797_++) {
            highest = Math.max(highest, Math.abs(0.605f - render(cloud, 0, 0).get(0).y) * 16);
        }
        // A peak offset of 0.05 px is the hover amplitude.
        assertEquals(0.05f, highest, 1e-4);

        Player player = rider(cloud, 0, 0);
        player.f_20883_ = 90;
        // With a rider, the passed yaw is ignored and the rider's body yaw is interpolated.
        // Previous 0 and current 90 at partial tick 0.5 give 45, the same whether the yaw passed
        // is 10 or 200.
        List<Vector3f> halfway = render(cloud, 10, 0.5f);
        assertEquals(halfway, render(cloud, 200, 0.5f));
        player.f_20884_ = 45;
        player.f_20883_ = 45;
        // Previous and current yaw both 45 also give 45, matching the halfway render.
        assertEquals(halfway, render(cloud, 10, 0.5f));
        player.f_20883_ = 0;
        // Previous 45 and current 0 give 22.5, so the render must differ.
        assertNotEquals(halfway, render(cloud, 10, 0.5f));
    }

    @Test
    void textureExistsAtTheLayersSizeAndHoldsEveryBox() throws Exception {
        ResourceLocation texture = renderer().m_5478_(cloud(true));
        // Reads the texture the renderer names from the assets folder on the test classpath.
        BufferedImage image = ImageIO.read(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        LayerDefinition layer = ExampleHost.LAYERS.layers.get(NimbusModel.LAYER_LOCATION).get();
        assertEquals(List.of(layer.textureWidth(), layer.textureHeight()), List.of(image.getWidth(), image.getHeight()));
        for (var box : layer.bake().m_171324_("main_cloud").boxes) {
            // Each box's standard unwrap needs 2*(width + depth) pixels across and height + depth
            // down from its UV origin.
            assertTrue(box.u() + 2 * (box.width() + box.depth()) <= image.getWidth() && box.v() + box.height() + box.depth() <= image.getHeight());
        }
    }
}
