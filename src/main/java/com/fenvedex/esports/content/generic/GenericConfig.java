/*
 * Configuration for an esport with no dedicated implementation. It inherits the tier-two defaults,
 * opens the generic main page for the esport, and uses an empty rounded image as its icon.
 */
package com.fenvedex.esports.content.generic;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.network.model.Esport;

public class GenericConfig extends Tier2Config {
    public GenericConfig(String slug) {
        super(slug);
    }

    @Override
    public EsportMainPage getMainPage(Esport esport) {
        return GenericMainPage.newInstance(esport);
    }

    @Override
    public int getEsportDrawable() {
        return R.drawable.empty_rounded_image;
    }
}
