package com.fenvedex.esports;

/**
 * Posted on the EventBus when the hide spoilers setting is toggled.
 */
public class HideSpoilersToggledEvent {
    /**
     * Fixed at construction, so every subscriber of one post sees the same value.
     */
    public final boolean isEnabled;

    public HideSpoilersToggledEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
