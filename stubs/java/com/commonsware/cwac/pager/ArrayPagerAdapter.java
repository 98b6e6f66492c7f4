/* Stand-in for the cwac-pager library (not served here), built on the support library's fragments:
 * a pager adapter over a list of page descriptors. Each page's fragment is created when the pager
 * first asks for it, added under its descriptor's fragment tag, and found again by that tag; pages
 * the pager lets go of are detached, not removed. */
package com.commonsware.cwac.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * cwac-pager's class saves its descriptors in saveState() and restores them later. This stub keeps
 * PagerAdapter's default, so the pages are not kept with the pager's saved state.
 */
public abstract class ArrayPagerAdapter<T extends Fragment> extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final ArrayList<PageDescriptor> entries = new ArrayList<>();
    private FragmentTransaction currTransaction = null;
    private Fragment currPrimaryItem = null;

    public ArrayPagerAdapter(FragmentManager fragmentManager, List<? extends PageDescriptor> descriptors) {
        this.fragmentManager = fragmentManager;
        entries.addAll(descriptors);
    }

    protected abstract T createFragment(PageDescriptor desc);

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currTransaction == null) {
            currTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getExistingFragment(position);
        if (fragment == null) {
            fragment = createFragment(entries.get(position));
            currTransaction.add(container.getId(), fragment, entries.get(position).getFragmentTag());
        } else {
            currTransaction.attach(fragment);
        }

        if (fragment != currPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currTransaction == null) {
            currTransaction = fragmentManager.beginTransaction();
        }
        currTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currPrimaryItem) {
            if (currPrimaryItem != null) {
                currPrimaryItem.setMenuVisibility(false);
                currPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currTransaction != null) {
            currTransaction.commitAllowingStateLoss();
            currTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entries.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        String tag = ((Fragment) object).getTag();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getFragmentTag().equals(tag)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @SuppressWarnings("unchecked")
    public T getExistingFragment(int position) {
        return (T) fragmentManager.findFragmentByTag(entries.get(position).getFragmentTag());
    }

    public PageDescriptor getPageDescriptor(int position) {
        return entries.get(position);
    }

    public void add(PageDescriptor desc) {
        entries.add(desc);
        notifyDataSetChanged();
    }

    /**
     * Removes the page at position; its fragment is removed from the FragmentManager with the next
     * update.
     */
    public void remove(int position) {
        Fragment fragment = getExistingFragment(position);
        entries.remove(position);
        if (fragment != null) {
            if (currTransaction == null) {
                currTransaction = fragmentManager.beginTransaction();
            }
            currTransaction.remove(fragment);
        }
        notifyDataSetChanged();
    }
}
