package com.elmerel.common.models;

import java.io.Serializable;

/**
 * A word of the day: the text shown, the term searched when it is opened, and the part of the
 * text to colour.
 */
public interface BaseTermOfTheDayModel extends Serializable {
    String getSentenceToShow();

    String getTermToSearch();

    String getColoredTerm();
}
