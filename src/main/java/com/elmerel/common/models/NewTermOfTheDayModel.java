/*
 * Holds one term-of-the-day record. The word serves both as the sentence shown and as the term to
 * search, and no part of it is colored.
 */
package com.elmerel.common.models;

public class NewTermOfTheDayModel implements BaseTermOfTheDayModel
{
    public int ID;
    public String WORD;
    public String POS;
    public String TOOLTIP;
    public String IMAGE_URL;
    public String MW_DATE;
    public String Melingo_Date;



    @Override
    public String getSentenceToShow()
    {
        return WORD;
    }

    @Override
    public String getTermToSearch()
    {
        return WORD;
    }

    @Override
    public String getColoredTerm()
    {
        return "";
    }
}
