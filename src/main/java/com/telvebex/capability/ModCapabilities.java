/*
 * Resolves the Forge capability handle for IPlayerData from a type token, and registers the
 * interface when the capability registration event is passed in.
 */
package com.telvebex.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class ModCapabilities {

    public static final Capability<IPlayerData> PLAYER_DATA = CapabilityManager.get(new CapabilityToken<IPlayerData>() {});

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IPlayerData.class);
    }
}
