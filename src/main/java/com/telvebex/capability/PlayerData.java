/*
 * Holds one player's mod state in memory and converts it to and from an NBT compound for saving.
 * Pools and settings are clamped in their setters, slot arrays are numbered from 1 at the
 * interface and from 0 inside, and absorbed mobs are kept as raw compound tags whose housing cost
 * is looked up by entity id. Mob tags carry their own summoned flag and entity UUID, so summon
 * state is saved with the list. serializeNBT and deserializeNBT use the same keys, and the reader
 * supplies defaults for some keys a tag may lack.
 */
package com.telvebex.capability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class PlayerData implements IPlayerData {

    /**
     * Pools start empty; each is kept between 0 and its MAX constant by the setters below.
     */
    private double ne = 0;
    private double pe = 0;
    private static final double MAX_NE = 1000;
    private static final double MAX_PE = 500;
    private double de = 0;
    private static final double MAX_DE = 400;
    private boolean deActivated = false;
    private int speedLevel = 1;
    private String character = "";
    private UUID targetUUID = null;
    /**
     * Default 10 matches the fallback used by deserializeNBT and lies inside the 1 to 30 clamp.
     */
    private int distanceAdjuster = 10;
    /**
     * Index 0 backs slot 1; all three start as empty strings.
     */
    private final String[] wheelSlots = {"", "", ""};
    /**
     * Same indexing as wheelSlots.
     */
    private final long[] cooldowns = {0, 0, 0};
    private boolean zeroHunger = false;
    private boolean joinedBefore = false;
    private String activeTransformation = "";
    /**
     * A set, so enabling an ability twice stores it once, and one disable removes it.
     */
    private final Set<String> activeToggles = new HashSet<>();
    /**
     * These start as "none", the same value returned for an invalid slot and used when a saved tag
     * lacks the key.
     */
    private final String[] quickCreateSlots = {"none", "none"};

    // Absorbed Mobs
    private final List<CompoundTag> absorbedMobs = new ArrayList<>();
    /**
     * -1 when no mob is selected; removeAbsorbedMob keeps this index on the same mob or resets it
     * to -1.
     */
    private int quickSummonSlot = -1;

    /**
     * Housing cost per entity id: ids not listed cost 1.0, endermites and silverfish are cheapest
     * at 0.25 and ravagers cost most at 25.0. Several cases share a value but stay separate
     * labels; listing one id in two cases would not compile, since string switch labels must be
     * unique.
     */
    public static double getMobHousingSpace(String id) {
        return switch (id) {
            case "minecraft:zombie", "minecraft:skeleton", "minecraft:bee", "minecraft:vex" -> 1.0;
            case "minecraft:bat" -> 0.5;
            case "minecraft:zombie_horse", "minecraft:skeleton_horse", "minecraft:phantom", "minecraft:shulker" -> 2.0;
            case "minecraft:snow_golem" -> 1.0;
            case "minecraft:creeper" -> 3.0;
            case "minecraft:enderman", "minecraft:vindicator", "minecraft:piglin_brute" -> 5.0;
            case "minecraft:zoglin", "minecraft:ghast" -> 10.0;
            case "minecraft:iron_golem", "minecraft:elder_guardian" -> 20.0;
            case "minecraft:ravager" -> 25.0;
            case "minecraft:pillager", "minecraft:piglin", "minecraft:zombie_piglin", "minecraft:squid", "minecraft:drowned", "minecraft:husk", "minecraft:guardian" -> 2.0;
            case "minecraft:spider", "minecraft:cave_spider" -> 3.0;
            case "minecraft:witch" -> 4.0;
            case "minecraft:blaze" -> 6.0;
            case "minecraft:magma_cube", "minecraft:slime" -> 3.0;
            case "minecraft:endermite", "minecraft:silverfish" -> 0.25;
            case "minecraft:wither_skeleton" -> 2.0;
            default -> 1.0;
        };
    }

    /**
     * Returns the backing list itself, so changes made through it are seen by every method here,
     * including the housing total.
     */
    @Override public List<CompoundTag> getAbsorbedMobs() { return absorbedMobs; }
    @Override public void addAbsorbedMob(CompoundTag mobTag) {
        // The new mob's cost is added to the current total before comparing, so a mob that exactly
        // reaches the limit is accepted. Example: for the absorb character with 90.0 used, a
        // zombie (1.0) gives 91.0 and is stored, while a ravager (25.0) gives 115.0 and is
        // dropped. For other characters the limit is 0.0 and every cost is at least 0.25, so
        // nothing is stored.
        double space = getTotalHousingSpace() + getMobHousingSpace(mobTag.m_128461_("id"));
        if (space <= getMaxHousing()) {
            absorbedMobs.add(mobTag);
        }
    }
    @Override public void removeAbsorbedMob(int index) {
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < absorbedMobs.size()) {
            absorbedMobs.remove(index);
            // Keeps the selection on the same mob: with the slot at 3, removing index 1 moves it
            // to 2, removing index 3 resets it to -1, and removing index 5 leaves it at 3.
            if (quickSummonSlot == index) quickSummonSlot = -1;
            else if (quickSummonSlot > index) quickSummonSlot--;
        }
    }
    @Override public int getQuickSummonSlot() { return quickSummonSlot; }
    @Override public void setQuickSummonSlot(int index) { this.quickSummonSlot = index; }
    /**
     * Summed from the stored ids on each call rather than cached, so it follows any change to the
     * list.
     */
    @Override public double getTotalHousingSpace() {
        double total = 0;
        for (CompoundTag tag : absorbedMobs) {
            total += getMobHousingSpace(tag.m_128461_("id"));
        }
        return total;
    }

    @Override
    public boolean isMobSummoned(int index) {
        if (index >= 0 && index < absorbedMobs.size()) {
            // Read from the mob's own tag; out-of-range indexes report false.
            return absorbedMobs.get(index).m_128471_("summoned");
        }
        return false;
    }

    @Override
    public void setMobSummoned(int index, boolean summoned, java.util.UUID entityUUID) {
        if (index >= 0 && index < absorbedMobs.size()) {
            CompoundTag tag = absorbedMobs.get(index);
            // The UUID is kept only while summoned and known; unsummoning, or summoning with a
            // null UUID, removes the key so removeMobByEntityUUID cannot match an old entity.
            tag.m_128379_("summoned", summoned);
            if (summoned && entityUUID != null) {
                tag.m_128362_("entityUUID", entityUUID);
            } else {
                tag.m_128473_("entityUUID");
            }
        }
    }

    @Override
    public void removeMobByEntityUUID(java.util.UUID entityUUID) {
        // A null UUID matches nothing.
        if (entityUUID == null) return;
        for (int i = 0; i < absorbedMobs.size(); i++) {
            CompoundTag tag = absorbedMobs.get(i);
            // Returns right after the first match, because removal shifts the later entries and
            // the loop index would then skip one; at most one entry goes per call.
            if (tag.m_128403_("entityUUID") && tag.m_128342_("entityUUID").equals(entityUUID)) {
                removeAbsorbedMob(i);
                return;
            }
        }
    }

    // ---- NE ----
    @Override public double getNe() { return ne; }
    /**
     * Every NE change passes through here and is clamped to 0..1000: with 950 stored, addNe(100)
     * gives 1000 and drainNe(2000) gives 0. A negative amount to addNe acts as a drain.
     */
    @Override public void setNe(double ne) { this.ne = Math.max(0, Math.min(getMaxNe(), ne)); }
    @Override public double getMaxNe() { return MAX_NE; }
    @Override public void addNe(double amount) { setNe(ne + amount); }
    @Override public void drainNe(double amount) { setNe(ne - amount); }

    // ---- PE ----
    @Override public double getPe() { return pe; }
    /**
     * Same clamping as NE with a ceiling of 500.
     */
    @Override public void setPe(double pe) { this.pe = Math.max(0, Math.min(getMaxPe(), pe)); }
    @Override public double getMaxPe() { return MAX_PE; }
    @Override public void addPe(double amount) { setPe(pe + amount); }
    @Override public void drainPe(double amount) { setPe(pe - amount); }

    // ---- DE ----
    @Override public double getDe() { return de; }
    /**
     * Same clamping with a ceiling of 400.
     */
    @Override public void setDe(double de) { this.de = Math.max(0, Math.min(getMaxDe(), de)); }
    @Override public double getMaxDe() { return MAX_DE; }
    @Override public void addDe(double amount) { setDe(de + amount); }
    @Override public void drainDe(double amount) { setDe(de - amount); }
    @Override public boolean isDeActivated() { return deActivated; }
    @Override public void setDeActivated(boolean activated) { this.deActivated = activated; }

    // ---- Character ----
    @Override public String getCharacter() { return character; }
    @Override public void setCharacter(String character) { this.character = character; }

    // ---- Speed ----
    @Override public int getSpeedLevel() { return speedLevel; }
    /**
     * Pinned to 1..6, so 0 becomes 1 and 9 becomes 6; getSpeedDamageMultiplier reads this value.
     */
    @Override public void setSpeedLevel(int level) { this.speedLevel = Math.max(1, Math.min(6, level)); }

    // ---- Target ----
    @Override public UUID getTargetUUID() { return targetUUID; }
    @Override public void setTargetUUID(UUID uuid) { this.targetUUID = uuid; }

    // ---- Distance Adjuster ----
    @Override public int getDistanceAdjuster() { return distanceAdjuster; }
    /**
     * Pinned to 1..30; 45 is stored as 30.
     */
    @Override public void setDistanceAdjuster(int distance) { this.distanceAdjuster = Math.max(1, Math.min(30, distance)); }

    // ---- Wheel Slots ----
    @Override public String getWheelSlot(int slot) { return (slot >= 1 && slot <= 3) ? wheelSlots[slot - 1] : ""; }
    /**
     * Slot numbers 1 to 3 map to array indexes 0 to 2; an invalid number reads as an empty string,
     * and writes to it are dropped without error.
     */
    @Override public void setWheelSlot(int slot, String registryName) {
        if (slot >= 1 && slot <= 3) {
            wheelSlots[slot - 1] = registryName;
        }
    }

    // ---- Cooldowns ----
    @Override public long getCooldown(int slot) { return (slot >= 1 && slot <= 3) ? cooldowns[slot - 1] : 0; }
    /**
     * Invalid slot numbers read as 0 and writes to them are dropped.
     */
    @Override public void setCooldown(int slot, long readyAtMs) { if (slot >= 1 && slot <= 3) cooldowns[slot - 1] = readyAtMs; }

    // ---- Zero Hunger ----
    @Override public boolean isZeroHunger() { return zeroHunger; }
    @Override public void setZeroHunger(boolean value) { this.zeroHunger = value; }

    // ---- Joined before ----
    @Override public boolean hasJoinedBefore() { return joinedBefore; }
    @Override public void setJoinedBefore(boolean value) { this.joinedBefore = value; }

    // ---- Active Transformation ----
    @Override public String getActiveTransformation() { return activeTransformation; }
    @Override public void setActiveTransformation(String transId) { this.activeTransformation = transId; }

    // ---- Active Toggles ----
    @Override public boolean isToggleActive(String abilityName) { return activeToggles.contains(abilityName); }
    @Override public void setToggleActive(String abilityName, boolean active) {
        if (active) activeToggles.add(abilityName);
        else activeToggles.remove(abilityName);
    }

    // ---- Quick Creation slots ----
    @Override public String getQuickCreateSlot(int slot) { return (slot >= 1 && slot <= 2) ? quickCreateSlots[slot - 1] : "none"; }
    /**
     * Only slots 1 and 2 exist; other numbers read as "none" and writes to them are dropped.
     */
    @Override public void setQuickCreateSlot(int slot, String itemId) { if (slot >= 1 && slot <= 2) quickCreateSlots[slot - 1] = itemId; }

    // ---- NE/PE Allocation ----
    private boolean autoNeToPe = false;
    private boolean autoPeToNe = false;
    private boolean peActive = false;
    
    @Override public boolean isAutoNeToPe() { return autoNeToPe; }
    @Override public void setAutoNeToPe(boolean v) { this.autoNeToPe = v; }
    @Override public boolean isAutoPeToNe() { return autoPeToNe; }
    @Override public void setAutoPeToNe(boolean v) { this.autoPeToNe = v; }
    @Override public boolean isPeActive() { return peActive; }
    @Override public void setPeActive(boolean v) { this.peActive = v; }

    // ---- Running Tracking ----
    private double runningDistance = 0;
    /**
     * Running distance and the last coordinates are stored as given, without clamping, and saved
     * under short keys.
     */
    private double lastX = 0;
    private double lastY = 0;
    private double lastZ = 0;

    @Override public double getRunningDistance() { return runningDistance; }
    @Override public void setRunningDistance(double dist) { this.runningDistance = dist; }
    @Override public double getLastX() { return lastX; }
    @Override public double getLastY() { return lastY; }
    @Override public double getLastZ() { return lastZ; }
    @Override public void setLastPos(double x, double y, double z) { this.lastX = x; this.lastY = y; this.lastZ = z; }

    // ---- Serialization ----
    public CompoundTag serializeNBT() {
        // Each key written here is read back under the same name in deserializeNBT; renaming one
        // on only one side loses that value on the next load.
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("ne", ne);
        tag.m_128347_("pe", pe);
        tag.m_128347_("de", de);
        tag.m_128379_("deActivated", deActivated);
        tag.m_128405_("speedLevel", speedLevel);
        tag.m_128359_("character", character);
        if (targetUUID != null) tag.m_128362_("targetUUID", targetUUID);
        tag.m_128405_("distanceAdjuster", distanceAdjuster);
        tag.m_128359_("slot1", wheelSlots[0]);
        tag.m_128359_("slot2", wheelSlots[1]);
        tag.m_128359_("slot3", wheelSlots[2]);
        tag.m_128379_("zeroHunger", zeroHunger);
        tag.m_128379_("joinedBefore", joinedBefore);
        tag.m_128359_("activeTrans", activeTransformation);
        tag.m_128359_("qc1", quickCreateSlots[0]);
        tag.m_128359_("qc2", quickCreateSlots[1]);
        
        ListTag toggleList = new ListTag();
        // HashSet iteration order is unspecified, so list order can differ between saves; loading
        // puts the names back into a set.
        for (String t : activeToggles) toggleList.add(StringTag.m_129297_(t));
        tag.m_128365_("activeToggles", toggleList);
        
        ListTag mobList = new ListTag();
        // The mob tags go in as they are, each with its summoned flag and entity UUID when
        // present.
        for (CompoundTag mobTag : absorbedMobs) mobList.add(mobTag);
        tag.m_128365_("absorbedMobs", mobList);
        tag.m_128405_("quickSummonSlot", quickSummonSlot);
        
        tag.m_128379_("autoNeToPe", autoNeToPe);
        tag.m_128379_("autoPeToNe", autoPeToNe);
        tag.m_128379_("peActive", peActive);
        tag.m_128347_("runDist", runningDistance);
        tag.m_128347_("lx", lastX);
        tag.m_128347_("ly", lastY);
        tag.m_128347_("lz", lastZ);
        
        tag.m_128379_("jumpBoost", jumpBoostActive);
        tag.m_128379_("slowFalling", slowFallingActive);
        tag.m_128405_("gravityOutput", gravityOutput);
        tag.m_128405_("creationIndex", creationIndex);
        tag.m_128405_("absorbIndex", absorbIndex);
        
        tag.m_128405_("playerLevel", playerLevel);
        tag.m_128347_("playerXp", playerXp);
        
        CompoundTag pLevels = new CompoundTag();
        // Each character name becomes a key in a nested compound holding its level as an int;
        // powerXp below does the same with doubles.
        characterPowerLevels.forEach(pLevels::m_128405_);
        tag.m_128365_("powerLevels", pLevels);
        
        CompoundTag pXps = new CompoundTag();
        characterPowerXp.forEach(pXps::m_128347_);
        tag.m_128365_("powerXp", pXps);
        
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Pools are assigned directly rather than through the clamping setters, so the saved
        // values are restored as written.
        this.ne = tag.m_128459_("ne");
        this.pe = tag.m_128459_("pe");
        this.de = tag.m_128459_("de");
        this.deActivated = tag.m_128471_("deActivated");
        // Raised to 1 when the stored value is below 1.
        this.speedLevel = tag.m_128451_("speedLevel");
        if (this.speedLevel < 1) this.speedLevel = 1;
        this.character = tag.m_128461_("character");
        // The key is absent when no target was marked.
        this.targetUUID = tag.m_128403_("targetUUID") ? tag.m_128342_("targetUUID") : null;
        // Keys read through a check on the tag fall back to field defaults when it fails: 10 here,
        // "none" for the quick create slots, -1 for quickSummonSlot, 10 for gravityOutput and 1
        // for playerLevel.
        this.distanceAdjuster = tag.m_128441_("distanceAdjuster") ? tag.m_128451_("distanceAdjuster") : 10;
        this.wheelSlots[0] = tag.m_128461_("slot1");
        this.wheelSlots[1] = tag.m_128461_("slot2");
        this.wheelSlots[2] = tag.m_128461_("slot3");
        this.zeroHunger = tag.m_128471_("zeroHunger");
        this.joinedBefore = tag.m_128471_("joinedBefore");
        this.activeTransformation = tag.m_128461_("activeTrans");
        this.quickCreateSlots[0] = tag.m_128441_("qc1") ? tag.m_128461_("qc1") : "none";
        this.quickCreateSlots[1] = tag.m_128441_("qc2") ? tag.m_128461_("qc2") : "none";
        
        // NBT type ids: 9 = list, 8 = string, 10 = compound
        this.activeToggles.clear();
        // Cleared before reading, so a load replaces the current state instead of merging with it;
        // the mob list and both power maps do the same.
        if (tag.m_128425_("activeToggles", 9)) {
            ListTag toggleList = tag.m_128437_("activeToggles", 8);
            for (int i = 0; i < toggleList.size(); i++) {
                this.activeToggles.add(toggleList.m_128778_(i));
            }
        }
        
        this.absorbedMobs.clear();
        // The type check skips loading when "absorbedMobs" is not a list.
        if (tag.m_128425_("absorbedMobs", 9)) {
            ListTag mobList = tag.m_128437_("absorbedMobs", 10);
            for (int i = 0; i < mobList.size(); i++) {
                this.absorbedMobs.add(mobList.m_128728_(i));
            }
        }
        this.quickSummonSlot = tag.m_128441_("quickSummonSlot") ? tag.m_128451_("quickSummonSlot") : -1;
        
        this.autoNeToPe = tag.m_128471_("autoNeToPe");
        this.autoPeToNe = tag.m_128471_("autoPeToNe");
        this.peActive = tag.m_128471_("peActive");
        this.runningDistance = tag.m_128459_("runDist");
        this.lastX = tag.m_128459_("lx");
        this.lastY = tag.m_128459_("ly");
        this.lastZ = tag.m_128459_("lz");
        
        this.jumpBoostActive = tag.m_128471_("jumpBoost");
        this.slowFallingActive = tag.m_128471_("slowFalling");
        this.gravityOutput = tag.m_128441_("gravityOutput") ? tag.m_128451_("gravityOutput") : 10;
        this.creationIndex = tag.m_128451_("creationIndex");
        this.absorbIndex = tag.m_128451_("absorbIndex");
        
        this.playerLevel = tag.m_128441_("playerLevel") ? tag.m_128451_("playerLevel") : 1;
        this.playerXp = tag.m_128459_("playerXp");
        
        this.characterPowerLevels.clear();
        // Each key of the nested compound is a character name mapped to its level.
        if (tag.m_128441_("powerLevels")) {
            CompoundTag pLevels = tag.m_128469_("powerLevels");
            for (String key : pLevels.m_128431_()) {
                this.characterPowerLevels.put(key, pLevels.m_128451_(key));
            }
        }
        
        this.characterPowerXp.clear();
        if (tag.m_128441_("powerXp")) {
            CompoundTag pXps = tag.m_128469_("powerXp");
            for (String key : pXps.m_128431_()) {
                this.characterPowerXp.put(key, pXps.m_128459_(key));
            }
        }
    }

    // ---- Levels and XP ----
    private int playerLevel = 1;
    private double playerXp = 0.0;
    private final Map<String, Integer> characterPowerLevels = new HashMap<>();
    private final Map<String, Double> characterPowerXp = new HashMap<>();

    @Override public int getPlayerLevel() { return playerLevel; }
    /**
     * Pinned to 1..20; 25 is stored as 20.
     */
    @Override public void setPlayerLevel(int level) { this.playerLevel = Math.max(1, Math.min(20, level)); }
    @Override public double getPlayerXp() { return playerXp; }
    @Override public void addPlayerXp(double xp) {} // Disabled
    /**
     * Characters without an entry report level 1; entries are added only by deserializeNBT.
     */
    @Override public int getPowerLevel(String character) { return characterPowerLevels.getOrDefault(character, 1); }
    @Override public void setPowerLevel(String character, int level) {} // Disabled
    @Override public void addPowerXp(String character, double xp) {} // Disabled
    @Override public void removePlayerLevel(int amount) {} // Disabled
    @Override public void removePowerLevel(String character, int amount) {} // Disabled
    /**
     * Characters without an entry report 0.0 XP.
     */
    @Override public double getPowerXp(String character) { return characterPowerXp.getOrDefault(character, 0.0); }
    @Override public double getMaxHousing() { 
        // Only the "absorb" character gets housing room, 100.0; any other value, including the
        // empty default, gets 0.0, so addAbsorbedMob refuses every mob.
        if (!"absorb".equals(character)) return 0.0;
        return 100.0; 
    }

    // ---- Movement and Indices ----
    private boolean jumpBoostActive = false;
    private boolean slowFallingActive = false;
    /**
     * Defaults to 10, the same fallback deserializeNBT uses; setGravityOutput stores any value
     * without clamping.
     */
    private int gravityOutput = 10;
    private int creationIndex = 0;
    private int absorbIndex = 0;
    
    @Override public int getCreationIndex() { return creationIndex; }
    @Override public void setCreationIndex(int index) { this.creationIndex = index; }
    
    @Override public int getAbsorbIndex() { return absorbIndex; }
    @Override public void setAbsorbIndex(int index) { this.absorbIndex = index; }
    
    @Override public boolean isJumpBoostActive() { return jumpBoostActive; }
    @Override public void setJumpBoostActive(boolean active) { this.jumpBoostActive = active; }
    
    @Override public boolean isSlowFallingActive() { return slowFallingActive; }
    @Override public void setSlowFallingActive(boolean active) { this.slowFallingActive = active; }
    
    @Override 
    public float getSpeedDamageMultiplier() {
        // Any level other than 4, 5 or 6 gives 1.0; those three give 2.0, 3.0 and 5.0.
        return switch(speedLevel) {
            case 4 -> 2.0f;
            case 5 -> 3.0f;
            case 6 -> 5.0f;
            default -> 1.0f;
        };
    }

    @Override public int getGravityOutput() { return gravityOutput; }
    @Override public void setGravityOutput(int value) { this.gravityOutput = value; }
}
