/*
 * A tier-2 esport config that inherits all behavior except its esport icon, which is the cards
 * drawable.
 */
package com.fenvedex.esports.content.hearthstone;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class HearthstoneConfig extends Tier2Config {

    public HearthstoneConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_cards;
    }
}
