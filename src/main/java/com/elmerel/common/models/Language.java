package com.elmerel.common.models;

/**
 * The language an app build translates English to and from (AppConfig.localLanguage).
 */
public enum Language {
    Hebrew,
    Spanish
}
