package com.telvebex.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events under the same "telvebex" namespace as ModItems. Each field resolves only after
 * the sound registry event has run.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "telvebex");

    public static final RegistryObject<SoundEvent> ABILITY_USE = registerSound("ability_use");
    public static final RegistryObject<SoundEvent> CONVERSION = registerSound("conversion");
    public static final RegistryObject<SoundEvent> PUNCH = registerSound("punch");
    public static final RegistryObject<SoundEvent> TELEPORT = registerSound("teleport");
    public static final RegistryObject<SoundEvent> SHADOW_SWORD = registerSound("shadow_sword");
    public static final RegistryObject<SoundEvent> SHADOW_HAMMER = registerSound("shadow_hammer");
    public static final RegistryObject<SoundEvent> GRAVITY_HIGH = registerSound("gravity_high");
    public static final RegistryObject<SoundEvent> SACRIFICE = registerSound("sacrifice");
    public static final RegistryObject<SoundEvent> TRANSFORM = registerSound("transform");
    public static final RegistryObject<SoundEvent> SLIME_SQUELCH = registerSound("slime_squelch");
    public static final RegistryObject<SoundEvent> SWOOSH = registerSound("swoosh");

    /**
     * The id is telvebex:<name>. It must match an entry in the mod's sounds.json, or the event
     * plays no audio.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
            new ResourceLocation("telvebex", name)));
    }

    /**
     * Pass the mod event bus here during mod construction, before the registry events fire.
     */
    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
