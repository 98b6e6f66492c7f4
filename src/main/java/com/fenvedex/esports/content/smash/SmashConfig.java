/*
 * Tier2Config built from a slug passed straight to the parent, overriding only the esport icon
 * with the fighting drawable.
 */
package com.fenvedex.esports.content.smash;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class SmashConfig extends Tier2Config {

    public SmashConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_fighting;
    }
}
