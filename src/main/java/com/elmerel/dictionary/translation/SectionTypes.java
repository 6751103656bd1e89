/*
 * Enumerates eighteen section kinds, from the two dictionary directions and Wikipedia to tips,
 * ads, games and navigation, nested in a class with no other members.
 */
package com.elmerel.dictionary.translation;

public class SectionTypes {
    public enum SectionType {
        DICTIONARY_TO_ENGLISH,
        DICTIONARY_FROM_ENGLISH,
        WIKIPEDIA,
        MACHINE_TRANSLATE,
        SUGGESTION,
        INFO_TIP,
        NO_ADS_TIP,
        RELATED_PHRASES,
        AD_UNIT,
        GAME_CARDS,
        TUTORIAL_ITEM,
        MY_TRANSLATIONS_TEASER,
        REVERSE_TRANSLATIONS,
        WOTD,
        QUICK_LINKS,
        NAV_BAR,
        PREMIUM,
        DISQUS

    };
}
