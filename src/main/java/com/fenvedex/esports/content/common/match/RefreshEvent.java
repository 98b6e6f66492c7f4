/*
 * Marker posted on the EventBus; MatchPresenter reacts by refetching without progress.
 */
package com.fenvedex.esports.content.common.match;

public class RefreshEvent {

    public interface Listener {
        void onEvent(RefreshEvent event);
    }

}
