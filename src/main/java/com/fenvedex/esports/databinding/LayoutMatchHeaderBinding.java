/*
 * Binds a match header to an observable MatchViewmodel: team logos, short names, status, date and
 * a score line, plus click listeners on the two team containers. setViewmodel registers a listener
 * in slot 0. The viewmodel's property notifications come back through onFieldChange as dirty bits
 * (0x1 for any change, 0x2 for match, 0x4 for showScores), while invalidateAll sets 0x8.
 * executeBindings reads the viewmodel and its match, then uses masks to write only the views each
 * bit affects. Taps go through two numbered callbacks into _internalCallbackOnClick, which reads
 * the current viewmodel at click time and hands the tapped side's entity to onTeamClick.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchViewmodel;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LayoutMatchHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // status_container has an id but no expressions, so it is found at index 10 and keeps its
        // tag.
        sViewsWithIds.put(R.id.status_container, 10);
    }

    @NonNull
    public final BestFitImageView imgTeam1Logo;
    @NonNull
    public final BestFitImageView imgTeam2Logo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final LinearLayout team1Container;
    @NonNull
    public final LinearLayout team2Container;
    @NonNull
    public final TextView txtMatchDate;
    @NonNull
    public final TextView txtMatchScore;
    @NonNull
    public final TextView txtMatchStatus;
    @NonNull
    public final TextView txtTeam1Name;
    @NonNull
    public final TextView txtTeam2Name;
    @Nullable
    private MatchViewmodel mViewmodel;
    /**
     * Created once in the constructor; each forwards its click to _internalCallbackOnClick with
     * its own source id, 1 for team 1 and 2 for team 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public LayoutMatchHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, slot 0, which setViewmodel fills with the viewmodel.
        super(bindingComponent, root, 1);
        // Eleven slots: 0 is the root; 1 to 3 the team-1 container, logo and name; 4 the score; 5
        // the status; 6 the date; 7 to 9 the team-2 container, logo and name; and 10 the status
        // container.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        imgTeam1Logo = (BestFitImageView) bindings[2];
        imgTeam1Logo.setTag(null);
        imgTeam2Logo = (BestFitImageView) bindings[8];
        imgTeam2Logo.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        statusContainer = (LinearLayout) bindings[10];
        team1Container = (LinearLayout) bindings[1];
        team1Container.setTag(null);
        team2Container = (LinearLayout) bindings[7];
        team2Container.setTag(null);
        txtMatchDate = (TextView) bindings[6];
        txtMatchDate.setTag(null);
        txtMatchScore = (TextView) bindings[4];
        txtMatchScore.setTag(null);
        txtMatchStatus = (TextView) bindings[5];
        txtMatchStatus.setTag(null);
        txtTeam1Name = (TextView) bindings[3];
        txtTeam1Name.setTag(null);
        txtTeam2Name = (TextView) bindings[9];
        txtTeam2Name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after both callbacks exist, because the 0x8 pass it schedules is what attaches them
        // to the team containers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices: it is inside every mask executeBindings tests (0x8, 0xb and
            // 0xf), so all views are rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        switch (variableId) {
            case BR.viewmodel:
                setViewmodel((MatchViewmodel) variable);
                isSet = true;
                break;
            default:
                isSet = false;
                break;
        }
        return isSet;
    }

    public void setViewmodel(@Nullable MatchViewmodel Viewmodel) {
        // Moves the slot-0 listener from the old viewmodel to the new one, so property changes of
        // the previous viewmodel stop arriving here; passing null just unregisters.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Nullable
    public MatchViewmodel getViewmodel() {
        return mViewmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((MatchViewmodel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(MatchViewmodel Viewmodel, int fieldId) {
        switch (fieldId) {
            // BR._all covers a notification for every property and maps to the same bit as
            // replacing the viewmodel, which rewrites everything.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Match changes set 0x2, which falls under both 0xb and 0xf, so logos, names, status,
            // date and score are all redrawn.
            case BR.match: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // 0x4 is only in the 0xf mask, so a showScores change redraws the score text alone.
            case BR.showScores: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchViewmodel viewmodel = mViewmodel;
        Match viewmodelMatch = null;
        boolean viewmodelShowScores = false;
        int logoPlaceholder = 0;
        int logoError = 0;
        BestFitImageView.BestFit viewmodelMatchEntity1Logo = null;
        BestFitImageView.BestFit viewmodelMatchEntity2Logo = null;
        String viewmodelMatchEntity1LocalizedShortName = null;
        String viewmodelMatchEntity2LocalizedShortName = null;
        int viewmodelMatchEntity1Score = 0;
        int viewmodelMatchEntity2Score = 0;
        String viewmodelMatchStatus = null;
        String viewmodelMatchDate = null;
        String txtMatchScoreText = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x1, 0x2 and 0x8 together; with only 0x4 set this block is skipped, and the
            // views under 0xb are left as they were.
            if ((dirtyFlags & 0xbL) != 0) {
                // read Logo.PLACEHOLDER
                logoPlaceholder = Logo.PLACEHOLDER;
                // read Logo.ERROR
                logoError = Logo.ERROR;
                if (viewmodel != null) {
                    // read viewmodel.matchStatus
                    viewmodelMatchStatus = viewmodel.getMatchStatus();
                    // read viewmodel.matchDate
                    viewmodelMatchDate = viewmodel.getMatchDate();
                }
            }
            // The match is fetched outside the 0xb block, so a showScores-only pass still formats
            // the score from the current scores.
            if (viewmodel != null) {
                // read viewmodel.match
                viewmodelMatch = viewmodel.getMatch();
                // read viewmodel.showScores
                viewmodelShowScores = viewmodel.getShowScores();
            }
            // A null match leaves null logos and names and both scores at 0.
            if (viewmodelMatch != null) {
                // read viewmodel.match.entity1Logo
                viewmodelMatchEntity1Logo = viewmodelMatch.getEntity1Logo();
                // read viewmodel.match.entity2Logo
                viewmodelMatchEntity2Logo = viewmodelMatch.getEntity2Logo();
                // read viewmodel.match.entity1LocalizedShortName
                viewmodelMatchEntity1LocalizedShortName = viewmodelMatch.getEntity1LocalizedShortName();
                // read viewmodel.match.entity2LocalizedShortName
                viewmodelMatchEntity2LocalizedShortName = viewmodelMatch.getEntity2LocalizedShortName();
                // read viewmodel.match.entity1Score
                viewmodelMatchEntity1Score = viewmodelMatch.getEntity1Score();
                // read viewmodel.match.entity2Score
                viewmodelMatchEntity2Score = viewmodelMatch.getEntity2Score();
            }
            // read viewmodel.showScores ? String.format("%d - %d", viewmodel.match.entity1Score, viewmodel.match.entity2Score) : "vs"
            txtMatchScoreText = ((viewmodelShowScores) ? (String.format("%d - %d", viewmodelMatchEntity1Score, viewmodelMatchEntity2Score)) : ("vs"));
        }
        // Listeners are attached only on the full-refresh bit, which the constructor sets, so this
        // runs on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.team1Container.setOnClickListener(mCallback1);
            this.team2Container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Logo.PLACEHOLDER and Logo.ERROR are read again in each 0xb pass and handed to
            // setBestFit along with the match's logo, which may be null.
            BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, viewmodelMatchEntity1Logo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.txtTeam1Name, viewmodelMatchEntity1LocalizedShortName);
            TextViewBindingAdapter.setText(this.txtMatchStatus, viewmodelMatchStatus);
            TextViewBindingAdapter.setText(this.txtMatchDate, viewmodelMatchDate);
            BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, viewmodelMatchEntity2Logo, logoPlaceholder, logoError);
            TextViewBindingAdapter.setText(this.txtTeam2Name, viewmodelMatchEntity2LocalizedShortName);
        }
        // Worked example: showScores true with scores 3 and 1 gives "3 - 1"; showScores false
        // gives "vs" whatever the scores; showScores true with a null match gives "0 - 0".
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.txtMatchScore, txtMatchScoreText);
        }
    }

    /**
     * Called by the two OnClickListener callbacks; sourceId 1 is the team-1 container and 2 the
     * team-2 container, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.match
                Match viewmodelMatch = null;
                // viewmodel.match.entity1
                Entity viewmodelMatchEntity1 = null;
                MatchViewmodel viewmodel = mViewmodel;
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // With no viewmodel the tap is dropped; with a viewmodel but no match, onTeamClick
                // still runs and receives a null entity.
                if (viewmodelJavaLangObjectNull) {
                    viewmodelMatch = viewmodel.getMatch();
                    if (viewmodelMatch != null) {
                        viewmodelMatchEntity1 = viewmodelMatch.getEntity1();
                    }
                    // The team-1 logo id is passed as the second argument even though the listener
                    // sits on the whole team-1 container.
                    viewmodel.onTeamClick(callbackArg_0, R.id.img_team1_logo, viewmodelMatchEntity1);
                }
                break;
            }
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.match
                Match viewmodelMatch = null;
                // viewmodel.match.entity2
                Entity viewmodelMatchEntity2 = null;
                MatchViewmodel viewmodel = mViewmodel;
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodelMatch = viewmodel.getMatch();
                    if (viewmodelMatch != null) {
                        viewmodelMatchEntity2 = viewmodelMatch.getEntity2();
                    }
                    // Mirrors the team-1 case, using getEntity2 and the team-2 logo id.
                    viewmodel.onTeamClick(callbackArg_0, R.id.img_team2_logo, viewmodelMatchEntity2);
                }
                break;
            }
        }
    }

    @NonNull
    public static LayoutMatchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMatchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMatchHeaderBinding>inflate(inflater, R.layout.layout_match_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutMatchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMatchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root has no parent layout params, then checked by
        // bind.
        return bind(inflater.inflate(R.layout.layout_match_header, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutMatchHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMatchHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Null or foreign tags throw, with the tag found in the message.
        if (!"layout/layout_match_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMatchHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): viewmodel.match
        flag 2 (0x4L): viewmodel.showScores
        flag 3 (0x8L): null
    flag mapping end*/
}
