/*
 * Parcelable game entry with a label, a URL and its streams. The label is translated through the
 * localizer held by the application graph.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

public class GameStream extends ParcelableModel {
    public static final Creator<GameStream> CREATOR = new Creator<GameStream>() {
        @Override public GameStream createFromParcel(final Parcel in) { return (GameStream) new GameStream().initFields(in); }
        @Override public GameStream[] newArray(final int size) { return new GameStream[size]; }
    };

    public String game_label;
    public Stream[] streams;
    public String game_url;
    public String game_label_translation_key;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(game_label);
        // Streams are written as a typed array between the two strings, so readFromParcel must
        // recreate them with Stream.CREATOR at that same position.
        dest.writeTypedArray(streams, flags);
        dest.writeString(game_url);
        dest.writeString(game_label_translation_key);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        game_label = in.readString();
        streams = in.createTypedArray(Stream.CREATOR);
        game_url = in.readString();
        game_label_translation_key = in.readString();
    }

    /**
     * Fetches the localizer from the application graph on each call and hands it the translation
     * key together with the raw label.
     */
    public String getLocalizedLabel() {
        return ScoreApplication.getGraph().getLocalizer().translateString(game_label_translation_key, game_label);
    }
}
