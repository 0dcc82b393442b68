// Stand-in for the game's attribute (not the game's code).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
