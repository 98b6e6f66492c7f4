/*
 * A tier-2 esport config that inherits everything except the esport icon, for which it returns the
 * MOBA drawable.
 */
package com.fenvedex.esports.content.hots;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class HotsConfig extends Tier2Config {

    public HotsConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_moba;
    }
}
