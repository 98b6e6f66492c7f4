/*
 * Tier2Config built from a slug passed straight to the parent, overriding only the esport icon
 * with the shooter drawable.
 */
package com.fenvedex.esports.content.overwatch;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class OverwatchConfig extends Tier2Config {

    public OverwatchConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_shooter;
    }
}
