// Stand-in for the game's poses (not the game's code): those the mod names.
package net.minecraft.world.entity;

public enum Pose { STANDING, DIGGING }
