// Stand-in for the game's sound events (not the game's code): the one the mod names and those the host plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12230_ = SoundEvent.m_262824_(new ResourceLocation("entity.player.attack.sweep"));
    public static final SoundEvent ITEM_BREAK = SoundEvent.m_262824_(new ResourceLocation("entity.item.break"));
    public static final SoundEvent EXPLODE = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
}
