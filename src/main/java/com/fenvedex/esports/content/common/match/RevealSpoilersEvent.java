/*
 * Marker EventBus event; MatchPresenter forwards it to its view and logs analytics.
 */
package com.fenvedex.esports.content.common.match;

public class RevealSpoilersEvent {

    public interface Listener {
        void onEvent(RevealSpoilersEvent event);
    }

}
