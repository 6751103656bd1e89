package com.elmerel.common.models;

/**
 * The Hebrew build's word of the day: a sentence in which %ColoredTerm% stands for the term.
 */
public class TermOfTheDayModel implements BaseTermOfTheDayModel {
    public int ID;
    public String Term;
    public String Sentence;

    @Override
    public String getSentenceToShow() {
        return Sentence == null ? Term : Sentence.replace("%ColoredTerm%", Term);
    }

    @Override
    public String getTermToSearch() {
        return Term;
    }

    @Override
    public String getColoredTerm() {
        return Term;
    }
}
