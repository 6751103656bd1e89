/*
 * Holds one lookup result: its type, query, source and target titles and languages, HTML content
 * and a list of redirections. All of these are set once in the constructor, which also strips one
 * outer paragraph from the content. getContent turns the stored HTML into styled text on each
 * call.
 */
package com.elmerel.dictionary.results2;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    String content;
    String fromLanguage;
    String toLanguage;
    String toTitle;
    String fromTitle;
    String query;
    String resultType;

    List<String> redirections;

    public SearchResult(String resultType, String query, String fromTitle, String fromLanguage, String toLanguage, String toTitle, String content, List<String> inputRedrections)
    {
        this.resultType=resultType;
        this.fromTitle = fromTitle;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.toTitle = toTitle;
        // The tags are stripped only when the content ends exactly with "</p>": that closing tag
        // is cut, then the first "<p>" is removed. For example, "<p>a</p><p>b</p>" becomes
        // "a</p><p>b". Content with "</p>" only elsewhere is kept as it is.
        int lastPiIndex = content.lastIndexOf("</p>");
        if (lastPiIndex>=0)
        {
            if (lastPiIndex == (content.length()-"</p>".length()) )
            {
                content = new StringBuilder(content).replace(lastPiIndex,lastPiIndex+"</p>".length(),"").toString();
                if (content.indexOf("<p>")!=-1)
                {
                    content = content.replaceFirst("<p>", "");
                }
            }
        }

        this.content = content;
        this.query = query;
        // The redirections are copied into a new list, so later changes to the caller's list do
        // not show here. A null list throws at size().
        redirections=new ArrayList<>();
        for(int i=0;i<inputRedrections.size();i++)
        {
            redirections.add(inputRedrections.get(i));
        }
    }

    public String getResultType()
    {
        return this.resultType;
    }
    public String getFromTitle() {
        return fromTitle;
    }
    public String getFromLanguage() {
        return fromLanguage;
    }
    public String getToLanguage() {
        return toLanguage;
    }
    public String getToTitle() {
        return toTitle;
    }
    public String getQuery() {
        return query;
    }

    public Spanned getContent()
    {
        // The HTML is parsed again on every call; nothing is cached.
        Spanned doc = Html.fromHtml(content);
        return doc;
    }

    public List<String> getRedirections()
    {
        return redirections;
    }

}
