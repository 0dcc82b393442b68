// Stand-in for Forge's input events (not Forge's code): a key pressed or released.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key;
        private final int action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }

        /** 1 for a press, 0 for a release. */
        public int getAction() { return action; }
    }
}
