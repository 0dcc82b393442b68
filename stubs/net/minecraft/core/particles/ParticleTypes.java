// Stand-in for the game's particle types (not the game's code): those the mod names, by the look their use suggests.
package net.minecraft.core.particles;

/**
 * Each field is a lambda that only reports a minecraft: name, whereas the game's particle types
 * are registered objects carrying rendering data.
 */
public class ParticleTypes {
    private static ParticleOptions of(String name) { return () -> "minecraft:" + name; }

    public static final ParticleOptions f_123744_ = of("flame");
    public static final ParticleOptions f_123746_ = of("enchanted_hit");
    public static final ParticleOptions f_123747_ = of("damage_indicator");
    public static final ParticleOptions f_123748_ = of("heart");
    public static final ParticleOptions f_123750_ = of("happy_villager");
    public static final ParticleOptions f_123755_ = of("dust");
    public static final ParticleOptions f_123760_ = of("portal");
    public static final ParticleOptions f_123762_ = of("smoke");
    public static final ParticleOptions f_123765_ = of("squid_ink");
    public static final ParticleOptions f_123766_ = of("sweep_attack");
    public static final ParticleOptions f_123771_ = of("dragon_breath");
    public static final ParticleOptions f_123796_ = of("cloud");
    public static final ParticleOptions f_123810_ = of("end_rod");
    public static final ParticleOptions f_123812_ = of("explosion_emitter");
    public static final ParticleOptions f_123813_ = of("explosion");
    public static final ParticleOptions f_235902_ = of("sonic_boom");
}
