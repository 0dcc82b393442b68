/*
 * Staff that reacts to a hit by a player whose f_19789_ is positive and who is not m_20096_,
 * m_6147_ or m_20069_. When f_46443_ is false it spawns two SmallFireball entities stacked above
 * the target, then passes the hit on to Item's own handling.
 */
package com.telvebex.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ShadowOrbStaffItem extends Item {

    public ShadowOrbStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_6147_() && !player.m_20069_()) {
                if (!player.m_9236_().f_46443_) {
                    // Orbs start above the target. A target at y 64 gives targetPos y 65.5, and
                    // the loop places orbs at 65.5 and 66.5.
                    Vec3 targetPos = target.m_20182_().m_82520_(0.0, 1.5, 0.0);

                    for (int i = 0; i < 2; i++) {
                        // Each orb has the player as owner and direction (0, -1, 0), pointing
                        // straight down at the target.
                        SmallFireball orb = new SmallFireball(
                                player.m_9236_(), player, 0.0, -1.0, 0.0);
                        orb.m_6034_(targetPos.f_82479_, targetPos.f_82480_ + i, targetPos.f_82481_);
                        player.m_9236_().m_7967_(orb);
                    }
                }
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
}
