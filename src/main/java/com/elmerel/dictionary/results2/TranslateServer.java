/*
 * Holds a translation server's name, translated text and brand, turning null text or brand into
 * empty strings; a null name stays null.
 */
package com.elmerel.dictionary.results2;

public class TranslateServer {

    public TranslateServer(String Name, String translate, String brand) {
        TranslateServerName = Name;
        Translate = translate == null ? "" : translate;
        ServerBrand = brand == null ? "" : brand;
    }

    public String Translate;
    public String TranslateServerName;
    public String ServerBrand;
}
