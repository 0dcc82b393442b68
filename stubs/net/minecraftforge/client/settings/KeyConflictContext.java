// Stand-in for Forge's key contexts (not Forge's code): the one the mod names.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Active while no screen is open. */
    IN_GAME;

    @Override public boolean isActive() { return Minecraft.m_91087_().f_91080_ == null; }
}
