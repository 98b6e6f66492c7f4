/*
 * Turns each MyScoresPageDescriptor into its page fragment for the my-scores pager, choosing the
 * fragment class by the descriptor's PageKey. The base adapter receives the descriptor list and
 * fragment manager, and createFragment maps one descriptor to a new page.
 */
package com.fenvedex.esports.myscore.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.myscore.scores.page.MyScoresCurrentPage;
import com.fenvedex.esports.myscore.scores.page.MyScoresPage;
import com.fenvedex.esports.myscore.scores.page.MyScoresPastPage;
import com.fenvedex.esports.myscore.scores.page.MyScoresTodayPage;
import com.fenvedex.esports.myscore.scores.page.MyScoresUpcomingPage;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class MyScoresPagerAdapter extends BasePagerAdapter<MyScoresPage> {

    public MyScoresPagerAdapter(FragmentManager fragmentManager, ArrayList<MyScoresPageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    @Override
    protected MyScoresPage createFragment(PageDescriptor desc) {
        MyScoresPage page;
        // The cast expects every descriptor to be a MyScoresPageDescriptor, as MyScoresPager
        // supplies; for example, CURRENT yields MyScoresCurrentPage.
        switch (((MyScoresPageDescriptor) desc).getPageKey()) {
            case PAST:
                page = MyScoresPastPage.newInstance();
                break;
            case TODAY:
                page = MyScoresTodayPage.newInstance();
                break;
            case UPCOMING:
                page = MyScoresUpcomingPage.newInstance();
                break;
            case CURRENT:
                page = MyScoresCurrentPage.newInstance();
                break;
            // All four keys have cases, so this branch is reached only for a key outside them, and
            // it returns null.
            default:
                page = null;
        }
        return page;
    }
}
