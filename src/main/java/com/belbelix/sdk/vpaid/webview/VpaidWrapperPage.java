/*
 * Builds, as one HTML string, the bridge between a VPAID creative and the native side. The page
 * loads the creative's script, wraps the ad object, subscribes to its events and relays each one
 * to window.Android, while native code drives the ad through the wrapper's methods. Only
 * forCreative produces a page, and it does so by inserting the creative URL into the fixed
 * template. Native calls into avoVPAIDWrapperInstance must wait for onWrapperReady, because the
 * variable stays null until the script's onload has built the wrapper.
 */
package com.belbelix.sdk.vpaid.webview;

/**
 * The page that hosts a VPAID creative. initVpaidWrapper() loads the creative's script and wraps
 * its getVPAIDAd() object in avoVPAIDWrapperInstance, which the player calls; the ad's events and
 * answers go to window.Android (VpaidJavascriptInterface). Times are passed in whole seconds.
 */
final class VpaidWrapperPage {

    /**
     * The template holds one HTML or JavaScript line per entry. times() gives [elapsed, duration]
     * in whole seconds: for a duration of 30.4 and a remaining time of 10.2 it yields [20, 30], a
     * negative remaining time gives [0, 30], and a duration of zero or less gives [0, 0]. Every
     * event name in handlers is subscribed on the ad, with the wrapper as context. Answers are
     * coerced: !! turns any value into a boolean, String() turns it into text, and a missing click
     * URL or id becomes an empty string. A failed script load reports onAdError instead of
     * onWrapperReady.
     */
    private static final String[] PAGE = {
            "<!DOCTYPE html><html><head>",
            "<meta name='viewport' content='width=device-width, initial-scale=1'>",
            "<style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}",
            "#avosdk-slot,#avosdk-videoslot{position:absolute;top:0;left:0;width:100%;height:100%}</style>",
            "</head><body><video id='avosdk-videoslot' playsinline></video><div id='avosdk-slot'></div>",
            "<script>",
            "var avoVPAIDWrapperInstance = null;",
            "function initVpaidWrapper() {",
            "  var script = document.createElement('script');",
            "  script.onload = function () {",
            "    avoVPAIDWrapperInstance = new AvoVPAIDWrapper(getVPAIDAd());",
            "    Android.onWrapperReady();",
            "  };",
            "  script.onerror = function () { Android.onAdError('Cannot load the VPAID creative'); };",
            "  script.src = '%s';",
            "  document.body.appendChild(script);",
            "}",
            "function AvoVPAIDWrapper(ad) {",
            "  this.ad = ad;",
            "  var times = function () {",
            "    var d = ad.getAdDuration(), r = ad.getAdRemainingTime();",
            "    return d > 0 ? [Math.round(r >= 0 ? d - r : 0), Math.round(d)] : [0, 0];",
            "  };",
            "  var timed = function (name) { return function () { var t = times(); Android[name](t[0], t[1]); }; };",
            "  var handlers = {",
            "    AdLoaded: function () { Android.onAdLoaded(); },",
            "    AdStarted: timed('onAdStarted'), AdStopped: timed('onAdStopped'),",
            "    AdSkipped: timed('onAdSkipped'), AdUserClose: timed('onAdUserClose'),",
            "    AdImpression: timed('onAdImpression'), AdPaused: timed('onAdPaused'), AdPlaying: timed('onAdPlaying'),",
            "    AdVideoStart: timed('onAdVideoStart'), AdVideoFirstQuartile: timed('onAdVideoFirstQuartile'),",
            "    AdVideoMidpoint: timed('onAdVideoMidpoint'), AdVideoThirdQuartile: timed('onAdVideoThirdQuartile'),",
            "    AdVideoComplete: timed('onAdVideoComplete'),",
            "    AdUserAcceptInvitation: timed('onAdUserAcceptInvitation'), AdUserMinimize: timed('onAdUserMinimize'),",
            "    AdLinearChange: function () { Android.onAdLinearChange(!!ad.getAdLinear()); },",
            "    AdExpandedChange: function () { Android.onAdExpandedChange(!!ad.getAdExpanded()); },",
            "    AdSkippableStateChange: function () { Android.onAdSkippableStateChange(!!ad.getAdSkippableState()); },",
            "    AdDurationChange: function () { Android.onAdDurationChange(Math.round(ad.getAdDuration())); },",
            "    AdRemainingTimeChange: function () { Android.onAdRemainingTimeChange(Math.round(ad.getAdRemainingTime())); },",
            "    AdSizeChange: function () { Android.onAdSizeChange(ad.getAdWidth(), ad.getAdHeight()); },",
            "    AdVolumeChange: function () { var t = times(); Android.onAdVolumeChange(ad.getAdVolume(), t[0], t[1]); },",
            "    AdClickThru: function (url, id, playerHandles) {",
            "      var t = times(); Android.onAdClickThrough(url || '', id || '', !!playerHandles, t[0], t[1]); },",
            "    AdInteraction: function (id) { Android.onAdInteraction(String(id)); },",
            "    AdLog: function (message) { Android.onAdLog(String(message)); },",
            "    AdError: function (message) { Android.onAdError(String(message)); }",
            "  };",
            "  for (var name in handlers) { ad.subscribe(handlers[name], name, this); }",
            "}",
            "AvoVPAIDWrapper.prototype = {",
            "  getHandshakeVersion: function (v) { Android.onHandshakeVersionResult(String(this.ad.handshakeVersion(String(v)))); },",
            "  initAd: function (w, h, viewMode, bitrate, creativeData, env) { this.ad.initAd(w, h, viewMode, bitrate, creativeData, env); },",
            "  startAd: function () { this.ad.startAd(); },",
            "  stopAd: function () { this.ad.stopAd(); },",
            "  pauseAd: function () { this.ad.pauseAd(); },",
            "  resumeAd: function () { this.ad.resumeAd(); },",
            "  resizeAd: function (w, h, viewMode) { this.ad.resizeAd(w, h, viewMode); },",
            "  expandAd: function () { this.ad.expandAd(); },",
            "  collapseAd: function () { this.ad.collapseAd(); },",
            "  skipAd: function () { this.ad.skipAd(); },",
            "  setAdVolume: function (v) { this.ad.setAdVolume(v); },",
            "  getAdExpanded: function () { Android.onGetAdExpandedResult(!!this.ad.getAdExpanded()); },",
            "  getAdSkippableState: function () { Android.onGetAdSkippableStateResult(!!this.ad.getAdSkippableState()); },",
            "  getAdDuration: function () { Android.onGetAdDurationResult(Math.round(this.ad.getAdDuration())); },",
            "  getAdRemainingTime: function () { Android.onGetAdRemainingTimeResult(Math.round(this.ad.getAdRemainingTime())); },",
            "  getAdVolume: function () { Android.onGetAdVolumeResult(this.ad.getAdVolume()); },",
            "  getAdLinear: function () { Android.onGetAdLinearResult(!!this.ad.getAdLinear()); }",
            "};",
            "</script></body></html>"
    };

    private VpaidWrapperPage() {
    }

    /**
     * The page for the creative script at creativeUrl, which is written into a JavaScript string.
     */
    static String forCreative(String creativeUrl) {
        // Escapes the URL for a single-quoted JavaScript string. Backslashes go first, so the
        // backslashes added for quotes are not doubled again; a'b becomes a\'b. Each < becomes
        // \x3c, so a closing script tag inside the URL cannot end the script element early.
        final String url = creativeUrl.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
        // A literal replace of the quoted placeholder is used rather than String.format, since the
        // CSS's 100% values would be read as format specifiers; characters such as $ in the URL
        // are also taken literally.
        return String.join("\n", PAGE).replace("'%s'", "'" + url + "'");
    }
}
