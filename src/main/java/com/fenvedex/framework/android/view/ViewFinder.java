/*
 * Looks up child views by resource id and caches each result in a SparseArray kept as the parent
 * view's tag, so repeated lookups on the same parent skip findViewById. The typed helpers all
 * delegate to byId and only fix the return type through generic inference.
 */
package com.fenvedex.framework.android.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

public class ViewFinder
{
    //Minimizes the number of calls to findViewById by caching the views in a SparseArray
    public static <T extends View> T byId(View view, int id) {
        // Any tag already set on the parent must be a SparseArray, or this cast throws
        // ClassCastException, since the tag slot doubles as the cache.
        SparseArray<View> views = (SparseArray) view.getTag();
        if (views == null) {
            views = new SparseArray();
            // Storing the new array as the tag is what lets later calls on the same parent reuse
            // it.
            view.setTag(views);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        T subview = (T) views.get(id);
        // A null from the cache counts as a miss; if findViewById also finds nothing, null is
        // stored and the next call searches again.
        if (subview == null) {
            subview = (T) view.findViewById(id);
            views.put(id, subview);
        }
        return subview;
    }

    public static LinearLayout linearLayoutById(View view, int id) {
        return byId(view, id);
    }

    public static GridView gridViewbyId(View view, int id) {
        return byId(view, id);
    }

    public static TextView textViewById(View view, int id) {
        return byId(view, id);
    }

    public static ImageView imageViewById(View view, int id) {
        return byId(view, id);
    }

    public static BestFitImageView bestFitImageViewById(View view, int id) {
        return byId(view, id);
    }

    public static RoundedImageView roundedImageViewById(View view, int id) {
        return byId(view, id);
    }

    public static BannerAdView adViewById(View view, int id) {
        return byId(view, id);
    }

    public static Spinner spinnerById(View view, int id) {
        return byId(view, id);
    }

    public static WebView webViewById(View view, int id) {
        return byId(view, id);
    }
    
    public static ViewGroup viewGroupById(View view, int id) {
        return byId(view, id);
    }
}
