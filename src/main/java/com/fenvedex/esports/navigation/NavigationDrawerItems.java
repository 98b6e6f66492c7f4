/*
 * Concrete drawer rows. Headers and dividers are built non-clickable, and section, esport,
 * spotlight and search rows are clickable. Header, section, esport and spotlight rows fill the
 * Default holder's title from their entity, while search and divider rows bind nothing.
 */
package com.fenvedex.esports.navigation;

import android.support.v7.widget.RecyclerView;

public class NavigationDrawerItems {

    private NavigationDrawerItems() {
    }

    public static class Header extends NavigationDrawerItem<String, NavigationViewHolders.Default> {
        public Header(String label) {
            super(NavigationViewType.HEADER, false, label);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolders.Default vh) {
            vh.txtTitle.setText(getEntity());
        }
    }

    /**
     * The caller picks the type, so one class serves every text-only clickable row; route switches
     * on that type, not on the class.
     */
    public static class Section extends NavigationDrawerItem<String, NavigationViewHolders.Default> {
        public Section(NavigationViewType type, String label) {
            super(type, true, label);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolders.Default vh) {
            vh.txtTitle.setText(getEntity());
        }
    }

    /**
     * Fixes type ESPORT together with an Esport entity, which route and onStart rely on when they
     * cast the entity.
     */
    public static class Esport extends NavigationDrawerItem<com.fenvedex.esports.network.model.Esport, NavigationViewHolders.Default> {
        public Esport(com.fenvedex.esports.network.model.Esport esport) {
            super(NavigationViewType.ESPORT, true, esport);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolders.Default vh) {
            vh.txtTitle.setText(getEntity().getLocalizedFullName());
        }
    }

    /**
     * Fixes type SPOTLIGHT with a Spotlight entity, matching the casts in route and onStart.
     */
    public static class Spotlight extends NavigationDrawerItem<com.fenvedex.esports.network.model.Spotlight, NavigationViewHolders.Default> {
        public Spotlight(com.fenvedex.esports.network.model.Spotlight spotlight) {
            super(NavigationViewType.SPOTLIGHT, true, spotlight);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolders.Default vh) {
            vh.txtTitle.setText(getEntity().getLocalizedName());
        }
    }

    public static class Search extends NavigationDrawerItem<Void, NavigationViewHolders.Search> {
        public Search() {
            super(NavigationViewType.SEARCH, true, null);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolders.Search vh) {

        }
    }

    /**
     * The raw supertype lets it bind against the plain ViewHolder that NavigationViewType creates
     * for DIVIDER.
     */
    public static class Divider extends NavigationDrawerItem {
        public Divider() {
            super(NavigationViewType.DIVIDER, false, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh) {

        }
    }
}
