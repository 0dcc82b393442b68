/*
 * Declares ten client key bindings with default keys Y, V, B, N, Z, X, C, K, R and G, all under
 * one Controls category. registerKeys builds each KeyMapping and hands it to
 * RegisterKeyMappingsEvent, so the static fields stay null until that event has fired. Any code
 * reading them must run after the event and only on the client.
 */
package com.telvebex.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class ModKeybindings {
    /**
     * These fields are public and non-final so registerKeys can assign them. Anything that reads
     * one before registration gets null.
     */
    public static KeyMapping KEY_CONVERT;
    public static KeyMapping KEY_WHEEL_1;
    public static KeyMapping KEY_WHEEL_2;
    public static KeyMapping KEY_WHEEL_3;
    public static KeyMapping KEY_SLOT_Z;
    public static KeyMapping KEY_SLOT_X;
    public static KeyMapping KEY_SLOT_C;
    public static KeyMapping KEY_INFO;
    public static KeyMapping KEY_HEAL;
    public static KeyMapping KEY_LEVEL;

    /**
     * Does nothing; bindings are created only in registerKeys, so calling this neither creates nor
     * registers a key.
     */
    public static void register() {
        // Intentionally empty
    }

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // IN_GAME limits the key to play with no screen open. The id is both the translation key
        // shown in Controls and the name under which a rebinding is saved, and the category string
        // groups all ten under one heading.
        KEY_CONVERT = new KeyMapping("key.telvebex.convert",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Y,
            "key.categories.telvebex");

        KEY_WHEEL_1 = new KeyMapping("key.telvebex.wheel1",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.telvebex");

        KEY_WHEEL_2 = new KeyMapping("key.telvebex.wheel2",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            "key.categories.telvebex");

        KEY_WHEEL_3 = new KeyMapping("key.telvebex.wheel3",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_N,
            "key.categories.telvebex");

        KEY_SLOT_Z = new KeyMapping("key.telvebex.slot_z",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            "key.categories.telvebex");

        KEY_SLOT_X = new KeyMapping("key.telvebex.slot_x",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            "key.categories.telvebex");

        KEY_SLOT_C = new KeyMapping("key.telvebex.slot_c",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "key.categories.telvebex");

        // The field is KEY_INFO but the id is key.telvebex.guide. The lang files and the
        // stored options follow the string, not the field name.
        KEY_INFO = new KeyMapping("key.telvebex.guide",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.categories.telvebex");

        KEY_HEAL = new KeyMapping("key.telvebex.heal",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.telvebex");

        KEY_LEVEL = new KeyMapping("key.telvebex.level",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.telvebex");

        // Only mappings passed to event.register appear in Controls and get their saved rebinding
        // loaded. A field created above but left out here would exist but never be listed.
        event.register(KEY_CONVERT);
        event.register(KEY_WHEEL_1);
        event.register(KEY_WHEEL_2);
        event.register(KEY_WHEEL_3);
        event.register(KEY_SLOT_Z);
        event.register(KEY_SLOT_X);
        event.register(KEY_SLOT_C);
        event.register(KEY_INFO);
        event.register(KEY_HEAL);
        event.register(KEY_LEVEL);
    }
}
