/*
 * List item that shows a single title string in a TextView, with equality decided by that title
 * alone.
 */
package com.fenvedex.esports.content.common.match.viewmodel;

import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public class CardTitleViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel<TextView> {

    private final String title;

    public CardTitleViewmodel(String title) {
        super(R.layout.common_match_card_title);
        this.title = title;
    }

    @Override
    protected void bind(TextView view) {
        view.setText(title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardTitleViewmodel that = (CardTitleViewmodel) o;

        // Null-safe: two items are equal when both titles are null or the strings match.
        return title != null ? title.equals(that.title) : that.title == null;

    }
}
