/*
 * Gathers translation settings as statics read once, when the class loads, from the localized
 * constants and app config: translator credentials, the service URL, the Wikipedia base URLs and
 * language strings, ignored language codes, and whether the JSON request form is used.
 */
package com.elmerel.dictionary.translation;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TranslationConfig {

    public final static String msTranslatorClientId = Utilities.getLocalizeConsts().getLocalMS_TRANSLATOR_CLIENT_ID();
    public final static String msTranslatorClientSecret = Utilities.getLocalizeConsts().getLocalMS_TRANSLATOR_CLIENT_SECRET();

    public final static String translationServiceUrl = AppConfig.dictionaryServiceUrl + "GetTranslation";

    public final static String wikipediaBaseUrl = Utilities.getLocalizeConsts().getLocalWIKIPEDIA_BASE_URL_EN_SITE();
    public final static String wikipediaCounterBaseUrl = Utilities.getLocalizeConsts().getLocalWIKIPEDIA_BASE_URL_COUNTER_EN_SITE();

    public final static String wikipediaLanguage = Utilities.getLocalizeConsts().getLocalWIKIPEDIA_EN_LANGUAGE_STRING();
    public final static String wikipediaCounterLanguage = Utilities.getLocalizeConsts().getLocalWIKIPEDIA_COUNTER_EN_LANGUAGE_STRING();

   /**
    * A mutable list seeded with two codes through an anonymous subclass initializer; unlike the
    * final fields, both this list and the flag below can be reassigned at run time.
    */
   public static List<String> ignoredLanguageCodes = new ArrayList<String>() {{
       add("33");
       add("36");
   }};



    public static boolean useWcfService = Utilities.getLocalizeConsts().getIS_WCF_TRANSLATION_SERVICE();
}
