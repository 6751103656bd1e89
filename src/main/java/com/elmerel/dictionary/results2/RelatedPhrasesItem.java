package com.elmerel.dictionary.results2;

import java.util.List;

/**
 * The related phrases of a lookup, shown as one results row.
 */
public class RelatedPhrasesItem {

    public List<String> RelatedPharses;
}
