/*
 * Holders for drawer rows. Default keeps the title text view used by header and text rows, and
 * Search keeps the search text view. Each holder looks its view up once, when it is created.
 */
package com.fenvedex.esports.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;

public class NavigationViewHolders {

    private NavigationViewHolders() {
    }

    public static class Default extends RecyclerView.ViewHolder {

        public final TextView txtTitle;

        public Default(View view) {
            super(view);
            this.txtTitle = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public static class Search extends RecyclerView.ViewHolder {

        public final TextView txtSearch;

        public Search(View view) {
            super(view);
            this.txtSearch = (TextView) view.findViewById(R.id.txt_search);
        }
    }
}
