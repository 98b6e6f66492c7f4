/*
 * Base presenter for a player's info screen. Subclasses create the view and fill in the header and
 * toolbar subtitle. presentInfoData writes birth date with age, birth place and contract end into
 * fixed text views, looking each one up through rootView, so rootView must be assigned before it
 * runs. presentData runs the header step before the info step, and the three-argument form sets
 * the toolbar subtitle first. Dates use long month names in the default locale, computed in UTC. A
 * missing date, or any exception while formatting, shows "-".
 */
package com.fenvedex.esports.content.common.player.info;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class InfoPresenter {
    protected LayoutInflater inflater;
    /**
     * Layout root for every findViewById in presentInfoData; it must be assigned before data is
     * presented.
     */
    protected View rootView;

    public InfoPresenter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void presentImage(String source, ImageView target) {
        ScoreApplication.getGraph().getModel().loadImage(source, target);
    }

    public void presentData(Player player, String competitionName) {
        presentHeaderData(player, competitionName);
        presentInfoData(player);
    }

    public void presentData(Player player, String competitionName, TextView toolbarSubtitle) {
        presentToolbarSubtitle(player, toolbarSubtitle);
        presentData(player, competitionName);
    }

    public abstract View createView(MultiSwipeRefreshLayout swipeRefreshLayout, ViewGroup container);

    protected abstract void presentHeaderData(Player player, String competitionName);

    protected abstract void presentToolbarSubtitle(Player player, TextView toolbarSubtitle);

    protected void presentInfoData(Player player) {
        if (player.birth_date != null) {
            try {
                SimpleDateFormat parse = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
                // The date is shown as its UTC calendar day, so the device's time zone cannot move
                // it to a neighbouring day.
                parse.setTimeZone(TimeZone.getTimeZone("UTC"));
                String birthdate = parse.format(player.birth_date);
                // The age text from resources is appended directly after the date with no
                // separator added here, e.g. "March 4, 1995" followed by the formatted age string.
                String age = rootView.getContext().getString(R.string.common_player_birthdate_age, player.age);
                ((TextView) rootView.findViewById(R.id.txt_birth_date)).setText(birthdate + age);
            } catch (Exception e) {
                ((TextView) rootView.findViewById(R.id.txt_birth_date)).setText("-");
            }
        } else {
            ((TextView) rootView.findViewById(R.id.txt_birth_date)).setText("-");
        }

        ((TextView) rootView.findViewById(R.id.txt_birth_place)).setText(player.getLocalizedBirthPlace());

        if (player.contract_end != null) {
            try {
                SimpleDateFormat parse = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
                // Same pattern and UTC zone as the birth date, so both dates read alike.
                parse.setTimeZone(TimeZone.getTimeZone("UTC"));
                ((TextView) rootView.findViewById(R.id.txt_contract_end)).setText(parse.format(player.contract_end));
            } catch(Exception e) {
                ((TextView) rootView.findViewById(R.id.txt_contract_end)).setText("-");
            }
        } else {
            ((TextView) rootView.findViewById(R.id.txt_contract_end)).setText("-");
        }
    }

    protected String getToolbarSubtitle(String team, String position) {
        // Joins team and position around a middle dot, e.g. team "Alpha" and position "Mid" give
        // "Alpha · Mid".
        char MIDDLE_DOT = '\u00b7';
        return String.format("%s %c %s", team, MIDDLE_DOT, position);
    }

    protected StringBuilder getToolbarSubtitleBuilder(Player player) {
        // Starts the subtitle with the real-life name plus a newline when one exists, so callers
        // can append more lines; a null player or an empty name yields an empty builder.
        StringBuilder playerSubtitleBuilder = new StringBuilder();
        // append player real life name
        if (player != null && !TextUtils.isEmpty(player.getLocalizedRealLifeName())) {
            playerSubtitleBuilder.append(player.getLocalizedRealLifeName());
            playerSubtitleBuilder.append("\n");
        }
        return playerSubtitleBuilder;
    }
}
