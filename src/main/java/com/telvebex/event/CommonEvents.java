/*
 * Handles Forge gameplay events for the per-player capability and for mobs marked as absorbed. The
 * player-tick handler is the hub. On each server tick it reads the player's capability,
 * regenerates and spends the NE, PE and DE pools, and runs the active toggles' effects. Every
 * fourth tick it sends the whole capability to that player's client. Absorbed mobs are tied to a
 * player only through persistent-data keys (IsAbsorbed, OwnerUUID, Kamikaze, KamikazeTicks,
 * CreeperTarget), which the interact, tick, target, attack, hurt, death and conversion handlers
 * read or write. The owner's capability also holds a list of absorbed-mob tags keyed by
 * entityUUID, which the death and conversion handlers keep in step with the living entities.
 */
package com.telvebex.event;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.capability.PlayerData;
import com.telvebex.capability.PlayerDataProvider;
import com.telvebex.command.RefillCommand;
import com.telvebex.init.ModItems;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncAbsorbedMobsS2CPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "telvebex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Commands are added to whatever dispatcher this event carries, each time the event fires.
        RefillCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesEntity(AttachCapabilitiesEvent<Entity> event) {
        // Only Player entities get the capability. That is why each lookup of
        // ModCapabilities.PLAYER_DATA below sits inside ifPresent and does nothing for other
        // entities.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("telvebex", "player_data"), new PlayerDataProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // reviveCaps comes before the reads and invalidateCaps after them, so the original's data
        // is read only inside that window.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ModCapabilities.PLAYER_DATA).ifPresent(oldData -> {
            event.getEntity().getCapability(ModCapabilities.PLAYER_DATA).ifPresent(newData -> {
                // The copy is a full NBT round trip, so whatever PlayerData serializes carries
                // over to the new player. Both casts require the capability to be backed by
                // PlayerData.
                CompoundTag tag = ((PlayerData)oldData).serializeNBT();
                ((PlayerData)newData).deserializeNBT(tag);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    /**
     * Subscribed but with an empty body, so right-click item events pass through unchanged.
     */
    @SubscribeEvent
    public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are handled. The joined-before flag lives in the capability, so
        // onPlayerClone carries it across clones.
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            // The flag is set before the two stacks are made. The CHARACTER_BOOK and ZERO_HUNGER
            // stacks therefore go out only on the first login whose capability still reads false.
            if (!data.hasJoinedBefore()) {
                data.setJoinedBefore(true);
                player.m_36356_(new ItemStack(ModItems.CHARACTER_BOOK.get()));
                player.m_36356_(new ItemStack(ModItems.ZERO_HUNGER.get()));
            }
        });
    }

    /**
     * Runs the continuous abilities once per server tick, and the block order matters. Each drain
     * comes before the zero check that switches its toggle off. The running-distance block reads
     * the level captured before a possible speed reset. The sync packet is sent last, so the
     * client sees this tick's final pool values.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases. Keeping only END applies each drain
        // below once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.player;
        
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            // Zero Hunger mechanics
            if (data.isZeroHunger()) {
                // While zero hunger is set, these two values are rewritten on every tick, so any
                // change to them lasts at most one tick.
                player.m_36324_().m_38705_(20);
                player.m_36324_().m_38717_(20.0f);
                // f_19797_ is tested modulo 100, so the zero_hunger trigger criterion is awarded
                // at most once every 100 ticks rather than every tick.
                if (player.f_19797_ % 100 == 0) {
                    player.m_8960_().m_135988_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("telvebex:zero_hunger")), "trigger");
                }
            }

            // Passive NE Regeneration
            data.addNe(0.25);

            // Energy Conversion (PE <-> NE)
            if (data.isToggleActive("energy_conversion")) {
                // Conversion runs only while the PE pool is active. Otherwise the toggle is
                // switched off and must be turned on again after PE activates.
                if (data.isPeActive()) {
                    // With the shift toggle the rate is 1 PE into 2 NE per tick; without it, 2 NE
                    // into 1 PE. Each direction needs enough of the source pool and the target
                    // pool below its maximum. For example, with NE 10, PE 3 of a maximum 20 and
                    // shift off, one tick leaves NE 8 and PE 4.
                    if (data.isToggleActive("energy_conversion_shift")) {
                        if (data.getPe() >= 1.0 && data.getNe() < data.getMaxNe()) {
                            data.drainPe(1.0);
                            data.addNe(2.0);
                        }
                    } else {
                        if (data.getNe() >= 2.0 && data.getPe() < data.getMaxPe()) {
                            data.drainNe(2.0);
                            data.addPe(1.0);
                        }
                    }
                } else {
                    // PE Pool inactive, deactivate conversion
                    data.setToggleActive("energy_conversion", false);
                }
            }

            // Speed Power Continuous Drain
            int level = data.getSpeedLevel();
            // level is read once, here. The running-distance block further down uses this same
            // value even if a reset below drops the stored level to 1 on this tick. Per-tick
            // costs: level 2 takes 0.1 NE, 3 takes 0.2 NE, 4 takes 0.1 PE, 5 takes 0.25 PE and 6
            // takes 0.1 DE. Any other level above 1 drains nothing.
            if ("speed".equals(data.getCharacter()) && level > 1) {
                if (level == 2) data.drainNe(0.1);
                else if (level == 3) data.drainNe(0.2);
                else if (level == 4) data.drainPe(0.1);
                else if (level == 5) data.drainPe(0.25);
                else if (level == 6) data.drainDe(0.1);

                // Impact if 0
                if (data.getNe() <= 0 && level <= 3) {
                    // Each reset branch checks only the pool its own level drains. A level-4
                    // player with NE at 0 but PE above 0 keeps level 4, while a level-3 player
                    // whose NE reaches 0 or below drops to 1.
                    data.setSpeedLevel(1);
                    com.telvebex.ability.speed.SpeedUpAbility.removeSpeedAttribute(player);
                    player.m_5661_(Component.m_237113_("§6Speed reset to Level 1 due to low NE!"), true);
                } else if (data.getPe() <= 0 && (level == 4 || level == 5)) {
                    data.setSpeedLevel(1);
                    com.telvebex.ability.speed.SpeedUpAbility.removeSpeedAttribute(player);
                    player.m_5661_(Component.m_237113_("§6Speed reset to Level 1 due to low PE!"), true);
                } else if (data.getDe() <= 0 && level == 6) {
                    data.setSpeedLevel(1);
                    com.telvebex.ability.speed.SpeedUpAbility.removeSpeedAttribute(player);
                    player.m_5661_(Component.m_237113_("§6Speed reset to Level 1 due to low DE!"), true);
                }

                // Ensure speed attribute is applied
                com.telvebex.ability.speed.SpeedUpAbility.applySpeedAttribute(player, data.getSpeedLevel());
            }

            // Jump Boost Drain
            if (data.isJumpBoostActive()) {
                // Jump boost costs 0.2 NE per tick. The effect is given with a duration of 5 and
                // renewed on every tick, so it lapses within a few ticks once the toggle goes off.
                data.drainNe(0.2);
                if (data.getNe() <= 0) {
                    data.setJumpBoostActive(false);
                    player.m_5661_(Component.m_237113_("§6Jump Boost deactivated due to low NE!"), true);
                } else {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 5, 2, false, false));
                }
            }

            // Slow Falling Drain
            if (data.isSlowFallingActive()) {
                // Slow falling costs 0.05 PE per tick and follows the jump boost pattern: the
                // effect is renewed only on ticks when PE stays above 0.
                data.drainPe(0.05);
                if (data.getPe() <= 0) {
                    data.setSlowFallingActive(false);
                    player.m_5661_(Component.m_237113_("§6Slow Falling deactivated due to low PE!"), true);
                } else {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 5, 0, false, false));
                }
            }

            // Sacrifice Drain
            if (data.isToggleActive("sacrifice_no_move")) {
                // Sacrifice costs 5 NE per tick. Unlike the blocks above, the effect, area damage
                // and particles below still run on the tick the toggle is switched off.
                data.drainNe(5.0);
                if (data.getNe() <= 0) {
                    data.setToggleActive("sacrifice_no_move", false);
                    player.m_5661_(Component.m_237113_("§6Sacrifice deactivated due to low NE!"), true);
                }
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
                
                // The box is the player's bounding box grown by 3 on each side. Each LivingEntity
                // the query returns takes 2.0 per tick from a source built from the player.
                List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(3.0));
                for (Entity e : entities) {
                    if (e instanceof LivingEntity) {
                        e.m_6469_(player.m_269291_().m_269075_(player), 2.0f);
                    }
                }
                
                ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123747_, 
                        player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(), 5, 1.5, 0.1, 1.5, 0.05);
            }

            // Speed level 4+ Passive (Steps/Distance Cyclone)
            if ("speed".equals(data.getCharacter()) && level >= 4) {
                // Distance builds up only while all four checks on the player pass and m_165925_
                // of m_20184_ exceeds 0.01. Any failed check resets the counter, so the 50 must be
                // covered in one unbroken run.
                if (!player.f_19862_ && !player.m_6069_() && !player.m_20159_() && player.m_20096_()) {
                    if (player.m_20184_().m_165925_() > 0.01) {
                        // dist is the X/Z distance from the position stored on the previous tick.
                        // A step of 2 or more is ignored without resetting, so a sudden jump in
                        // position is not counted. At 0.28 per tick the total reaches 50 after 179
                        // ticks. The counter then returns to 0 and a cyclone fires, with fire only
                        // at level 5.
                        double dist = Math.sqrt(Math.pow(player.m_20185_() - data.getLastX(), 2) + Math.pow(player.m_20189_() - data.getLastZ(), 2));
                        if (dist > 0 && dist < 2.0) { // Teleport tolerance
                            data.setRunningDistance(data.getRunningDistance() + dist);
                            if (data.getRunningDistance() >= 50.0) {
                                data.setRunningDistance(0);
                                summonCyclone(player, level == 5);
                            }
                        }
                    } else {
                        data.setRunningDistance(0);
                    }
                } else {
                    data.setRunningDistance(0);
                }
            } else {
                data.setRunningDistance(0);
            }
            // The position is stored on every tick, for every character and after every branch
            // above, so the next tick's dist always covers one tick of movement.
            data.setLastPos(player.m_20185_(), player.m_20186_(), player.m_20189_());

            // Gravity Field Drain & Effects (Newton)
            if (data.isToggleActive("gravity_field")) {
                // Output selects one of three tiers. 10 gives 2.5 NE, 2.0 damage and radius 3; 50
                // gives 5.0, 6.0 and 6; any other value falls to 10.0, 10.0 and 10.
                int output = data.getGravityOutput();
                double neCost = output == 10 ? 2.5 : (output == 50 ? 5.0 : 10.0);
                float damage = output == 10 ? 2.0f : (output == 50 ? 6.0f : 10.0f);
                double radius = output == 10 ? 3.0 : (output == 50 ? 6.0 : 10.0);

                data.drainNe(neCost);
                if (data.getNe() <= 0) {
                    data.setToggleActive("gravity_field", false);
                    player.m_5661_(Component.m_237113_("§6Gravity Field deactivated due to low NE!"), true);
                }

                // Each LivingEntity in the box takes the damage and has (0, -0.4, 0) added to its
                // m_20184_ vector on every tick, so the push builds up while the field stays on.
                List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(radius));
                for (Entity e : entities) {
                    if (e instanceof LivingEntity) {
                        e.m_6469_(player.m_269291_().m_269425_(), damage);
                        // Slight vertical "weight" effect
                        e.m_20256_(e.m_20184_().m_82520_(0, -0.4, 0));
                    }
                }

                // Destroy the block under feet
                if (player.f_19797_ % 10 == 0) {
                    // Every 10 ticks the position below m_20183_ is removed, but only when its
                    // m_60800_ value is 0 or more; a negative value leaves it in place.
                    BlockPos pos = player.m_20183_().m_7495_();
                    if (player.m_9236_().m_8055_(pos).m_60800_(player.m_9236_(), pos) >= 0) {
                         player.m_9236_().m_46961_(pos, true);
                    }
                }

                ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123771_, 
                        player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 15, radius, 0.5, radius, 0.1);
            }

            // Gravity Field Shift (Anti-Gravity)
            if (data.isToggleActive("gravity_field_shift")) {
                // Anti-gravity uses the field's cost and radius tiers but drains PE. Output 10, 50
                // and any other value map to amplifiers 0, 4 and 9. The effect lasts 10 and is
                // reapplied to each LivingEntity in the box every tick.
                int output = data.getGravityOutput();
                double peCost = output == 10 ? 2.5 : (output == 50 ? 5.0 : 10.0);
                int amp = output == 10 ? 0 : (output == 50 ? 4 : 9);
                double radius = output == 10 ? 3.0 : (output == 50 ? 6.0 : 10.0);

                data.drainPe(peCost);
                if (data.getPe() <= 0) {
                    data.setToggleActive("gravity_field_shift", false);
                    player.m_5661_(Component.m_237113_("§6Anti-Gravity deactivated due to low PE!"), true);
                }

                List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(radius));
                for (Entity e : entities) {
                    if (e instanceof LivingEntity) {
                        ((LivingEntity) e).m_7292_(new MobEffectInstance(MobEffects.f_19620_, 10, amp));
                    }
                }

                ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, 
                        player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 15, radius, 0.5, radius, 0.1);
            }

            // Gravity Self Float
            if (data.isToggleActive("gravity_self_float")) {
                int output = data.getGravityOutput();
                // Self float is the cheaper tier set: 0.05, 0.1 or 0.15 PE per tick, with
                // amplifiers 0, 1 and 2, applied to the player alone.
                double peCost = output == 10 ? 0.05 : (output == 50 ? 0.1 : 0.15);
                int amp = output == 10 ? 0 : (output == 50 ? 1 : 2);

                data.drainPe(peCost);
                if (data.getPe() <= 0) {
                    data.setToggleActive("gravity_self_float", false);
                    player.m_5661_(Component.m_237113_("§6Self Float deactivated due to low PE!"), true);
                }
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 10, amp, false, false));
            }

            // Get Down Logic
            if (player.getPersistentData().m_128471_("get_down_active")) {
                // The get_down_active tag is removed on the first tick m_20096_ is true. Until
                // then, 1.5 is taken from the vertical part of m_20184_ on every tick and
                // m_183634_ is called.
                if (player.m_20096_()) {
                    player.getPersistentData().m_128473_("get_down_active");
                } else {
                    player.m_20256_(player.m_20184_().m_82520_(0, -1.5, 0));
                    player.m_183634_();
                }
            }

            // Gravity Point & Shift Logic
            if (data.isToggleActive("gravity_point")) {
                // Gravity point tiers: output 10 costs 5 NE, deals 2.0 and pulls at 0.5 within
                // radius 10. Output 50 costs 10, deals 4.0 and pulls at 1.0 within 20. Any other
                // output costs 15, deals 6.0 and pulls at 2.0 within 30.
                int output = data.getGravityOutput();
                double neCost = output == 10 ? 5.0 : (output == 50 ? 10.0 : 15.0);
                float damage = output == 10 ? 2.0f : (output == 50 ? 4.0f : 6.0f);
                double suck = output == 10 ? 0.5 : (output == 50 ? 1.0 : 2.0);
                double radius = output == 10 ? 10.0 : (output == 50 ? 20.0 : 30.0);
                data.drainNe(neCost);
                if (data.getNe() <= 0) {
                    data.setToggleActive("gravity_point", false);
                    player.m_5661_(Component.m_237113_("§6Gravity Point deactivated due to low NE!"), true);
                }
                // The point is m_146892_ plus m_20154_ scaled by 10, recomputed each tick so it
                // moves with the player. The entity search is still centred on the player's box,
                // not on the point.
                Vec3 pos = player.m_146892_().m_82549_(player.m_20154_().m_82490_(10));
                for (Entity e : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(radius))) {
                    if (e instanceof LivingEntity) {
                        // The operand order makes dir run from the entity toward pos, scaled by
                        // suck. The gravity_point_shift block swaps the operands to push away
                        // instead.
                        Vec3 dir = pos.m_82546_(e.m_20182_()).m_82541_().m_82490_(suck);
                        e.m_20256_(e.m_20184_().m_82549_(dir));
                        e.m_6469_(player.m_269291_().m_269425_(), damage);
                    }
                }
                // Block breaking runs only when output is exactly 100, on every fifth tick.
                // Outputs other than 10, 50 and 100 pay the top tier's costs without this part. It
                // walks the 5 by 5 by 5 cube of 125 positions around the floored point.
                if (output == 100 && player.f_19797_ % 5 == 0) {
                    BlockPos bPos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
                    for (BlockPos bp : BlockPos.m_121940_(bPos.m_7918_(-2, -2, -2), bPos.m_7918_(2, 2, 2))) {
                        BlockState bs = player.m_9236_().m_8055_(bp);
                        // A position is skipped when m_60795_ holds or m_60800_ is negative. It is
                        // also skipped when its registry id contains bedrock, obsidian or
                        // netherite; this is a substring match, so any id containing those words
                        // is spared.
                        if (!bs.m_60795_() && bs.m_60800_(player.m_9236_(), bp) >= 0) {
                             String bName = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(bs.m_60734_()).toString();
                             if (!bName.contains("bedrock") && !bName.contains("obsidian") && !bName.contains("netherite"))
                                player.m_9236_().m_46961_(bp, true);
                        }
                    }
                }
                ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123765_, 
                        pos.f_82479_, pos.f_82480_, pos.f_82481_, 20, 0.5, 0.5, 0.5, 0.05);
            }

            if (data.isToggleActive("gravity_point_shift")) {
                int output = data.getGravityOutput();
                // White point tiers: output 10 costs 5 PE, deals 4.0 and pushes at 0.8. Output 50
                // costs 7.5, deals 6.0 and pushes at 1.5. Any other output costs 10, deals 8.0 and
                // pushes at 3.0. Radii match gravity_point.
                double peCost = output == 10 ? 5.0 : (output == 50 ? 7.5 : 10.0);
                float damage = output == 10 ? 4.0f : (output == 50 ? 6.0f : 8.0f);
                double push = output == 10 ? 0.8 : (output == 50 ? 1.5 : 3.0);
                double radius = output == 10 ? 10.0 : (output == 50 ? 20.0 : 30.0);
                data.drainPe(peCost);
                if (data.getPe() <= 0) {
                    data.setToggleActive("gravity_point_shift", false);
                    player.m_5661_(Component.m_237113_("§6White Point deactivated due to low PE!"), true);
                }
                Vec3 pos = player.m_146892_().m_82549_(player.m_20154_().m_82490_(10));
                for (Entity e : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(radius))) {
                    if (e instanceof LivingEntity) {
                        Vec3 dir = e.m_20182_().m_82546_(pos).m_82541_().m_82490_(push);
                        e.m_20256_(e.m_20184_().m_82549_(dir));
                        e.m_6469_(player.m_269291_().m_269425_(), damage);
                    }
                }
                ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123810_, 
                        pos.f_82479_, pos.f_82480_, pos.f_82481_, 20, 0.5, 0.5, 0.5, 0.05);
            }

            // Absorb Heal Drain
            if (data.isToggleActive("absorb_heal")) {
                // Absorb heal costs 0.5 PE per tick whether or not any mob needs healing. It
                // switches off without a message once PE reaches 0.
                data.drainPe(0.5);
                if (data.getPe() <= 0) {
                    data.setToggleActive("absorb_heal", false);
                } else {
                    List<net.minecraft.nbt.CompoundTag> absorbed = data.getAbsorbedMobs();
                    for (net.minecraft.nbt.CompoundTag mobTag : absorbed) {
                        // Only tags marked summoned that carry entityUUID count. Each such tag
                        // runs its own 32-box search around the player, so the work grows with the
                        // tag count times nearby entities. A matching mob below m_21233_ gets 0.1
                        // per tick.
                        if (mobTag.m_128471_("summoned") && mobTag.m_128403_("entityUUID")) {
                            UUID mobUUID = mobTag.m_128342_("entityUUID");
                            List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(32.0));
                            for (Entity e : entities) {
                                if (e.m_20148_().equals(mobUUID) && e instanceof LivingEntity living) {
                                    if (living.m_21223_() < living.m_21233_()) {
                                        living.m_5634_(0.1f);
                                        ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_, 
                                                living.m_20185_(), living.m_20186_() + living.m_20206_(), living.m_20189_(), 3, 0.3, 0.3, 0.3, 0.05);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Teleport Particles
            if ("teleport".equals(data.getCharacter())) {
                // A stored target gets particles at half its m_20206_ height each tick, but only
                // while it is inside the 64-box around the player. The break stops at the first
                // UUID match.
                UUID targetUUID = data.getTargetUUID();
                if (targetUUID != null) {
                    List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(64.0));
                    for (Entity e : entities) {
                        if (e.m_20148_().equals(targetUUID)) {
                            ((ServerLevel) player.m_9236_()).m_8767_(net.minecraft.core.particles.ParticleTypes.f_123746_, 
                                    e.m_20185_(), e.m_20186_() + e.m_20206_() / 2.0, e.m_20189_(), 3, 0.3, 0.3, 0.3, 0.05);
                            break;
                        }
                    }
                }
            }

            // Synchronize data to client every 4 ticks
            if (player.f_19797_ % 4 == 0) {
                // Every fourth tick the full capability goes to this player alone, so between
                // sends the client can trail the server by up to three ticks of pool changes.
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new com.telvebex.network.SyncDataS2CPacket(data));
            }
        });
    }

    /**
     * Handles the owner's interaction with an absorbed mob and picks the outcome from the mob's
     * registry id string. Nothing happens unless IsAbsorbed is set and OwnerUUID equals the
     * interacting player's UUID.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Mob) {
            Mob mob = (Mob) event.getTarget();
            if (mob.getPersistentData().m_128471_("IsAbsorbed")) {
                UUID ownerUUID = mob.getPersistentData().m_128342_("OwnerUUID");
                if (ownerUUID != null && ownerUUID.equals(event.getEntity().m_20148_())) {
                    Player player = event.getEntity();
                    String type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()).toString();

                    // Release logic - only on MAIN_HAND
                    if (event.getHand() == InteractionHand.MAIN_HAND) {
                        // Only MAIN_HAND interactions reach this chain, so OFF_HAND interactions
                        // with the same mob are never cancelled here. Each matching branch cancels
                        // the event; an id that matches no branch falls through uncancelled.
                        if (type.equals("minecraft:zombie") || type.equals("minecraft:zombie_piglin")) {
                            // Zombies, skeletons, spiders and slimes take a flat 2.0. Enderman,
                            // cave spider, blaze, magma cube and phantom take half of m_21233_
                            // instead, so a mob whose m_21233_ is 40 takes 20.
                            mob.m_6469_(mob.m_269291_().m_269264_(), 2.0f);
                            player.m_36356_(new ItemStack(Items.f_42583_)); // Rotten Flesh
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:skeleton") || type.equals("minecraft:stray")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), 2.0f);
                            player.m_36356_(new ItemStack(Items.f_42412_)); // Bone
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:enderman")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), mob.m_21233_() * 0.5f);
                            player.m_36356_(new ItemStack(Items.f_42584_)); // Ender Pearl
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:witch")) {
                            boolean nearLava = false;
                            BlockPos pos = player.m_20183_();
                            // The lava scan covers the 7 by 3 by 7 box of 147 positions around the
                            // player's block position and stops at the first fluid in
                            // FluidTags.f_13132_.
                            for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-3, -1, -3), pos.m_7918_(3, 1, 3))) {
                                if (player.m_9236_().m_6425_(p).m_205070_(net.minecraft.tags.FluidTags.f_13132_)) {
                                    nearLava = true;
                                    break;
                                }
                            }
                            // Branch order decides the effect. BLOCK light below 7 wins first,
                            // then nearby lava, then m_20069_, then the fallback. The first three
                            // last 600 and the fallback 200. The witch is neither hurt nor drops
                            // anything.
                            if (player.m_9236_().m_45517_(net.minecraft.world.level.LightLayer.BLOCK, pos) < 7) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
                            } else if (nearLava) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 0));
                            } else if (player.m_20069_()) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 600, 0));
                            } else {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
                            }
                            event.setCanceled(true);
                            return;
                        } else if (type.equals("minecraft:spider")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), 2.0f);
                            player.m_36356_(new ItemStack(Items.f_42401_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:cave_spider")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), mob.m_21233_() * 0.5f);
                            player.m_36356_(new ItemStack(Items.f_42591_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:blaze")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), mob.m_21233_() * 0.5f);
                            player.m_36356_(new ItemStack(Items.f_42585_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:slime")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), 2.0f);
                            player.m_36356_(new ItemStack(Items.f_42518_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:magma_cube")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), mob.m_21233_() * 0.5f);
                            player.m_36356_(new ItemStack(Items.f_42542_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:evoker")) {
                            player.m_36356_(new ItemStack(Items.f_42747_));
                            // Health goes to zero first, so the mob dies for real and leaves the level.
                            mob.m_21153_(0.0f);
                            mob.m_6667_(mob.m_269291_().m_269264_());
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:iron_golem")) {
                            // The iron golem takes a flat 40.0, unlike the halved-maximum
                            // branches.
                            mob.m_6469_(mob.m_269291_().m_269264_(), 40.0f);
                            player.m_36356_(new ItemStack(Items.f_42416_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:drowned")) {
                            ItemStack held = mob.m_21205_();
                            // The drowned gives up its main-hand stack only when it is
                            // Items.f_42713_. A copy goes to the player and the slot becomes
                            // ItemStack.f_41583_. The interaction is cancelled even when the item
                            // does not match.
                            if (held.m_41720_() == Items.f_42713_) {
                                player.m_36356_(held.m_41777_());
                                mob.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                            }
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:husk")) {
                            // The husk removes MobEffects.f_19612_ from the player only if it is
                            // present; the mob itself is untouched.
                            if (player.m_21023_(MobEffects.f_19612_)) {
                                player.m_21195_(MobEffects.f_19612_);
                            }
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:ghast") || type.equals("minecraft:ravager") || type.equals("minecraft:zoglin") || type.equals("minecraft:zombie_horse") || type.equals("minecraft:skeleton_horse")) {
                            // These five types, and the wither branch below, call m_20329_ with
                            // the mob instead of dealing damage or giving items.
                            player.m_20329_(mob);
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:phantom")) {
                            mob.m_6469_(mob.m_269291_().m_269264_(), mob.m_21233_() * 0.5f);
                            player.m_36356_(new ItemStack(Items.f_42714_));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:shulker")) {
                            player.m_36356_(new ItemStack(Items.f_42748_));
                            // Health goes to zero first, so the mob dies for real and leaves the level.
                            mob.m_21153_(0.0f);
                            mob.m_6667_(mob.m_269291_().m_269264_());
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:snow_golem")) {
                            player.m_36356_(new ItemStack(Items.f_42452_, 16));
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:wither_skeleton")) {
                            player.m_36356_(new ItemStack(Items.f_41951_));
                            // The wither skeleton branch hurts the player, not the mob, for 2.0
                            // after giving the stack.
                            player.m_6469_(player.m_269291_().m_269264_(), 2.0f);
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:wither")) {
                            player.m_20329_(mob);
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:piglin") || type.equals("minecraft:piglin_brute") ||
                                   type.equals("minecraft:endermite") || type.equals("minecraft:silverfish")) {
                            // Piglins, brutes, endermites and silverfish only cancel the
                            // interaction; the next branch does the same for five more types.
                            event.setCanceled(true);
                        } else if (type.equals("minecraft:pillager") || type.equals("minecraft:vindicator") ||
                                   type.equals("minecraft:vex") || type.equals("minecraft:bee") || type.equals("minecraft:bat")) {
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for each living entity on every tick. Server players get the advancement check.
     * Absorbed mobs get particles on one side, and on the other get owner guarding, the kamikaze
     * countdown and creeper targeting every 10 ticks while the owner is found in the mob's level.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                triggerAdvancements(player, cap);
            });
        }

        if (event.getEntity() instanceof Mob) {
            Mob mob = (Mob) event.getEntity();
            if (mob.getPersistentData().m_128471_("IsAbsorbed")) {
                // Visual feedback for absorbed mobs
                if (mob.m_9236_().f_46443_) {
                    if (mob.f_19797_ % 20 == 0) {
                        mob.m_9236_().m_7106_(net.minecraft.core.particles.ParticleTypes.f_123748_, 
                            mob.m_20208_(0.5), mob.m_20187_() + 0.5, mob.m_20262_(0.5), 0.0, 0.1, 0.0);
                    }
                } else {
                    if (mob.f_19797_ % 10 == 0) {
                        UUID ownerUUID = mob.getPersistentData().m_128342_("OwnerUUID");
                        // If m_46003_ finds no owner for OwnerUUID it returns null and nothing
                        // below runs on that check, including the kamikaze countdown.
                        Player owner = mob.m_9236_().m_46003_(ownerUUID);
                        if (owner != null) {
                            // Protect owner: target mobs attacking owner first if possible
                            if (owner.m_21188_() != null && owner.m_21188_().m_6084_()) {
                                mob.m_6710_(owner.m_21188_());
                            } else if (owner.m_21214_() != null && owner.m_21214_() != mob && owner.m_21214_().m_6084_()) {
                                mob.m_6710_(owner.m_21214_());
                            }

                            // Kamikaze Logic
                            if (mob.getPersistentData().m_128471_("Kamikaze")) {
                                // KamikazeTicks is read before it is incremented, and only every
                                // 10 ticks. kTicks > 100 therefore first holds on the 102nd check,
                                // about 1010 ticks after the first. A missing key reads as 0, so
                                // the count starts from zero.
                                int kTicks = mob.getPersistentData().m_128451_("KamikazeTicks");
                                mob.getPersistentData().m_128405_("KamikazeTicks", kTicks + 1);

                                // An explosion of power 3, after which the mob is removed. A
                                // vertical collision counts only off the ground, as standing is one.
                                if (mob.f_19862_ || (mob.f_19863_ && !mob.m_20096_()) || kTicks > 100) {
                                    mob.m_9236_().m_254849_(mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 3.0f, net.minecraft.world.level.Level.ExplosionInteraction.MOB);
                                    mob.m_146870_();
                                }
                            }

                            // Creeper Target/Explosion Logic
                            if (mob instanceof Creeper && mob.getPersistentData().m_128403_("CreeperTarget")) {
                                // CreeperTarget is looked up by UUID in the ServerLevel on each
                                // check. The key is dropped once the entity is gone, is not a
                                // LivingEntity, or fails m_6084_, and the creeper then follows
                                // only the owner-guard targeting above.
                                Entity cTarget = ((ServerLevel) mob.m_9236_()).m_8791_(mob.getPersistentData().m_128342_("CreeperTarget"));
                                if (cTarget instanceof LivingEntity && cTarget.m_6084_()) {
                                    mob.m_6710_((LivingEntity) cTarget);
                                } else {
                                    mob.getPersistentData().m_128473_("CreeperTarget");
                                }
                            }
                        }
                    }
                }

                // This check uses the entity type's toString and runs every tick on both sides. It
                // holds dig_cooldown at 1000000 and turns a DIGGING pose back to STANDING.
                if (mob.m_6095_().toString().contains("warden")) {
                    mob.getPersistentData().m_128405_("dig_cooldown", 1000000);
                    if (mob instanceof Warden && ((Warden)mob).m_20089_() == net.minecraft.world.entity.Pose.DIGGING) {
                        ((Warden)mob).m_20124_(net.minecraft.world.entity.Pose.STANDING);
                    }
                }
            }
        }
    }

    /**
     * Stops an absorbed mob from taking its owner as a new target by replacing that target with
     * null; any other target change passes unchanged.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof Mob) {
            Mob mob = (Mob) event.getEntity();
            if (mob.getPersistentData().m_128471_("IsAbsorbed")) {
                UUID ownerUUID = mob.getPersistentData().m_128342_("OwnerUUID");
                if (event.getNewTarget() != null && event.getNewTarget().m_20148_().equals(ownerUUID)) {
                    event.setNewTarget(null);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Only an attack made while m_6144_ is true sets a creeper target. The search covers a
        // 64-box around the player, and the break means at most one owned absorbed creeper, the
        // first in the returned list, stores the attacked entity's UUID as CreeperTarget.
        if (event.getEntity().m_6144_()) {
            Player player = event.getEntity();
            List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(64.0));
            for (Entity e : entities) {
                if (e instanceof Creeper && e.getPersistentData().m_128471_("IsAbsorbed")) {
                    if (e.getPersistentData().m_128342_("OwnerUUID").equals(player.m_20148_())) {
                        e.getPersistentData().m_128362_("CreeperTarget", event.getTarget().m_20148_());
                        player.m_5661_(Component.m_237113_("§cTarget set for Creeper!"), true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * When an absorbed mob dies, the entry with its UUID is removed from the owner's list and the
     * whole list is sent to the owner. If the owner is not found in the mob's level, the entry
     * stays in the list.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().getPersistentData().m_128471_("IsAbsorbed")) {
            if (event.getEntity().getPersistentData().m_128403_("OwnerUUID")) {
                UUID ownerUUID = event.getEntity().getPersistentData().m_128342_("OwnerUUID");
                if (ownerUUID != null) {
                    Player owner = event.getEntity().m_9236_().m_46003_(ownerUUID);
                    if (owner != null) {
                        owner.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                            // Remove specific entity by UUID
                            cap.removeMobByEntityUUID(event.getEntity().m_20148_());
                            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) owner), new SyncAbsorbedMobsS2CPacket(cap.getAbsorbedMobs()));
                        });
                    }
                }
            }
        }
    }

    /**
     * On conversion the absorption keys are copied to the new entity. The owner's matching tag is
     * rewritten with the new UUID and registry id, so later lookups by entityUUID still find it.
     * Only the first matching tag changes, and no sync packet is sent here, unlike onLivingDeath.
     */
    @SubscribeEvent
    public static void onLivingConversion(net.minecraftforge.event.entity.living.LivingConversionEvent.Post event) {
        Entity oldEntity = event.getEntity();
        Entity newEntity = event.getOutcome();

        if (oldEntity.getPersistentData().m_128471_("IsAbsorbed")) {
            if (oldEntity.getPersistentData().m_128403_("OwnerUUID")) {
                UUID ownerUUID = oldEntity.getPersistentData().m_128342_("OwnerUUID");
                
                newEntity.getPersistentData().m_128362_("OwnerUUID", ownerUUID);
                newEntity.getPersistentData().m_128379_("IsAbsorbed", true);

                Player owner = oldEntity.m_9236_().m_46003_(ownerUUID);
                if (owner != null) {
                    owner.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                        List<net.minecraft.nbt.CompoundTag> absorbed = cap.getAbsorbedMobs();
                        for (net.minecraft.nbt.CompoundTag mobTag : absorbed) {
                            if (mobTag.m_128403_("entityUUID") && mobTag.m_128342_("entityUUID").equals(oldEntity.m_20148_())) {
                                mobTag.m_128362_("entityUUID", newEntity.m_20148_());
                                mobTag.m_128359_("id", net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(newEntity.m_6095_()).toString());
                                break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Three independent checks run on each hurt event: the attacking player may gain DE, a hurt
     * player may activate PE, and an absorbed victim may be shielded.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getSource().m_7639_();
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                // DE grows by 1.0 per hit dealt, but only once the attacker's de_active progress
                // reports m_8193_. If the advancement is not found, adv is null and there is no
                // gain.
                Advancement adv = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("telvebex:de_active"));
                if (adv != null && player.m_8960_().m_135996_(adv).m_8193_()) {
                    cap.addDe(1.0);
                }
            });
        }

        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                // PE activation is a roll on each hit taken. While PE is inactive, a value under
                // 0.05 from m_188500_ switches it on and awards pe_active's trigger criterion. It
                // also sends a sync at once instead of waiting for the 4-tick cycle.
                if (!cap.isPeActive() && player.m_217043_().m_188500_() < 0.05) {
                    cap.setPeActive(true);
                    // The cast requires the hurt player to be a ServerPlayer.
                    ServerPlayer sp = (ServerPlayer) player;
                    sp.m_8960_().m_135988_(sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("telvebex:pe_active")), "trigger");
                    ModNetwork.CHANNEL.sendTo(new com.telvebex.network.SyncDataS2CPacket(cap), sp.f_8906_.f_9742_, net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT);
                }
            });
        }

        // Absorbed mobs ignore hits from their owner, and absorbed snow golems ignore every hit.
        // Both checks run only when OwnerUUID is present.
        if (event.getEntity().getPersistentData().m_128471_("IsAbsorbed")) {
            LivingEntity entity = event.getEntity();
            UUID ownerUUID = entity.getPersistentData().m_128342_("OwnerUUID");
            if (ownerUUID != null) {
                Entity attacker = event.getSource().m_7639_();
                if (attacker instanceof Player && attacker.m_20148_().equals(ownerUUID)) {
                    event.setCanceled(true);
                    return;
                }
                // Absorbed snow golems take no damage
                String type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
                if (type.equals("minecraft:snow_golem")) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Plays a sound at the player, then queues ten tasks on the server executor, one for each step
     * from 1 to 10 along the look vector captured now. Each task reads the player's position when
     * it runs. It hits each LivingEntity other than the player in a box 4 wide and 4 tall,
     * starting 1 below the point: 15.0 with fire, otherwise 8.0. Both add 0.5 upward plus half the
     * look vector.
     */
    private static void summonCyclone(Player player, boolean fire) {
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                SoundEvents.f_12230_, 
                net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
        
        Vec3 look = player.m_20154_();
        ServerLevel level = (ServerLevel) player.m_9236_();
        
        for (int i = 1; i <= 10; i++) {
            // dist copies the loop index into an effectively final local, so each lambda keeps its
            // own step.
            int dist = i;
            player.m_20194_().execute(() -> {
                Vec3 pos = player.m_20182_().m_82549_(look.m_82490_(dist));
                if (fire) {
                    level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 20, 0.5, 1.0, 0.5, 0.1);
                    AABB aabb = new AABB(pos.f_82479_ - 2.0, pos.f_82480_ - 1.0, pos.f_82481_ - 2.0, pos.f_82479_ + 2.0, pos.f_82480_ + 3.0, pos.f_82481_ + 2.0);
                    List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> e != player);
                    for (LivingEntity e : targets) {
                        e.m_6469_(player.m_269291_().m_269075_(player), 15.0f);
                        e.m_20256_(e.m_20184_().m_82520_(0, 0.5, 0).m_82549_(look.m_82490_(0.5)));
                    }
                } else {
                    level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 20, 0.5, 1.0, 0.5, 0.1);
                    AABB aabb = new AABB(pos.f_82479_ - 2.0, pos.f_82480_ - 1.0, pos.f_82481_ - 2.0, pos.f_82479_ + 2.0, pos.f_82480_ + 3.0, pos.f_82481_ + 2.0);
                    List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> e != player);
                    for (LivingEntity e : targets) {
                        e.m_6469_(player.m_269291_().m_269075_(player), 8.0f);
                        e.m_20256_(e.m_20184_().m_82520_(0, 0.5, 0).m_82549_(look.m_82490_(0.5)));
                    }
                }
            });
        }
    }

    /**
     * Called from onLivingTick on every tick for each server player, so pe_active is awarded again
     * each tick while PE is active.
     */
    private static void triggerAdvancements(ServerPlayer player, IPlayerData data) {
        // pe_active is granted while PE is active
        if (data.isPeActive()) {
            grantAdvancement(player, "pe_active");
        }
    }

    private static void grantAdvancement(ServerPlayer player, String name) {
        Advancement adv = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("telvebex", name));
        if (adv != null) {
            // The criterion is trigger for pe_active and zero_hunger and reached_level for any
            // other name. A name with no matching advancement does nothing.
            String criterion = name.equals("pe_active") || name.equals("zero_hunger") ? "trigger" : "reached_level";
            player.m_8960_().m_135988_(adv, criterion);
        }
    }
}
