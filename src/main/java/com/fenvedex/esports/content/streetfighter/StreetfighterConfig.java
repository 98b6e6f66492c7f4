/*
 * Tier2Config built from a slug passed straight to the parent, overriding only the esport icon
 * with the same fighting drawable as Smash.
 */
package com.fenvedex.esports.content.streetfighter;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class StreetfighterConfig extends Tier2Config {

    public StreetfighterConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_fighting;
    }
}
