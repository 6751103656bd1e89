/*
 * Holds a companion's display resource together with the static resource, title and click-through
 * it was derived from, and rebuilds it through HtmlResourceBuilder. toBuilder copies the parts
 * into a builder and the with methods replace them. build then picks the resource string in a
 * fixed order: the static resource content, then an HTML page made from the title, then the
 * click-through text.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

import java.util.Locale;

class CompanionResource {

    /**
     * The string chosen by HtmlResourceBuilder.build; it is never null on an instance made by
     * build.
     */
    final String resource;

    final StaticResource staticResource;

    final String adTitle;

    final String clickThrough;

    CompanionResource(String resource, StaticResource staticResource, String adTitle, String clickThrough) {
        this.resource = resource;
        this.staticResource = staticResource;
        this.adTitle = adTitle;
        this.clickThrough = clickThrough;
    }

    /**
     * The builder holds a builder of the static resource rather than the built object, so build()
     * rebuilds it.
     */
    HtmlResourceBuilder toBuilder() {
        return new HtmlResourceBuilder(this);
    }

    static class HtmlResourceBuilder {

        private StaticResource.StaticResourceBuilder staticResource;

        private String adTitle;

        private String clickThrough;

        /**
         * Leaves every field null, so build() returns null until at least one with method sets a
         * value.
         */
        HtmlResourceBuilder() {
        }

        private HtmlResourceBuilder(CompanionResource companionResource) {
            this.staticResource = companionResource.staticResource == null
                    ? null : companionResource.staticResource.toBuilder();
            this.adTitle = companionResource.adTitle;
            this.clickThrough = companionResource.clickThrough;
        }

        HtmlResourceBuilder withStaticResource(StaticResource.StaticResourceBuilder staticResource) {
            this.staticResource = staticResource;
            return this;
        }

        HtmlResourceBuilder withAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        HtmlResourceBuilder withClickThrough(String clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        /**
         * Returns null when nothing was set or when no resource string can be derived; the built
         * static resource is kept even when its content goes unused.
         */
        CompanionResource build() {
            if (staticResource == null && adTitle == null && clickThrough == null) {
                return null;
            }

            final StaticResource staticResource = this.staticResource == null ? null : this.staticResource.build();
            String resource = staticResource != null ? staticResource.getContent() : null;

            // Runs only when the static content is null or empty and the title has text; the title
            // is HTML-encoded and put in place of %s, so a title of Sale & More appears as Sale
            // &amp; More.
            if (TextUtils.isEmpty(resource) && !TextUtils.isEmpty(adTitle)) {
                resource = String.format(Locale.getDefault(), SMART_HTML_BODY, TextUtils.htmlEncode(adTitle));
            }

            // Falls back to the raw click-through when neither earlier step gave a non-empty
            // string.
            if (TextUtils.isEmpty(resource)) {
                resource = clickThrough;
            }

            if (resource == null) {
                return null;
            }

            return new CompanionResource(resource, staticResource, adTitle, clickThrough);
        }

        /**
         * Format template for String.format with one %s slot inside an iframe src attribute; each
         * %% becomes a single %, so 100%% renders as 100%.
         */
        private static final String SMART_HTML_BODY = "<!doctype html><html><head><title>Ad " +
                "Unit</title><style>html,body,.ad-container,.ad-container.ad-frame {background: " +
                "transparent; }body {margin: 0;padding: 0;}.ad-container {display: block;position: " +
                "absolute;top: 0;bottom: 0;left: 0;right: 0;overflow: hidden;text-align: " +
                "center;}.ad-container.ad-frame {display: block;width: 100%%;height: " +
                "100%%;}</style></head><body><div class=\"ad-container\"><iframe " +
                "class=\"ad-frame\"frameBorder=\"0\"src=\"%s\"></iframe></div><script " +
                "type=\"text/javascript\">" +
                "!function(a,b){var c=window.srcDoc;\"function\"==typeof " +
                "define&&define.amd?define(" +
                "[\"exports\"],function(d){b(d,c),a.srcDoc=d}):\"object\"==typeof " +
                "exports?b(exports,c):(a.srcDoc={},b(a.srcDoc,c))}" +
                "(this,function(a,b){var c,d,e=!!(\"srcdoc\"in document.createElement" +
                "(\"iframe\")),f={compliant:function(a,b){b&&a.setAttribute(\"srcdoc\",b)}," +
                "legacy:function(a,b){var c;a&&a.getAttribute&&(b?a.setAttribute(\"srcdoc\",b):b=a" +
                ".getAttribute(\"srcdoc\"),b&&(c=\"javascript: window.frameElement" +
                ".getAttribute('srcdoc');\"" +
                ",a.setAttribute(\"src\",c),a.contentWindow&&(a.contentWindow" +
                ".location=c)))}},g=a;if(" +
                "g.set=f.compliant,g.noConflict=function(){return window.srcDoc=b,g},!e)for" +
                "(g.set=f.legacy,d=document.getElementsByTagName(\"iframe\")," +
                "c=d.length;c--;)g.set(" +
                "d[c])});</script></body></html>";
    }
}
