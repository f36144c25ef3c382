/*
 * Offers blank checks, a mainland mobile-number check and query-string editing for URLs.
 * linkUrlAddAccessToken builds on removeParams: it strips any existing access_token, then inserts
 * the saved token just before the fragment.
 */
package com.daltavia.helpsend.utils;

import com.daltavia.helpsend.helper.SettingHelper;

import java.util.Arrays;
import java.util.List;

/**
 * String checks and URL helpers.
 */
public class StringUtil {

    public static boolean isNull(String str) {
        // Blank counts as null, so a whitespace-only string such as " " is treated like null.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isNull(str);
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        // The number must be 1, then a digit from 3 to 9, then nine more digits: eleven characters
        // in all and nothing else.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Appends the saved token as access_token, replacing one already in the url.
     */
    public static String linkUrlAddAccessToken(String url) {
        String base = removeParams(url, new String[]{"access_token"});
        // The token goes in before any #fragment. For a.html?x=1#top the result is
        // a.html?x=1&access_token=…#top, and for a.html the result is a.html?access_token=….
        int hash = base.indexOf('#') < 0 ? base.length() : base.indexOf('#');
        String head = base.substring(0, hash);
        return head + (head.contains("?") ? "&" : "?") + "access_token=" + SettingHelper.getAccessToken()
                + base.substring(hash);
    }

    /**
     * Drops the named query parameters from the url.
     */
    public static String removeParams(String url, String[] names) {
        if (url == null) {
            return null;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url + fragment;
        }
        List<String> removed = Arrays.asList(names);
        StringBuilder query = new StringBuilder();
        // Empty pairs, which come from doubled or trailing &, are dropped. A pair with no = is
        // matched using its whole text as the name.
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (removed.contains(name)) {
                continue;
            }
            query.append(query.length() == 0 ? "" : "&").append(pair);
        }
        String path = url.substring(0, q);
        // When every parameter is removed, the ? is dropped too. For p?access_token=t#f the result
        // is p#f.
        return (query.length() == 0 ? path : path + "?" + query) + fragment;
    }
}
