package com.fenvedex.esports.network;

import com.fenvedex.esports.Slug;
import com.fenvedex.esports.network.model.Section;

import java.util.Arrays;
import java.util.List;

/**
 * The sections of an esport or competition that the app knows how to show.
 */
public class SupportedWhitelistUtils {

    // Every esport has news, videos, scores and brackets
    private static final List<String> SECTIONS = Arrays.asList(Section.NEWS, Section.VIDEO, Section.SCORES,
            Section.BRACKETS);

    // Standings and leaders have models for the tier 1 esports only
    private static final List<String> TIER1_SECTIONS = Arrays.asList(Section.NEWS, Section.VIDEO, Section.SCORES,
            Section.STANDINGS, Section.LEADERS, Section.BRACKETS);

    // The character list is only for League of Legends champions
    private static final List<String> LOL_SECTIONS = Arrays.asList(Section.NEWS, Section.VIDEO, Section.SCORES,
            Section.STANDINGS, Section.LEADERS, Section.BRACKETS, Section.CHARACTERS);

    private SupportedWhitelistUtils() {
    }

    public static boolean isSectionSupported(String slug, Section section) {
        // A missing section, or a section without a key, is never supported.
        if (section == null || section.key == null) {
            return false;
        }
        // League of Legends gets every section. Dota 2 and CS:GO get every section except
        // characters. All other esports get the base list.
        if (Slug.LOL.equals(slug)) {
            return LOL_SECTIONS.contains(section.key);
        } else if (Slug.DOTA2.equals(slug) || Slug.CSGO.equals(slug)) {
            return TIER1_SECTIONS.contains(section.key);
        }
        return SECTIONS.contains(section.key);
    }
}
