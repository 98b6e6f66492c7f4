/*
 * Feeds an array of pages to the pager layout, where each page is three resource ids bound through
 * data binding into one shared page layout. The public constructor uses the single what's new
 * page, and subclasses pass their own array through the protected one. Count and lookup both read
 * that array.
 */
package com.fenvedex.esports.preapp;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.view.WhatsNewPagerLayout;

/**
 * The pages shown by the what's new screen, each bound to whats_new_layout_page as its "page" variable.
 */
public class WhatsNewPagerAdapter extends WhatsNewPagerLayout.WhatsNewPagerAdapter {

    public static final Page[] pages = {
            new Page(R.string.whats_new_page_title, R.string.whats_new_page_description, R.drawable.whats_new_page_image)
    };

    /**
     * Fixed at construction, and both getCount and getItem read it, so its length is the page
     * count.
     */
    private final Page[] adapterPages;

    public WhatsNewPagerAdapter(WhatsNewActivity activity) {
        this(activity, pages);
    }

    protected WhatsNewPagerAdapter(Context context, Page[] adapterPages) {
        super(context);
        this.adapterPages = adapterPages;
    }

    @Override
    public Page getItem(int position) {
        // A position outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        return adapterPages[position];
    }

    @Override
    public void setupPage(View view, int position) {
        ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.page, getItem(position));
        // Running the pending bindings now puts the page's texts and image into the view at once,
        // not on a later frame.
        binding.executePendingBindings();
    }

    @Override
    public int getCount() {
        return adapterPages.length;
    }

    public static class Page implements WhatsNewPagerLayout.WhatsNewPage {
        @StringRes
        private final int title;
        @StringRes
        private final int description;
        @DrawableRes
        private final int image;

        public Page(@StringRes int title, @StringRes int description, @DrawableRes int image) {
            this.title = title;
            this.description = description;
            this.image = image;
        }

        @StringRes
        public int getTitle() {
            return title;
        }

        @StringRes
        public int getDescription() {
            return description;
        }

        @DrawableRes
        public int getImage() {
            return image;
        }

        @LayoutRes
        @Override
        public int getLayoutResId() {
            // Every page uses the same layout, so pages differ only in the ids they carry.
            return R.layout.whats_new_layout_page;
        }
    }
}
