/*
 * A thrown projectile that latches onto the first LivingEntity it hits, other than its thrower,
 * then pulls that entity each call toward the thrower. The two-argument constructor stores the
 * thrower's UUID, and m_5790_ sets target and attached. While attached, m_8119_ adds a push to the
 * target's motion. It removes the chain once the target is gone or more than 20.0 away, the owner
 * can't be found, or f_19797_ passes 100. m_6532_ removes an unattached chain that hits a block.
 */
package com.telvebex.entity;

import com.telvebex.init.ModEntities;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

public class DarkChainEntity extends ThrowableItemProjectile {
    /**
     * Stays null when built with the type-and-level constructor; an attached chain then finds no
     * owner and is removed on its next server-side call.
     */
    private UUID ownerUUID;
    private Entity target;
    private boolean attached = false;

    public DarkChainEntity(EntityType<? extends DarkChainEntity> type, Level level) {
        super(type, level);
    }

    public DarkChainEntity(Level level, LivingEntity owner) {
        super(ModEntities.SHADOW_CHAIN.get(), owner, level);
        this.ownerUUID = owner.m_20148_();
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42025_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (this.attached && this.target != null) {
                // Pullback logic
                if (!this.target.m_6084_() || this.m_20270_(target) > 20.0F) {
                    this.m_146870_();
                    return;
                }
                
                // m_46003_ looks up a Player, so a chain whose thrower is not a player is removed
                // as soon as it attaches.
                net.minecraft.world.entity.player.Player owner = this.ownerUUID != null ? this.m_9236_().m_46003_(ownerUUID) : null;
                if (owner == null) {
                    this.m_146870_();
                    return;
                }
                net.minecraft.world.phys.Vec3 ownerPos = owner.m_20182_();
                net.minecraft.world.phys.Vec3 targetPos = target.m_20182_();
                
                net.minecraft.world.phys.Vec3 dir = ownerPos.m_82546_(targetPos).m_82541_().m_82490_(0.2D);
                // Only the x and z parts of dir are used; the vertical part is a fixed 0.1 added
                // on each call.
                target.m_20256_(target.m_20184_().m_82520_(dir.f_82479_, 0.1D, dir.f_82481_));
                target.f_19864_ = true;
            }
            
            // The age limit applies whether or not the chain is attached, so a pull lasts at most
            // until f_19797_ exceeds 100.
            if (this.f_19797_ > 100) {
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {
            // After attaching, further entity hits are ignored, so the chain keeps its first
            // target.
            if (!this.attached) {
                this.target = result.m_82443_();
                // Hitting the thrower, or any entity that is not a LivingEntity, leaves attached
                // false, though target is still overwritten; a null ownerUUID never equals a UUID,
                // so any LivingEntity can be caught.
                if (this.target instanceof LivingEntity && !this.target.m_20148_().equals(this.ownerUUID)) {
                    this.attached = true;
                    this.m_20242_(true);
                    this.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
                }
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // Only block hits on an unattached chain remove it here; entity hits are handled in
            // m_5790_.
            if (result.m_6662_() == HitResult.Type.BLOCK && !this.attached) {
                this.m_146870_();
            }
        }
    }

    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client create this mod's entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
