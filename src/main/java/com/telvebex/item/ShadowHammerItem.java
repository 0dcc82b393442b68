/*
 * Sword-type weapon that adds two short effects to the target when the attacking player hits while
 * f_19789_ is positive and m_20096_, m_6147_ and m_20069_ are all false. The hit is then passed on
 * to SwordItem either way.
 */
package com.telvebex.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class ShadowHammerItem extends SwordItem {

    public ShadowHammerItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_6147_() && !player.m_20069_()) {
                // Falling hits briefly stun the target
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 10, false, false));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
            }
        }
        // super is called on every path, so its result is returned whether or not the effects were
        // added.
        return super.m_7579_(stack, target, attacker);
    }
}
