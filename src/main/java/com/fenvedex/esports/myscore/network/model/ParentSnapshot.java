package com.fenvedex.esports.myscore.network.model;

import com.fenvedex.esports.network.FollowableModel;

/**
 * Used as a safe way to deal with snapshot models generically.
 */
public abstract class ParentSnapshot extends FollowableModel {

    /**
     * Case-sensitive exact match against three slugs. A null slug returns false.
     */
    public static boolean isTier1Snapshot(String esportSlug) {
        return "lol".equals(esportSlug)
                || "dota2".equals(esportSlug)
                || "csgo".equals(esportSlug);
    }

    //Name used to group a model whose slug is generic
    public abstract String getLocalizedEsportFullName();
}
