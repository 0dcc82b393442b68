/*
 * Declares the mod's single creative tab, "main", through a deferred register under the telvebex
 * namespace. The tab only comes into being after register(bus) attaches TABS to the event bus. Its
 * icon and contents are supplied as lambdas that call get() on ModItems entries. Those entries are
 * therefore resolved only when the lambdas run, not when this class loads.
 */
package com.telvebex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Must be declared above ANIME_FIGHTER_TAB: static fields initialise in order, and the
     * register call below would otherwise find TABS null.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, "telvebex");

    /**
     * The entry name "main" is joined with the telvebex namespace, and the title comes from the
     * itemGroup.telvebex.main key.
     */
    public static final RegistryObject<CreativeModeTab> ANIME_FIGHTER_TAB = TABS.register("main",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.telvebex.main"))
            .m_257737_(() -> new ItemStack(ModItems.CHARACTER_BOOK.get()))
            .m_257501_((params, output) -> {
                // Items are added in exactly this order, so reordering these lines reorders the
                // tab.
                output.m_246326_(ModItems.CHARACTER_BOOK.get());
                output.m_246326_(ModItems.ZERO_HUNGER.get());
                output.m_246326_(ModItems.SHADOW_SWORD.get());
                output.m_246326_(ModItems.SHADOW_HAMMER.get());
                output.m_246326_(ModItems.SHADOW_BOW.get());
                output.m_246326_(ModItems.SHADOW_CHAIN.get());
                output.m_246326_(ModItems.SHADOW_ORB_STAFF.get());
                output.m_246326_(ModItems.SHADOW_HELMET.get());
                output.m_246326_(ModItems.SHADOW_CHESTPLATE.get());
                output.m_246326_(ModItems.SHADOW_LEGGINGS.get());
                output.m_246326_(ModItems.SHADOW_BOOTS.get());
                output.m_246326_(ModItems.SPEED_NPC_EGG.get());
                output.m_246326_(ModItems.TELEPORT_NPC_EGG.get());
                output.m_246326_(ModItems.SHADOW_NPC_EGG.get());
                output.m_246326_(ModItems.GRAVITY_NPC_EGG.get());
                output.m_246326_(ModItems.SACRIFICE_NPC_EGG.get());
                output.m_246326_(ModItems.CREATE_NPC_EGG.get());
                output.m_246326_(ModItems.ABSORB_NPC_EGG.get());
                output.m_246326_(ModItems.GROWTH_WAND.get());
                output.m_246326_(ModItems.EARTH_TILLER.get());
                output.m_246326_(ModItems.GRAVITY_GLIDER.get());
                output.m_246326_(ModItems.NIGHTVISION_LENS.get());
                output.m_246326_(ModItems.MAGNETIC_CHARM.get());
                output.m_246326_(ModItems.PE_ACTIVATE.get());
            })
            .m_257652_()
    );

    /**
     * Must be called with the mod event bus during setup, or the tab entry is never created.
     */
    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
