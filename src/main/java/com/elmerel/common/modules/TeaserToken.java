package com.elmerel.common.modules;

/**
 * Proof that a teaser handler is created by TeaserManager, which alone makes tokens.
 */
public class TeaserToken {
    TeaserToken() {
    }
}
