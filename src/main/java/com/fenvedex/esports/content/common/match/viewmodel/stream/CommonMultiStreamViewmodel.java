/*
 * Stream row for a game with several streams. A click opens a bottom sheet dialog listing all of
 * them rather than launching a single link. It then tags analytics with the fixed tag "stream" and
 * a flag saying whether the list was non-empty. Equality compares only the stream lists.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stream;

import android.view.View;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.match.view.stream.GameStreamBottomSheetDialog;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.model.Stream;

import java.util.List;

public class CommonMultiStreamViewmodel extends CommonStreamViewmodel {

    private final List<Stream> streams;

    public CommonMultiStreamViewmodel(List<Stream> streams, String title, Match match, int gameNumber, boolean isLive) {
        super(match, title, gameNumber, isLive);
        this.streams = streams;
    }

    @Override
    public void onClick(View v) {
        new GameStreamBottomSheetDialog(v.getContext())
            .setPageId(match.api_uri)
            .setSlug(match.getSlug())
            .setTitle(title)
            .setStreams(streams)
            .setGameNumber(gameNumber)
            .show();
        // Tagged after the dialog is shown; an empty list still opens the dialog and reports
        // false.
        ScoreApplication.getGraph().getScoreAnalytics().tagStreamGameButtonClick(match.getSlug(),
                match.api_uri,
                "stream",
                !streams.isEmpty());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of any other class, subclasses included, is never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        CommonMultiStreamViewmodel that = ((CommonMultiStreamViewmodel) o);

        return !(streams != null ? !streams.equals(that.streams) : that.streams != null);
    }
}
