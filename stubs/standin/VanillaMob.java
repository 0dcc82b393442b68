// Stand-in for the game's own mobs (not the game's code): a hostile or a calm mob of any vanilla type; a zombie under water turns into a drowned.
package standin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class VanillaMob {
    private VanillaMob() {}

    static void hostileGoals(Mob mob) {
        mob.f_21345_.m_25352_(0, new FloatGoal(mob));
        mob.f_21345_.m_25352_(2, new MeleeAttackGoal(mob, 1.0, false));
        mob.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(mob, 1.0));
        mob.f_21346_.m_25352_(1, new HurtByTargetGoal(mob));
        mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(mob, Player.class, true));
    }

    /** Zombies, skeletons, endermen and the like: they hunt players and strike. */
    public static class Hostile extends Monster {
        private int underWater;

        public Hostile(EntityType<? extends Monster> type, Level level) {
            super(type, level);
            if (isType("drowned")) m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.f_42713_));
        }

        private boolean isType(String path) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
            return id != null && id.m_135815_().equals(path);
        }

        @Override protected void m_8099_() { hostileGoals(this); }

        @SuppressWarnings("unchecked")
        @Override
        protected void serverAiStep() {
            super.serverAiStep();
            // Counts the AI ticks in a row that a zombie spends in water, and the zombie converts
            // at once on the 41st tick; the game waits 600 ticks and then runs a 300-tick
            // conversion.
            underWater = isType("zombie") && "water".equals(m_9236_().m_8055_(net.minecraft.core.BlockPos.containing(m_20185_(), m_20188_(), m_20189_())).block().fluid) ? underWater + 1 : 0;
            if (underWater > 40) convertTo((EntityType<Hostile>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("drowned")));
        }
    }

    /** Bats, bees and horses: they wander, and hit back only when hurt. */
    public static class Calm extends Mob {
        public Calm(EntityType<? extends Mob> type, Level level) { super(type, level); }

        @Override
        protected void m_8099_() {
            f_21345_.m_25352_(0, new FloatGoal(this));
            f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
            f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8));
        }
    }
}
