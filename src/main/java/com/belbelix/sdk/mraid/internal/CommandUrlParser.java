/*
 * Cuts the scheme off, splits the rest at the first '?', and stores the part before it under the
 * key "command". The query is then split on '&', and each pair is split at its first '=', with
 * both key and value URL-decoded.
 */
package com.belbelix.sdk.mraid.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the command URLs an MRAID ad sends, of the form mraid://command?key=value&key2=value2.
 */
public final class CommandUrlParser {

    private static final String SCHEME = "mraid://";

    private CommandUrlParser() {
    }

    /**
     * The map holds "command" and the URL-decoded parameters; null for a URL that is no MRAID
     * command.
     */
    public static Map<String, String> parse(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return null;
        }
        final String rest = url.substring(SCHEME.length());
        final int query = rest.indexOf('?');
        final Map<String, String> result = new HashMap<>();
        result.put("command", query < 0 ? rest : rest.substring(0, query));
        if (query >= 0) {
            for (String pair : rest.substring(query + 1).split("&")) {
                // Empty pieces, such as those from "&&" or a trailing "&", are skipped.
                if (pair.isEmpty()) {
                    continue;
                }
                final int equals = pair.indexOf('=');
                // A pair with no '=' maps its key to the empty string, and a later pair with the
                // same key replaces the earlier one.
                final String key = equals < 0 ? pair : pair.substring(0, equals);
                final String value = equals < 0 ? "" : pair.substring(equals + 1);
                result.put(decode(key), decode(value));
            }
        }
        return result;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" makes URLDecoder throw
            // IllegalArgumentException, and the raw text is kept instead.
            return value;
        }
    }
}
