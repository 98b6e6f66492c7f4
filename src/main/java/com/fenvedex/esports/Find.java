/*
 * Maps an esport slug to a new config object for that esport. It compares the slug with each known
 * Slug constant in turn and falls back to a generic config. The caller picks the return type
 * through the generic parameter, so the result is cast unchecked.
 */
package com.fenvedex.esports;

import com.fenvedex.esports.content.cod.CodConfig;
import com.fenvedex.esports.content.common.Config;
import com.fenvedex.esports.content.csgo.CsgoConfig;
import com.fenvedex.esports.content.dota2.Dota2Config;
import com.fenvedex.esports.content.generic.GenericConfig;
import com.fenvedex.esports.content.hearthstone.HearthstoneConfig;
import com.fenvedex.esports.content.hots.HotsConfig;
import com.fenvedex.esports.content.lol.LolConfig;
import com.fenvedex.esports.content.overwatch.OverwatchConfig;
import com.fenvedex.esports.content.sc2.Sc2Config;
import com.fenvedex.esports.content.smash.SmashConfig;
import com.fenvedex.esports.content.streetfighter.StreetfighterConfig;

public class Find {

    private Find() {
    }

    /**
     * The config of the esport with the given slug; unknown esports are shown as generic.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Config> T bySlug(String slug) {
        // With the constant on the left, a null slug matches nothing and falls through to the
        // generic config. Every call builds a new config, so callers never share an instance.
        if (Slug.LOL.equals(slug)) {
            return (T) new LolConfig(slug);
        } else if (Slug.CSGO.equals(slug)) {
            return (T) new CsgoConfig(slug);
        } else if (Slug.DOTA2.equals(slug)) {
            return (T) new Dota2Config(slug);
        } else if (Slug.HOTS.equals(slug)) {
            return (T) new HotsConfig(slug);
        } else if (Slug.HEARTHSTONE.equals(slug)) {
            return (T) new HearthstoneConfig(slug);
        } else if (Slug.SC2.equals(slug)) {
            return (T) new Sc2Config(slug);
        } else if (Slug.COD.equals(slug)) {
            return (T) new CodConfig(slug);
        } else if (Slug.SMASH.equals(slug)) {
            return (T) new SmashConfig(slug);
        } else if (Slug.STREETFIGHTER.equals(slug)) {
            return (T) new StreetfighterConfig(slug);
        } else if (Slug.OVERWATCH.equals(slug)) {
            return (T) new OverwatchConfig(slug);
        }
        // A mismatch between T and the built config is not caught here. If GenericConfig is not
        // the type the caller assigned to, the ClassCastException appears at the caller's
        // assignment.
        return (T) new GenericConfig(slug);
    }
}
