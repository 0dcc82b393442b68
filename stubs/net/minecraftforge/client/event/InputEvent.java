// Stand-in for Forge's input events (not Forge's code).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Posted for each key pressed or released. */
    public static class Key extends InputEvent {
    }
}
