/*
 * Tier2Config variant for a given slug that supplies the shooter icon as its esport drawable.
 */
package com.fenvedex.esports.content.cod;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.generic.Tier2Config;

public class CodConfig extends Tier2Config {

    public CodConfig(String slug) {
        super(slug);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.ic_shooter;
    }

}
