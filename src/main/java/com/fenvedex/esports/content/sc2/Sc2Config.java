/*
 * Tier2Config built from a slug passed to the parent, overriding only the esport icon with the
 * strategy drawable.
 */
package com.fenvedex.esports.content.sc2;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class Sc2Config extends Tier2Config {

    public Sc2Config(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_strategy;
    }
}
