// Stand-in for Forge's key context type (not Forge's code).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
