/*
 * Declares three deferred registers under the dragonblock_additions namespace and fills them with
 * one entity type, one item that spawns that entity, and one creative tab that shows the item.
 * register has to receive the mod event bus, as Dbr_additional_forms does, before any
 * RegistryObject here holds a value. The item's use handler and the tab's lambdas run later,
 * during play, so their get() calls resolve then.
 */
package com.dalmevan.dbr_additional_forms;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Modtransformations {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dragonblock_additions");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dragonblock_additions");
    /**
     * This namespace literal has to match MODID and the namespace used by NimbusModel and
     * NimbusRenderer, or the renderer and texture lookups will not find these entries.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "dragonblock_additions");

    /**
     * The id "flying_nimbus_entity" is repeated in m_20712_ and in NimbusModel.LAYER_LOCATION, so
     * a rename has to change all three. The builder numbers are passed through as written.
     */
    public static final RegistryObject<EntityType<NimbusEntity>> NIMBUS_ENTITY = ENTITIES.register("flying_nimbus_entity",
            () -> EntityType.Builder.<NimbusEntity>m_20704_(NimbusEntity::new, MobCategory.MISC)
                    .m_20699_(1.2F, 0.4F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20712_("flying_nimbus_entity"));

    public static final RegistryObject<Item> FLYING_NIMBUS_ITEM = ITEMS.register("flying_nimbus",
            () -> new Item(new Item.Properties().m_41487_(1)) {
                @Override
                public Rarity m_41460_(ItemStack stack) {
                    return Rarity.UNCOMMON;
                }

                // Spawns the nimbus two blocks along the player's look vector, facing the player's
                // m_146908_ angle, with 0 for the second angle. For example, a player at x=10, z=5
                // looking along (0, 0, 1) gets the nimbus at x=10, z=7, at the player's m_20188_
                // height.
                @Override
                public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
                    ItemStack itemstack = player.m_21120_(hand);

                    // If f_46443_ is set, or creation returns null, nothing spawns and the
                    // m_19098_ result is returned with the stack untouched.
                    if (!level.f_46443_) {
                        NimbusEntity nimbus = NIMBUS_ENTITY.get().m_20615_(level);
                        if (nimbus != null) {
                            Vec3 lookVec = player.m_20154_();
                            nimbus.m_7678_(
                                    player.m_20185_() + lookVec.f_82479_ * 2.0,
                                    player.m_20188_() + lookVec.f_82480_ * 2.0,
                                    player.m_20189_() + lookVec.f_82481_ * 2.0,
                                    player.m_146908_(),
                                    0f
                            );
                            level.m_7967_(nimbus);

                            // The stack shrinks by one only when the player's f_35937_ ability
                            // flag is false, so players with that flag keep the item.
                            if (!player.m_150110_().f_35937_) {
                                itemstack.m_41774_(1);
                            }
                            return InteractionResultHolder.m_19090_(itemstack);
                        }
                    }

                    return InteractionResultHolder.m_19098_(itemstack);
                }
            });

    public static final RegistryObject<CreativeModeTab> MY_MOD_TAB = CREATIVE_TABS.register("nimbus_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("Dragon Block Additions"))
                    .m_257737_(() -> new ItemStack(FLYING_NIMBUS_ITEM.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(FLYING_NIMBUS_ITEM.get());
                    })
                    .m_257652_());

    /**
     * Attaches every register in this class; a register left out here would never have its entries
     * created.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        ENTITIES.register(eventBus);
        CREATIVE_TABS.register(eventBus);
    }
}
