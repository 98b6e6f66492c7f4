/*
 * Binds the match screen's views to a MatchViewmodel: the two team logos, the follow button's
 * icon, description and visibility, and a title showing either the scores or the teams' short
 * names. setViewmodel registers the viewmodel for property callbacks, and onChangeViewmodel turns
 * those callbacks into bits in mDirtyFlags. executeBindings takes those bits under the lock,
 * derives branch bits and refreshes only the views whose masks match. Two included layouts, the
 * match header and the error view, have their own bindings; the header receives the viewmodel, and
 * both are invalidated, polled and executed together with this binding. The static inflate and
 * bind methods create instances after checking the root tag.
 */
package com.fenvedex.esports.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchPresenter;
import com.fenvedex.esports.content.common.match.MatchViewmodel;
import com.fenvedex.esports.content.common.match.pager.MatchPager;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.preapp.onboarding.Coachmark;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.databinding.ViewAttributeAdapter;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.framework.android.view.BestFitImageView;

public class ActivityMatchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // layout_match_header is included under view 5, the app bar, with its binding at index 7,
        // and layout_error under view 4, the content coordinator, at index 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(5, new String[]{"layout_match_header"}, new int[]{7}, new int[]{R.layout.layout_match_header});
        sIncludes.setIncludes(4, new String[]{"layout_error"}, new int[]{8}, new int[]{R.layout.layout_error});
        // These views are found by id, and the values 9 to 16 are their indices in the binding
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title_container, 10);
        sViewsWithIds.put(R.id.tabs_view, 11);
        sViewsWithIds.put(R.id.main_content, 12);
        sViewsWithIds.put(R.id.adview, 13);
        sViewsWithIds.put(R.id.stream_fullscreen_container, 14);
        sViewsWithIds.put(R.id.layout_follow_coach_mark, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }

    // views
    public final BannerAdView adview;
    public final AppBarLayout appbarLayout;
    public final CoordinatorLayout coordinatorContentLayout;
    public final FloatingActionButton followActionButton;
    public final RoundedImageView imgTeam1Logo;
    public final RoundedImageView imgTeam2Logo;
    public final LayoutErrorBinding layoutError;
    public final Coachmark layoutFollowCoachMark;
    public final MatchPager mainContent;
    public final TextView mainTitle;
    public final LayoutMatchHeaderBinding matchHeader;
    public final View progressBar;
    public final WebView streamFullscreenContainer;
    public final TabLayout tabsView;
    public final Toolbar toolbar;
    public final LinearLayout toolbarTitleContainer;
    private final FrameLayout mboundView0;
    // variables
    private MatchViewmodel mViewmodel;
    /**
     * Bits: 0x1 means the header include changed, 0x2 the error include changed, 0x4 the viewmodel
     * was replaced or changed as a whole, 0x10 its match changed, 0x20 its showScores changed and
     * 0x40 a full invalidation; executeBindings adds higher bits to its local copy to record the
     * branches it chose.
     */
    private long mDirtyFlags = -1L;

    public ActivityMatchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed slots: 0 is the header include, 1 the error include and 2 the viewmodel,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adview = (BannerAdView) bindings[13];
        this.appbarLayout = (AppBarLayout) bindings[5];
        this.appbarLayout.setTag(null);
        this.coordinatorContentLayout = (CoordinatorLayout) bindings[4];
        this.coordinatorContentLayout.setTag(null);
        this.followActionButton = (FloatingActionButton) bindings[6];
        this.followActionButton.setTag(null);
        this.imgTeam1Logo = (RoundedImageView) bindings[1];
        this.imgTeam1Logo.setTag(null);
        this.imgTeam2Logo = (RoundedImageView) bindings[3];
        this.imgTeam2Logo.setTag(null);
        this.layoutError = (LayoutErrorBinding) bindings[8];
        this.layoutFollowCoachMark = (Coachmark) bindings[15];
        this.mainContent = (MatchPager) bindings[12];
        this.mainTitle = (TextView) bindings[2];
        this.mainTitle.setTag(null);
        this.matchHeader = (LayoutMatchHeaderBinding) bindings[7];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Held as a plain View, so only View methods are reachable through this field.
        this.progressBar = (View) bindings[16];
        this.streamFullscreenContainer = (WebView) bindings[14];
        this.tabsView = (TabLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarTitleContainer = (LinearLayout) bindings[10];
        setRootTag(root);
        // Schedules a first bind; with no viewmodel yet, the title is built from a null match, as
        // traced in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x40, which each mask in executeBindings (0x44, 0x54, 0x74)
            // includes, so every bound view is rewritten.
            mDirtyFlags = 0x40L;
        }
        matchHeader.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending here.
        if (matchHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.presenter:
                // the presenter is accepted but not bound by this layout
                return true;
            case BR.viewmodel:
                setViewmodel((MatchViewmodel) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(MatchPresenter Presenter) {
    }

    public MatchPresenter getPresenter() {
        return null;
    }

    public void setViewmodel(MatchViewmodel Viewmodel) {
        // Ties observed slot 2 to the new viewmodel, so its property changes reach
        // onChangeViewmodel through onFieldChange.
        updateRegistration(2, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // 0x4 is in every viewmodel mask, so a new viewmodel refreshes all derived views and
            // is passed on to the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public MatchViewmodel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMatchHeader((LayoutMatchHeaderBinding) object, fieldId);
            case 1:
                return onChangeLayoutError((LayoutErrorBinding) object, fieldId);
            case 2:
                return onChangeViewmodel((MatchViewmodel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMatchHeader(LayoutMatchHeaderBinding MatchHeader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLayoutError(LayoutErrorBinding LayoutError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each viewmodel property to a narrower bit: BR.match sets 0x10, which refreshes the
     * logos, button and title, while BR.showScores sets 0x20, which refreshes only the title. Any
     * other property id returns false and marks nothing.
     */
    private boolean onChangeViewmodel(MatchViewmodel Viewmodel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.match: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.showScores: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets under the lock, so flag changes made during this pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MatchViewmodel viewmodel = mViewmodel;
        int imgTeamLogoError = 0;
        int imgTeamLogoPlaceholder = 0;
        String followActionButtonContentDescription = null;
        int followActionButtonSrc = 0;
        BestFitImageView.BestFit imgTeam1LogoSrcRes = null;
        BestFitImageView.BestFit imgTeam2LogoSrcRes = null;
        String mainTitleText = null;
        String viewmodelMatchShortNamesText = null;
        String viewmodelMatchScoresText = null;
        String viewmodelMatchEntity1LocalizedShortName = null;
        String viewmodelMatchEntity2LocalizedShortName = null;
        boolean viewmodelShowScores = false;
        boolean viewmodelMatchIsSubscribed = false;
        boolean viewmodelMatchCanSubscribeNow = false;
        Match viewmodelMatch = null;
        int viewmodelMatchEntity1Score = 0;
        int viewmodelMatchEntity2Score = 0;

        // 0x54 is full (0x40) | match (0x10) | viewmodel (0x4), the sets that can change the logos
        // or the follow button.
        if ((dirtyFlags & 0x54L) != 0) {
            imgTeamLogoError = Logo.ERROR;
            imgTeamLogoPlaceholder = Logo.PLACEHOLDER;
        }
        // 0x74 adds showScores (0x20) to 0x54, giving the cases in which the title must be
        // rebuilt.
        if ((dirtyFlags & 0x74L) != 0) {
            if (viewmodel != null) {
                viewmodelShowScores = viewmodel.getShowScores();
            }
            // choose whether the score text or the name text gets built below
            if ((dirtyFlags & 0x74L) != 0) {
                if (viewmodelShowScores) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Nested under 0x74 but tested again with 0x54, so a showScores-only change (0x20)
            // skips the match lookup here.
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewmodel != null) {
                    viewmodelMatch = viewmodel.getMatch();
                }
                // With a null match the logos stay null and both subscription booleans stay false,
                // which gives the outlined heart, the follow description and a canSubscribeNow of
                // false.
                if (viewmodelMatch != null) {
                    imgTeam2LogoSrcRes = viewmodelMatch.getEntity2Logo();
                    imgTeam1LogoSrcRes = viewmodelMatch.getEntity1Logo();
                    viewmodelMatchIsSubscribed = viewmodelMatch.isSubscribed();
                    viewmodelMatchCanSubscribeNow = viewmodelMatch.canSubscribeNow();
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    if (viewmodelMatchIsSubscribed) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // A subscribed match gets the unfollow description and the filled heart; any other
                // match gets the follow description and the outlined heart.
                if (viewmodelMatchIsSubscribed) {
                    followActionButtonContentDescription = followActionButton.getResources().getString(R.string.unfollow_content_description);
                } else {
                    followActionButtonContentDescription = followActionButton.getResources().getString(R.string.follow_content_description);
                }
                if (viewmodelMatchIsSubscribed) {
                    followActionButtonSrc = R.drawable.follow_heart_filled_white;
                } else {
                    followActionButtonSrc = R.drawable.follow_heart_border_white;
                }
            }
        }
        // Runs when either title branch was chosen. The match is fetched again because on a
        // showScores-only pass (0x20) the 0x54 block above never read it.
        if ((dirtyFlags & 0x600L) != 0) {
            if (viewmodel != null) {
                viewmodelMatch = viewmodel.getMatch();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (viewmodelMatch != null) {
                    viewmodelMatchEntity1LocalizedShortName = viewmodelMatch.getEntity1LocalizedShortName();
                    viewmodelMatchEntity2LocalizedShortName = viewmodelMatch.getEntity2LocalizedShortName();
                }
                // With a null match both names stay null, and String.format prints them as "null -
                // null".
                viewmodelMatchShortNamesText = String.format("%s - %s", viewmodelMatchEntity1LocalizedShortName, viewmodelMatchEntity2LocalizedShortName);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewmodelMatch != null) {
                    viewmodelMatchEntity1Score = viewmodelMatch.getEntity1Score();
                    viewmodelMatchEntity2Score = viewmodelMatch.getEntity2Score();
                }
                // For example, scores 3 and 1 give "3 - 1"; a null match leaves both at 0, giving
                // "0 - 0".
                viewmodelMatchScoresText = String.format("%d - %d", viewmodelMatchEntity1Score, viewmodelMatchEntity2Score);
            }
        }
        // Only one of the two strings was built, the one picked by the branch bit set earlier from
        // showScores.
        if ((dirtyFlags & 0x74L) != 0) {
            if (viewmodelShowScores) {
                mainTitleText = viewmodelMatchScoresText;
            } else {
                mainTitleText = viewmodelMatchShortNamesText;
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // View.setContentDescription exists from API level 4 onward, hence the version check.
            if (getBuildSdkInt() >= 4) {
                this.followActionButton.setContentDescription(followActionButtonContentDescription);
            }
            ViewAttributeAdapter.setImageResource(this.followActionButton, followActionButtonSrc);
            // canSubscribeNow is handed to the visibility adapter as it stands; with a null match
            // it is false.
            ViewAttributeAdapter.setViewVisibility(this.followActionButton, viewmodelMatchCanSubscribeNow);
            BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, imgTeam1LogoSrcRes, imgTeamLogoPlaceholder, imgTeamLogoError);
            BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, imgTeam2LogoSrcRes, imgTeamLogoPlaceholder, imgTeamLogoError);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            TextViewBindingAdapter.setText(this.mainTitle, mainTitleText);
        }
        // The header receives the viewmodel only for a new viewmodel (0x4) or a full invalidation
        // (0x40); a change to match or showScores alone does not pass it again.
        if ((dirtyFlags & 0x44L) != 0) {
            this.matchHeader.setViewmodel(viewmodel);
        }
        // Both includes flush their own pending bindings on every pass, whatever this binding's
        // bits were.
        matchHeader.executePendingBindings();
        layoutError.executePendingBindings();
    }

    public static ActivityMatchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMatchBinding>inflate(inflater, R.layout.activity_match, root, attachToRoot, bindingComponent);
    }

    public static ActivityMatchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_match, null, false), bindingComponent);
    }

    public static ActivityMatchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root view not carrying this layout's expected tag is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMatchBinding(bindingComponent, view);
    }
}
