// Stand-in for the game's sword (not the game's code): base damage plus the tier's bonus; each hit wears it.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties);
        this.attackDamage = damage + tier.getAttackDamageBonus();
        this.attackSpeed = speed;
    }

    @Override public float getAttackDamage() { return attackDamage; }
    public float getAttackSpeed() { return 4 + attackSpeed; }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> {});
        return true;
    }
}
