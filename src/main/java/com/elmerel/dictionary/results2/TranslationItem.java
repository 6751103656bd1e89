/*
 * Carries one display text, sound URL and translation together; the constructor routes text and
 * translation through their setters, and hasTrasnlation reports whether a non-empty translation is
 * set.
 */
package com.elmerel.dictionary.results2;

public class TranslationItem {

    public TranslationItem(String displayText, String url, String translation) {
        setDisplayText(displayText);
        soundURL = url;
        setTranslation(translation);
    }

    private String displayText;
    /**
     * Package-private, so code in this package can assign it without a setter.
     */
    String soundURL;

    public String getDisplayText() {
        return displayText;
    }
    public String getSoundURL(){
        return soundURL;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    private String Translation;

    public String getTranslation() {
        return Translation;
    }

    public void setTranslation(String translation) {
        Translation = translation;
    }

    public boolean hasTrasnlation() {
        return Translation != null && Translation.length() > 0;
    }
}
