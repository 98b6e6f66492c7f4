/*
 * Picks an image URL sized to the view and loads it through the app's image loader. The size is
 * the laid-out width and height, or failing that the layout params; when neither is positive, the
 * load waits for the next layout change. The shorter loadBestFit() overloads fill in no
 * placeholder, no error image or no tag view and all end in the five-argument version.
 * setAspectRatio() separately derives height from width while measuring.
 */
package com.fenvedex.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.network.Model;

/**
 * ImageView that loads, from an image set, the URL that best fits its own size.
 */
public class BestFitImageView extends ImageView {

    /**
     * An image available in several sizes.
     */
    public interface BestFit {
        /**
         * Returns the URL of the size that suits the given width and height, in pixels.
         */
        String bestFit(int width, int height);
    }

    /**
     * 0 means no ratio; onMeasure() applies it only when both parts are positive.
     */
    private int aspectRatioWidth;
    private int aspectRatioHeight;

    public BestFitImageView(Context context) {
        super(context);
    }

    public BestFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BestFitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadBestFit(BestFit bestFit) {
        // 0 stands for no placeholder and no error image.
        loadBestFit(bestFit, 0, 0);
    }

    public void loadBestFit(BestFit bestFit, int placeholderRes) {
        loadBestFit(bestFit, placeholderRes, placeholderRes);
    }

    public void loadBestFit(BestFit bestFit, int placeholderRes, int errorRes) {
        loadBestFit(bestFit, null, 0, placeholderRes, errorRes);
    }

    public void loadBestFit(BestFit bestFit, View tagView, int tagId) {
        loadBestFit(bestFit, tagView, tagId, 0, 0);
    }

    /**
     * Loads the image; when tagView is given, the request's ImageLoader.ImageContainer is kept in
     * its tag tagId so that a recycled row can cancel it.
     */
    public void loadBestFit(final BestFit bestFit, final View tagView, final int tagId, final int placeholderRes, final int errorRes) {
        // A null image set shows the placeholder or clears the drawable, so a reused view does not
        // keep its old image.
        if (bestFit == null) {
            if (placeholderRes != 0) {
                setImageResource(placeholderRes);
            } else {
                setImageDrawable(null);
            }
            return;
        }

        final int width = getTargetWidth();
        final int height = getTargetHeight();
        // Layout params of MATCH_PARENT (-1) or WRAP_CONTENT (-2) fail the > 0 test and defer the
        // load until layout.
        if (width > 0 && height > 0) {
            load(bestFit.bestFit(width, height), tagView, tagId, placeholderRes, errorRes);
        } else {
            if (placeholderRes != 0) {
                setImageResource(placeholderRes);
            }
            // size is not known before layout: load once the view has been laid out
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so the listener runs only once.
                    removeOnLayoutChangeListener(this);
                    // Math.max keeps the size at least 1x1 when layout still yields zero.
                    load(bestFit.bestFit(Math.max(getWidth(), 1), Math.max(getHeight(), 1)), tagView, tagId, placeholderRes, errorRes);
                }
            });
        }
    }

    private void load(String url, View tagView, int tagId, int placeholderRes, int errorRes) {
        ImageLoader.ImageContainer container = Model.Get().loadImage(url, this, placeholderRes, errorRes);
        // With no container the placeholder is set directly.
        if (container == null && placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (tagView != null) {
            // Stored even when null, which replaces any container left from an earlier load.
            tagView.setTag(tagId, container);
        }
    }

    private int getTargetWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // No layout params gives 0, which defers the load.
        return params != null ? params.width : 0;
    }

    private int getTargetHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null ? params.height : 0;
    }

    /**
     * Keeps the view's height at width * height / width of the given ratio.
     */
    public void setAspectRatio(int width, int height) {
        aspectRatioWidth = width;
        aspectRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioWidth > 0 && aspectRatioHeight > 0) {
            int width = getMeasuredWidth();
            // Overrides the height from super.onMeasure(): a 16:9 ratio at width 320 gives 320 * 9
            // / 16 = 180, with integer division rounding down.
            setMeasuredDimension(width, width * aspectRatioHeight / aspectRatioWidth);
        }
    }
}
