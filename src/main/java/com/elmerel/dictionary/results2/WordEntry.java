/*
 * Holds one dictionary entry: meanings in the input and output language as groups of
 * TranslationItem, part of speech, inflections, sample sentences, synonyms, a word-of-the-day
 * image URL and caption, and usage notes. The constructor builds a flat string for each meaning
 * list. It copies the inflection and sample-sentence lists, and keeps every other list by
 * reference. Getters hand out the stored objects directly, so callers that edit them change the
 * entry.
 */
package com.elmerel.dictionary.results2;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class WordEntry {

    private String id;
    private List<List<TranslationItem>> outputLanguageMeanings;
    private String outputLanguageMeaningsString;
    private List<List<TranslationItem>> inputLanguageMeanings;
    private String inputLanguagtMeaningsString;
    private String partOfSpeech;
    private List<Inflection> inflections;
    private List<String> sampleSentences;
    public List<String> SynonymsList;
    public String translationDirection;
    public Bitmap _Bitmap;

    private String _WOTDimageURL;
    private String _WOTDimageCaption;
    private String _UsageNotes;
    public List<TranslationResult.SynonymsBlock> _SynonmysExpensionsBlocks;
    public List<String> _SynonmysExpensionsLinks;

    public WordEntry(String id, List<List<TranslationItem>> inputLanguageMeanings, List<List<TranslationItem>> outputLanguageMeanings, String partOfSpeech,
                     List<Inflection> inflections, List<String> sampleSentences, List<String> _SynonymsList, String WOTDimageURL, String WOTDimageCaption, String UsageNotes, List<TranslationResult.SynonymsBlock>  _SynonmysExpensionsBlocks, List<String>  _SynonmysExpensionsLinks) {
        this.id = id;
        this.partOfSpeech = partOfSpeech;

        this.inputLanguageMeanings = inputLanguageMeanings;
        // The joined string stays null when this list is null or empty. Items within a group are
        // joined with ", ", but groups are appended with no separator. So groups [a, b] and [c]
        // give "a, bc". Empty groups are skipped, and a null group throws at isEmpty().
        if ((inputLanguageMeanings!=null)&&(inputLanguageMeanings.size()>0))
        {
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<inputLanguageMeanings.size();i++)
            {
                List<TranslationItem> TIlist = inputLanguageMeanings.get(i);
                if (TIlist.isEmpty()) {continue;}
                for(int j=0;j<TIlist.size()-1;j++)
                {
                    sb.append(TIlist.get(j).getDisplayText() + ", " );
                }
                sb.append(TIlist.get(TIlist.size()-1).getDisplayText());
            }
            inputLanguagtMeaningsString = sb.toString();

        }

        this.outputLanguageMeanings = outputLanguageMeanings;
        // Output meanings are joined the same way as the input meanings above, with the same null
        // result for a null or empty list.
        if ((outputLanguageMeanings!=null)&&(outputLanguageMeanings.size()>0))
        {
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<outputLanguageMeanings.size();i++)
            {
                List<TranslationItem> TIlist = outputLanguageMeanings.get(i);
                if (TIlist.isEmpty()) {continue;}
                for(int j=0;j<TIlist.size()-1;j++)
                {
                    sb.append(TIlist.get(j).getDisplayText() + ", " );
                }
                sb.append(TIlist.get(TIlist.size()-1).getDisplayText());
            }
            outputLanguageMeaningsString = sb.toString();
        }

        // Inflections and sample sentences go into fresh lists of the same size. If either
        // argument is null, the constructor throws NullPointerException here.
        this.inflections=new ArrayList<>(inflections.size());
        for (int i = 0; i < inflections.size(); i++) {
            this.inflections.add(inflections.get(i));
        }

        this.sampleSentences=new ArrayList<>(sampleSentences.size());
        for (int i = 0; i < sampleSentences.size(); i++) {
            this.sampleSentences.add(sampleSentences.get(i));
        }

        // These fields keep the caller's objects as given, so the entry and the caller share the
        // same synonym lists.
        this.SynonymsList=_SynonymsList;
        this._WOTDimageURL=WOTDimageURL;
        this._WOTDimageCaption=WOTDimageCaption;
        this._UsageNotes = UsageNotes;
        this._SynonmysExpensionsBlocks=_SynonmysExpensionsBlocks;
        this._SynonmysExpensionsLinks=_SynonmysExpensionsLinks;
    }

    public String getId() {
        return id;
    }

    public List<List<TranslationItem>> getInputLanguageMeanings() {
        return inputLanguageMeanings;
    }

    /**
     * The stored list itself is returned. TranslationToEnglishView's joinDisplayTexts edits the
     * TranslationItems inside it in place.
     */
    public List<List<TranslationItem>> getOutputLanguageMeanings() {
        return outputLanguageMeanings;
    }
    public String getPartOfSpeech() {
        return partOfSpeech;
    }
    public List<Inflection> getInflections() {
        return inflections;
    }
    public List<String> getSampleSentences() {
        return sampleSentences;
    }
    public String getOutputLanguageMeaningsString() {
        return outputLanguageMeaningsString;
    }
    /**
     * Returns the string built in the constructor. It is null when no input meanings were given.
     */
    public String getInputLanguagtMeaningsString() { return inputLanguagtMeaningsString; }

    public String getWOTDimageURL() { return _WOTDimageURL; }
    public String getWOTDimageCaption() { return _WOTDimageCaption; }
    public String getUsageNotes() { return _UsageNotes; }
}
