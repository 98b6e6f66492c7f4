/*
 * A full-screen "what's new" pager that inflates its own layout, containing a ViewPager, a
 * ViewPagerIndicator and a continue button, and links the indicator to the pager. Subclasses of
 * WhatsNewPagerAdapter supply one layout per page through WhatsNewPage and bind each inflated view
 * in setupPage. A page-selection listener fades the continue button in when the last page is
 * reached and hides it on other pages, and a single-page adapter shows it at once. setPagerAdapter
 * must be called before the user can change pages, because the listener reads the adapter field.
 */
package com.fenvedex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.fenvedex.suav.R;

public class WhatsNewPagerLayout extends RelativeLayout {
    private ViewPagerIndicator pageIndicator;
    private ViewPager viewPager;
    private WhatsNewPagerAdapter adapter;
    /**
     * Kept so toggleContinueButton can load the fade-in animation.
     */
    private Context context;
    private View continueBtn;

    public WhatsNewPagerLayout(Context context) {
        this(context, null);
    }

    public WhatsNewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhatsNewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public WhatsNewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attaches the inflated children directly to this layout, so the views looked up by id
        // below are found among its descendants.
        LayoutInflater.from(context).inflate(R.layout.whats_new_pager, this, true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // True only on the last page while the button is hidden, so each arrival at the
                // last page fades the button in once; any other selection hides it.
                boolean showContinue = position == adapter.getCount() - 1 && continueBtn.getVisibility() == View.INVISIBLE;
                toggleContinueButton(showContinue);
            }
        });
        pageIndicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        continueBtn = findViewById(R.id.continue_btn);
    }

    public static abstract class WhatsNewPagerAdapter extends PagerAdapter {
        private final Context context;

        public WhatsNewPagerAdapter(Context context) {
            this.context = context;
        }

        public abstract WhatsNewPage getItem(int position);

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            WhatsNewPage page = getItem(position);
            // The page view is inflated without a parent, then added to the pager below.
            View view = inflater.inflate(page.getLayoutResId(), null);
            // Subclasses fill in the page's content here, before it is attached.
            setupPage(view, position);
            container.addView(view, 0);
            return view;
        }

        public abstract void setupPage(View view, int position);
    }

    public void setPagerAdapter(WhatsNewPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // With one page no page change ever happens, so the dots are hidden and the continue
        // button is shown immediately.
        if (adapter.getCount() == 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
            toggleContinueButton(true);
        }
    }

    public void setContinueClickListener(View.OnClickListener listener) {
        continueBtn.setOnClickListener(listener);
    }

    private void toggleContinueButton(boolean showBtn) {
        // Clickability follows visibility, so the button cannot take clicks while it is hidden.
        continueBtn.setClickable(showBtn);
        if (showBtn) {
            continueBtn.setVisibility(VISIBLE);
            continueBtn.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        } else {
            continueBtn.setVisibility(View.INVISIBLE);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public interface WhatsNewPage {
        @LayoutRes
        int getLayoutResId();
    }
}
