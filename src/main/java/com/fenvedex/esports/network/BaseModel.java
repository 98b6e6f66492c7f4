package com.fenvedex.esports.network;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.SideloadedModel;

/**
 * Base of the esports models: a sideloaded model whose display strings
 * can be translated through the localizer.
 */
public abstract class BaseModel extends SideloadedModel {

    /**
     * Both the key and the raw value go to the application's localizer, which decides what to show
     * for them.
     */
    protected String getLocalizedString(String translationKey, String value) {
        return ScoreApplication.getGraph().getLocalizer().translateString(translationKey, value);
    }
}
