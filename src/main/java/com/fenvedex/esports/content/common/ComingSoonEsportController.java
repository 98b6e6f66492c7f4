/*
 * Controller for an eSport whose content isn't available yet: it makes no network call, presents
 * only the synthetic All competition, and shows a placeholder page for every section except news.
 */
package com.fenvedex.esports.content.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.news.EsportNewsPage;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.ScoreLogger;

/**
 * The fragment to present content which is "not yet available".
 */
public class ComingSoonEsportController extends EsportController {

    private static final String LOG_TAG = ComingSoonEsportController.class.getSimpleName();

    /**
     * The arguments are created before setEsport, which writes into them; a section of -1 lets the
     * base class pick the default tab.
     */
    public static ComingSoonEsportController newInstance(Esport esport) {
        ComingSoonEsportController instance = new ComingSoonEsportController();
        instance.setArguments(new Bundle());
        instance.setEsport(esport);
        instance.setCurrentSection(-1);
        return instance;
    }

    @Override
    protected void fetchData() {
        // An empty array still yields one competition, because setCompetitions prepends All with
        // the eSport's sections.
        setCompetitions(new Competition[0]);
        presentData();
    }

    @Override
    protected Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");

        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_NEWS)) {
            return EsportNewsPage.newInstance(getEsport());
        } else {
            return new ComingSoonPage();
        }
    }
}
