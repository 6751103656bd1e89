package com.elmerel.dictionary.results2;

import java.util.List;

/**
 * One list of suggested terms with its header (HTML). languageToRemove is handed to each term's
 * WordClickableSpan.
 */
public class SuggestionList {

    public List<String> suggestionObjects;
    public String languageToRemove;
    public String header;

    public SuggestionList(List<String> suggestionObjects, String languageToRemove, String header) {
        this.suggestionObjects = suggestionObjects;
        this.languageToRemove = languageToRemove;
        this.header = header;
    }
}
