/*
 * A sword on the NETHERITE tier, built with attack damage 12 and attack speed -1.8. Each hit deals
 * a further 100 damage when the target's m_21223_() is below 15% of its m_21233_(), then passes on
 * to the sword's normal hit handling.
 */
package com.telvebex.item.create;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class VoidKatanaItem extends SwordItem {
    public VoidKatanaItem(Properties props) {
        super(Tiers.NETHERITE, 12, -1.8f, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.LivingEntity attacker) {
        // The check runs before super.m_7579_. For example, a target whose m_21233_() is 20
        // qualifies only below 3.0.
        if (target.m_21223_() < target.m_21233_() * 0.15) { // < 15% HP
            target.m_6469_(target.m_269291_().m_269264_(), 100);
        }
        // The sword's own hit handling wears the katana like any sword.
        return super.m_7579_(stack, target, attacker);
    }
}
