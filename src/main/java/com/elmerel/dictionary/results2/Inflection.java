package com.elmerel.dictionary.results2;

/**
 * One inflected form of a word, with its code and title.
 */
public class Inflection {

    public String code;
    public String text;
    public String title;

    public Inflection(String code, String text, String title) {
        this.code = code;
        this.text = text;
        this.title = title;
    }
}
