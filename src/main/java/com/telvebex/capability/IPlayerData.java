/*
 * Declares the per-player state the mod keeps: three pools named NE, PE and DE, the chosen
 * character, numbered selection slots with cooldowns, absorbed-mob records, movement toggles and
 * level data. PlayerData is the implementation, and ModCapabilities exposes this interface as a
 * Forge capability for reaching that state. The setters in PlayerData clamp or ignore out-of-range
 * input instead of throwing.
 */
package com.telvebex.capability;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public interface IPlayerData {

    // NE
    double getNe();
    /**
     * In PlayerData the set, add and drain calls of each pool all pass through its setter, which
     * clamps to zero and the matching max.
     */
    void setNe(double ne);
    double getMaxNe();
    void addNe(double amount);
    void drainNe(double amount);

    // PE
    double getPe();
    void setPe(double pe);
    double getMaxPe();
    void addPe(double amount);
    void drainPe(double amount);

    // DE
    double getDe();
    void setDe(double de);
    double getMaxDe();
    void addDe(double amount);
    void drainDe(double amount);
    boolean isDeActivated();
    void setDeActivated(boolean activated);

    // Character
    String getCharacter();
    void setCharacter(String character);

    // Speed level 1-6
    int getSpeedLevel();
    void setSpeedLevel(int level);

    // Target tracking
    UUID getTargetUUID();
    void setTargetUUID(UUID uuid);

    // Distance adjuster 1-30
    int getDistanceAdjuster();
    void setDistanceAdjuster(int distance);

    // Wheel item slots (1,2,3)
    String getWheelSlot(int slot);
    /**
     * Slots are numbered 1 to 3; PlayerData returns an empty string for other numbers and ignores
     * writes to them.
     */
    void setWheelSlot(int slot, String registryName);

    // Cooldowns per wheel slot
    long getCooldown(int slot);
    /**
     * Uses the same 1 to 3 numbering as the wheel slots; other numbers read as 0.
     */
    void setCooldown(int slot, long readyAtMs);

    // Zero hunger
    boolean isZeroHunger();
    void setZeroHunger(boolean value);

    // Joined before flag
    boolean hasJoinedBefore();
    void setJoinedBefore(boolean value);

    // Active transformation
    String getActiveTransformation();
    void setActiveTransformation(String transId);

    // Active toggle abilities
    boolean isToggleActive(String abilityName);
    void setToggleActive(String abilityName, boolean active);

    // Quick creation item slots (1,2)
    String getQuickCreateSlot(int slot);
    void setQuickCreateSlot(int slot, String itemId);

    // Absorbed mobs
    List<CompoundTag> getAbsorbedMobs();
    /**
     * PlayerData drops the mob silently when its housing cost would push the total over
     * getMaxHousing.
     */
    void addAbsorbedMob(CompoundTag mobTag);
    /**
     * Removing an entry shifts later indexes down, and PlayerData moves the quick summon slot
     * along with them.
     */
    void removeAbsorbedMob(int index);
    int getQuickSummonSlot();
    void setQuickSummonSlot(int index);
    double getTotalHousingSpace();

    // Summon tracking
    boolean isMobSummoned(int index);
    /**
     * The summoned flag and UUID live inside the stored mob tag, so they persist with it.
     */
    void setMobSummoned(int index, boolean summoned, java.util.UUID entityUUID);
    void removeMobByEntityUUID(java.util.UUID entityUUID);

    // NE/PE allocation
    boolean isAutoNeToPe();
    void setAutoNeToPe(boolean v);
    boolean isAutoPeToNe();
    void setAutoPeToNe(boolean v);
    boolean isPeActive();
    void setPeActive(boolean v);

    // Running tracking
    double getRunningDistance();
    void setRunningDistance(double dist);
    double getLastX();
    void setLastPos(double x, double y, double z);
    double getLastY();
    double getLastZ();

    // Levels and XP
    int getPlayerLevel();
    void setPlayerLevel(int level);
    double getPlayerXp();
    void addPlayerXp(double xp);
    int getPowerLevel(String character);
    void setPowerLevel(String character, int level);
    void addPowerXp(String character, double xp);
    void removePlayerLevel(int amount);
    void removePowerLevel(String character, int amount);
    double getPowerXp(String character);
    double getMaxHousing();

    // Movement toggles and speed damage
    boolean isJumpBoostActive();
    void setJumpBoostActive(boolean active);
    boolean isSlowFallingActive();
    void setSlowFallingActive(boolean active);
    float getSpeedDamageMultiplier();
    
    // Gravity output (default 10)
    int getGravityOutput();
    void setGravityOutput(int value);

    int getCreationIndex();
    void setCreationIndex(int index);

    int getAbsorbIndex();
    void setAbsorbIndex(int index);
}
