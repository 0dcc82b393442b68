// Stand-in for Forge's listener priorities (not Forge's code); earlier constants run first.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
