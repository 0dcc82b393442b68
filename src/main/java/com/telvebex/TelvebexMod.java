/*
 * Registers the mod at load time. It takes the mod event bus from the loading context and passes
 * it to the sound, entity, item and creative-tab registers in that order. It then sets up the
 * network channel, which needs no bus. Last, it adds the capability, key-mapping and overlay
 * listeners by explicit event class.
 */
package com.telvebex;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.event.ClientEvents;
import com.telvebex.init.ModCreativeTabs;
import com.telvebex.init.ModEntities;
import com.telvebex.init.ModItems;
import com.telvebex.init.ModKeybindings;
import com.telvebex.init.ModSounds;
import com.telvebex.network.ModNetwork;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The class Forge builds. It hands the mod bus to the registers and adds the listeners that carry
 * no @SubscribeEvent.
 */
@Mod("telvebex")
public class TelvebexMod {
    public TelvebexMod() {
        // Registration events fire on this mod bus, so every register below and every addListener
        // call must get this bus.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.register(bus);
        ModEntities.register(bus);
        ModItems.register(bus);
        ModCreativeTabs.register(bus);
        ModNetwork.register();

        // Naming the event class lets a plain method reference listen with no annotation. The
        // false flag means cancelled events are not delivered to it.
        bus.addListener(EventPriority.NORMAL, false, RegisterCapabilitiesEvent.class, ModCapabilities::onRegisterCapabilities);
        // Key mappings and the HUD exist only on the client.
        if (FMLEnvironment.dist.isClient()) {
            bus.addListener(EventPriority.NORMAL, false, RegisterKeyMappingsEvent.class, ModKeybindings::registerKeys);
            bus.addListener(EventPriority.NORMAL, false, RegisterGuiOverlaysEvent.class, ClientEvents::registerOverlay);
        }
    }
}
