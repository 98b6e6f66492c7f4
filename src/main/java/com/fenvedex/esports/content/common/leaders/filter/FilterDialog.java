/*
 * Shows a full-screen dialog that lists leader categories and reports the one the user taps.
 * showDialog packs the categories into the fragment arguments and then hands the listener and
 * current selection straight to the new instance. When the view is built, onViewCreated reads the
 * categories back and fills a ListView whose rows are drawn by the inner adapter. Every way out
 * (back key, close icon, row tap) goes through dismissWithReveal on the content view, so the exit
 * matches the entry animation.
 */
package com.fenvedex.esports.content.common.leaders.filter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.framework.android.fragment.BaseFullScreenDialogFragment;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.util.ArrayUtils;

public class FilterDialog extends BaseFullScreenDialogFragment {

    private static final String LEADER_CATEGORIES_EXTRA = "LEADER_CATEGORIES_EXTRA";
    private static final String FILTER_DIALOG_TAG = "FILTER_DIALOG_TAG";

    private LeaderCategory[] leaderCategories;
    private FilterDialogListener listener;
    private View dialogRoot;
    private View dialogContentView;
    private LeaderCategory selectedCategory;

    /**
     * The categories and the optional FAB point go into the arguments Bundle, and the point is
     * added only when it is non-null. The listener and selected category are set as plain fields
     * after show(), so they live only on this instance and are not part of the arguments.
     */
    public static void showDialog(FragmentManager fm,
                                  LeaderCategory[] leaderCategories,
                                  LeaderCategory selectedCategory,
                                  FilterDialogListener listener,
                                  Point fabLocation) {
        Bundle args = new Bundle();
        args.putParcelableArray(LEADER_CATEGORIES_EXTRA, leaderCategories);
        if (fabLocation != null) {
            args.putParcelable("FAB_LOCATION", fabLocation);
        }
        FilterDialog dialog = new FilterDialog();
        dialog.setArguments(args);
        dialog.show(fm, FILTER_DIALOG_TAG);
        dialog.setListener(listener);
        dialog.setSelectedCategory(selectedCategory);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_dialog, container, false);
        dialogRoot = rootView.findViewById(R.id.dialog_root);
        dialogContentView = dialogRoot.findViewById(R.id.dialog_content_view);
        // On Lollipop and later the content appears through performCircularReveal; on older
        // versions it is made visible directly instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            performCircularReveal(dialogRoot, dialogContentView);
        } else {
            dialogContentView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onBackPressed makes the back key run the same reveal dismissal as the close
        // icon, instead of the dialog's default dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissWithReveal(dialogContentView);
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getParcelableArray returns a Parcelable[], which cannot be cast directly to
        // LeaderCategory[], so ArrayUtils.restoreType converts it into the typed array that the
        // adapter and click handler index into.
        leaderCategories = ArrayUtils.restoreType(getArguments().getParcelableArray(LEADER_CATEGORIES_EXTRA), LeaderCategory[].class);
        setupToolbar(view);
        setupListView(view);
    }

    private void setupListView(View view) {
        ListView listView = (ListView)view.findViewById(R.id.list_view);
        listView.setAdapter(new FilterAdapter(getContext(), leaderCategories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                // The row position indexes the same array the adapter was built from, so it maps
                // one-to-one to a category.
                LeaderCategory leaderCategory = leaderCategories[position];
                // The listener may be null, for example when none was passed to showDialog. The
                // dialog still dismisses either way.
                if (listener != null) {
                    listener.onItemClicked(leaderCategory);
                }
                dismissWithReveal(dialogContentView);
            }
        });
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.common_filter_dialog_title);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithReveal(dialogContentView);
            }
        });
    }

    public void setListener(FilterDialogListener listener) {
        this.listener = listener;
    }

    public void setSelectedCategory(LeaderCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * Inner (non-static) class so getView can read the dialog's selectedCategory field.
     */
    private class FilterAdapter extends ArrayAdapter<LeaderCategory> {

        private Localizer localizer;

        public FilterAdapter(Context context, LeaderCategory[] leaderCategories) {
            super(context, 0, leaderCategories);
            this.localizer = ScoreApplication.getGraph().getLocalizer();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean highlight = false;
            LeaderCategory leaderCategory = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_item_row, parent, false);
            }

            // The selected category is matched by comparing getRawCategory values with equals, not
            // by object identity. The matching row gets white text and every other row gets
            // manatee gray; with no selection, all rows are gray.
            if (selectedCategory != null &&
                    selectedCategory.getRawCategory().equals(leaderCategory.getRawCategory())) {
                highlight = true;
            }

            String categoryName = localizer.translateString(leaderCategory.category_label_translation_key,
                                                            leaderCategory.getLocalizedCategoryLabel());
            TextView titleTxt = (TextView)convertView.findViewById(R.id.txt_title);
            titleTxt.setText(categoryName);
            titleTxt.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.white : R.color.manatee_gray));

            return convertView;
        }
    }

    public interface FilterDialogListener {
        void onItemClicked(LeaderCategory leaderCategory);
    }

}
