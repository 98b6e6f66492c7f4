/*
 * Shows the dialog, then finds the design library's bottom sheet view and sets its
 * BottomSheetBehavior straight to the expanded state. The state change comes after super.show() so
 * the sheet view is in place when it is looked up.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * BottomSheetDialog that opens fully expanded instead of at its peek height.
 */
public class ExpandedBottomSheetDialog extends BottomSheetDialog {

    public ExpandedBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ExpandedBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected ExpandedBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        // If the layout has no view with that id, the dialog still shows, just at its default
        // state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
