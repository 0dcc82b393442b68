// Stand-in for the game's command helpers (not the game's code).
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String word) { return new LiteralArgumentBuilder<>(word); }
}
