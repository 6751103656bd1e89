package com.elmerel.dictionary.results2;

import java.util.List;

/**
 * The results row listing the reverse translations of a lookup.
 */
public class ReverseTranslationsItem {

    public List<TranslationItem> list;

    public ReverseTranslationsItem(List<TranslationItem> list) {
        this.list = list;
    }
}
