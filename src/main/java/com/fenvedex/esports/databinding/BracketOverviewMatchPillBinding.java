/*
 * Binds a card with two team logo image views to four variables: a spoiler toggle, two logo fits
 * and a match. Each setter stores its value, sets one bit in a shared dirty-flag word under the
 * object lock and requests a rebind. executeBindings later takes and clears that word, and
 * recomputes only the view properties whose input bits are set. When spoilers are shown, the
 * match's winning-entity URL is compared with each entity's URL, and the losing logo is drawn at
 * 0.2 alpha; a missing logo is also dimmed. When spoilers are hidden, both image views receive a
 * null fit along with the placeholder drawable.
 */
package com.fenvedex.esports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.framework.android.databinding.BestFitImageViewAdapter;
import com.fenvedex.framework.android.view.BestFitImageView;

/**
 * Instances come from the static inflate and bind methods, which require the root view to carry
 * this layout's tag.
 */
public class BracketOverviewMatchPillBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views looked up by id, so every bound view is located
     * by its binding tag in mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final BestFitImageView imgTeam1Logo;
    public final BestFitImageView imgTeam2Logo;
    /**
     * The root card sits at index 0 of the mapped bindings and is kept so its tag can be cleared.
     */
    private final CardView mboundView0;
    // variables
    private boolean mShowSpoilers;
    private BestFitImageView.BestFit mEntity2Logo;
    private BestFitImageView.BestFit mEntity1Logo;
    private MatchWrapper mMatch;
    /**
     * Dirty bits are 0x1 showSpoilers, 0x2 entity2Logo, 0x4 entity1Logo, 0x8 match and 0x10 full
     * invalidate. Higher bits are set only inside executeBindings, to record which branch each
     * condition took. Starting at -1 (all bits set) means pending bindings are reported even
     * before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BracketOverviewMatchPillBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped by their binding tags: index 0 is the root card, and 1 and 2 are
        // the logos. Each tag is cleared afterwards, and setRootTag ties the root back to this
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgTeam1Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[1];
        this.imgTeam1Logo.setTag(null);
        this.imgTeam2Logo = (com.fenvedex.framework.android.view.BestFitImageView) bindings[2];
        this.imgTeam2Logo.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets every view property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because each input mask tested in executeBindings (0x13, 0x15,
            // 0x17, 0x1b and 0x1d) includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the -1 start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; unknown ids return false, so the caller knows
        // this layout has no such variable. A null passed for showSpoilers is unboxed to boolean
        // and throws NullPointerException.
        switch (variableId) {
            case BR.showSpoilers:
                setShowSpoilers((Boolean) variable);
                break;
            case BR.entity2Logo:
                setEntity2Logo((BestFitImageView.BestFit) variable);
                break;
            case BR.entity1Logo:
                setEntity1Logo((BestFitImageView.BestFit) variable);
                break;
            case BR.match:
                setMatch((MatchWrapper) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its dirty bit under the lock,
     * notify property listeners, then schedule a rebind. Setting the same value again still marks
     * it dirty.
     */
    public void setShowSpoilers(boolean ShowSpoilers) {
        this.mShowSpoilers = ShowSpoilers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showSpoilers);
        super.requestRebind();
    }

    public boolean getShowSpoilers() {
        return mShowSpoilers;
    }

    /**
     * Bit 0x2 drives the second logo's image and alpha.
     */
    public void setEntity2Logo(BestFitImageView.BestFit Entity2Logo) {
        this.mEntity2Logo = Entity2Logo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity2Logo);
        super.requestRebind();
    }

    public BestFitImageView.BestFit getEntity2Logo() {
        return mEntity2Logo;
    }

    /**
     * Bit 0x4 drives the first logo's image and alpha.
     */
    public void setEntity1Logo(BestFitImageView.BestFit Entity1Logo) {
        this.mEntity1Logo = Entity1Logo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.entity1Logo);
        super.requestRebind();
    }

    public BestFitImageView.BestFit getEntity1Logo() {
        return mEntity1Logo;
    }

    /**
     * Bit 0x8 feeds only the alpha paths, through the URL comparison; neither image depends on the
     * match.
     */
    public void setMatch(MatchWrapper Match) {
        this.mMatch = Match;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.match);
        super.requestRebind();
    }

    public MatchWrapper getMatch() {
        return mMatch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor received 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a bit set by a setter after this
        // point is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        boolean showSpoilers = mShowSpoilers;
        BestFitImageView.BestFit entity2Logo = mEntity2Logo;
        BestFitImageView.BestFit entity1Logo = mEntity1Logo;
        MatchWrapper match = mMatch;
        // computed values
        boolean isEntity2LogoNull = false;
        boolean isEntity1LogoNull = false;
        java.lang.String matchWinningEntityUrl = null;
        java.lang.String matchEntity2Url = null;
        java.lang.String matchEntity1Url = null;
        boolean matchEntity2UrlEqualsMatchWinningEntityUrl = false;
        boolean matchEntity1UrlEqualsMatchWinningEntityUrl = false;
        boolean entity2WonAndShown = false;
        boolean entity1WonAndShown = false;
        float entity1LogoAlpha = 0f;
        float entity2LogoAlpha = 0f;
        BestFitImageView.BestFit entity1LogoToShow = null;
        BestFitImageView.BestFit entity2LogoToShow = null;

        // Records which spoiler branch each later choice will take. The 0x2000 and 0x8000 checks
        // here cannot fire yet, because those bits are set only by the null checks below; that is
        // why the same block repeats after them.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Bit 0x8000 marks a present second logo and 0x10000 a missing one. The present case is
        // what makes entity1WonAndShown needed, since the second logo's dimming depends on it only
        // then.
        if ((dirtyFlags & 0x1bL) != 0) {
            isEntity2LogoNull = (entity2Logo) == (null);
            if ((dirtyFlags & 0x1bL) != 0) {
                if (isEntity2LogoNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // Likewise, 0x2000 marks a present first logo, which makes entity2WonAndShown needed, and
        // 0x4000 marks a missing one.
        if ((dirtyFlags & 0x1dL) != 0) {
            isEntity1LogoNull = (entity1Logo) == (null);
            if ((dirtyFlags & 0x1dL) != 0) {
                if (isEntity1LogoNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // Runs when either logo is present, now that 0x2000 or 0x8000 may be set, so a match-only
        // change still selects the spoiler branches. With spoilers shown, this sets 0x100 and
        // 0x1000, which request the URL lookups below.
        if ((dirtyFlags & 0xa000L) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (showSpoilers) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        // With spoilers hidden, the image view gets a null fit, so the real logo is not passed on.
        // Alpha is decided separately and stays 1.0 for a present logo.
        if ((dirtyFlags & 0x13L) != 0) {
            if (showSpoilers) {
                entity2LogoToShow = entity2Logo;
            } else {
                entity2LogoToShow = null;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (showSpoilers) {
                entity1LogoToShow = entity1Logo;
            } else {
                entity1LogoToShow = null;
            }
        }
        // URLs are fetched only when spoilers are shown and a logo is present. A null match or a
        // null entity URL leaves the comparison false, and so does a null winning URL, since
        // equals(null) is false.
        if ((dirtyFlags & 0x1100L) != 0) {
            if (match != null) {
                matchWinningEntityUrl = match.getWinningEntityUrl();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (match != null) {
                    matchEntity2Url = match.getEntity2Url();
                }
                if (matchEntity2Url != null) {
                    matchEntity2UrlEqualsMatchWinningEntityUrl = matchEntity2Url.equals(matchWinningEntityUrl);
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (match != null) {
                    matchEntity1Url = match.getEntity1Url();
                }
                if (matchEntity1Url != null) {
                    matchEntity1UrlEqualsMatchWinningEntityUrl = matchEntity1Url.equals(matchWinningEntityUrl);
                }
            }
        }
        // Example: spoilers are shown, both logos are present, and the winning URL equals entity
        // 1's URL. entity2WonAndShown is false and entity1WonAndShown is true, so the first logo
        // stays at 1.0 alpha and the second drops to 0.2.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (showSpoilers) {
                entity2WonAndShown = matchEntity2UrlEqualsMatchWinningEntityUrl;
            } else {
                entity2WonAndShown = false;
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (showSpoilers) {
                entity1WonAndShown = matchEntity1UrlEqualsMatchWinningEntityUrl;
            } else {
                entity1WonAndShown = false;
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // the first logo is dimmed when it is missing or the second entity won
            boolean dimEntity1Logo;
            if (isEntity1LogoNull) {
                dimEntity1Logo = true;
            } else {
                dimEntity1Logo = entity2WonAndShown;
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (dimEntity1Logo) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // A missing logo gets 0.2 alpha even with spoilers hidden, because the null check is
            // taken before the won flag.
            if (dimEntity1Logo) {
                entity1LogoAlpha = 0.2f;
            } else {
                entity1LogoAlpha = 1.0f;
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // the second logo is dimmed when it is missing or the first entity won
            boolean dimEntity2Logo;
            if (isEntity2LogoNull) {
                dimEntity2Logo = true;
            } else {
                dimEntity2Logo = entity1WonAndShown;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (dimEntity2Logo) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if (dimEntity2Logo) {
                entity2LogoAlpha = 0.2f;
            } else {
                entity2LogoAlpha = 1.0f;
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            // View.setAlpha exists only from API level 11, hence the SDK check; older builds keep
            // the view's default alpha.
            if (getBuildSdkInt() >= 11) {

                    this.imgTeam1Logo.setAlpha(entity1LogoAlpha);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
        // Runs only on showSpoilers, entity1Logo or full invalidate. The same placeholder drawable
        // is passed for both drawable arguments.
        BestFitImageViewAdapter.setBestFit(this.imgTeam1Logo, entity1LogoToShow, R.drawable.ic_match_slot_placeholder, R.drawable.ic_match_slot_placeholder);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if (getBuildSdkInt() >= 11) {

                    this.imgTeam2Logo.setAlpha(entity2LogoAlpha);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
        // Mirrors the first logo for the second slot, keyed on bits 0x1, 0x2 and 0x10.
        BestFitImageViewAdapter.setBestFit(this.imgTeam2Logo, entity2LogoToShow, R.drawable.ic_match_slot_placeholder, R.drawable.ic_match_slot_placeholder);
        }
    }

    public static BracketOverviewMatchPillBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewMatchPillBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BracketOverviewMatchPillBinding>inflate(inflater, R.layout.bracket_overview_match_pill, root, attachToRoot, bindingComponent);
    }
    public static BracketOverviewMatchPillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewMatchPillBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the resulting root view.
        return bind(inflater.inflate(R.layout.bracket_overview_match_pill, null, false), bindingComponent);
    }
    public static BracketOverviewMatchPillBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BracketOverviewMatchPillBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with a null tag, gets a RuntimeException naming the tag found.
        if (!"layout/bracket_overview_match_pill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BracketOverviewMatchPillBinding(bindingComponent, view);
    }
}
