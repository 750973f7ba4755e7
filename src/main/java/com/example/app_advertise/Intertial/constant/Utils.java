/*
 * Holds shared constants for the ad code: server URLs assembled from short string fields, plus a
 * URL format check. base_url is built by joining single-character fields around host, and the
 * logo, banner and ad-data URLs extend it. urlValidator tests a string against a pattern compiled
 * once.
 */
package com.example.app_advertise.Intertial.constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static String main0 = "h";
    public static String main1 = "p";
    public static String main10 = "o";
    public static String main11 = "d";
    public static String main12 = "l";
    public static String main14 = "y";
    public static String main156 = "c";
    public static String main17 = "m";
    public static String main18 = "b";
    public static String main2 = "t";
    public static String main21 = "n";
    public static String main22 = "s";
    public static String main24 = "?";
    public static String main25 = "k";
    public static String main277 = ")";
    public static String main300 = "9";
    public static String main28 = "=";
    public static String main29 = "S";
    public static String main3 = "/";
    public static String main30 = "(";
    public static String main333 = "&";
    public static String main4 = "a";
    public static String main5 = ":";
    public static String main335 = "_";
    public static String main555 = "YOUR_APP_ID";
    public static String main6 = "i";
    public static String main7 = ".";
    public static String main8 = "e";
    public static String main9 = "r";
    public static String host = "api.ads-server.example";
    /**
     * Static fields initialize in textual order, so base_url must stay below every field it joins;
     * moved above them, those would still be null and add the text "null". The fields are not
     * final, so reassigning one later leaves the already-built URLs unchanged.
     */
    public static String base_url = main0 + main2 + main2 + main1 + main22 + main5 + main3 + main3 + host + main3 + main18 + main8 + main22 + main2 + main3;
    /**
     * Extends base_url with more of the single-character fields and two literal values.
     */
    public static String main_api_adver = base_url + main156 + main10 + main21 + main2 + main4 + main156 + main2 + main11 + main4 + main2 + main4 + main7 + main1 + main0 + main1 + main24 + main25 + main8 + main14 + main28 + "YOUR_API_KEY" + main333 + main4 + main1 + main1 + main335 + main6 + main11 + main28 + main555;
    /**
     * Folder URLs under base_url; the adapter appends a logo file name to app_logo_url.
     */
    public static String app_logo_url = base_url + "AppLogo/";
    public static String app_banner_url = base_url + "AppBanner/";

    private static final String URL_REGEX = "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:|api))(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,][[:blank:]])?$";

    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

    public static boolean urlValidator(final String url) {
        if (url == null) return false;
        final Matcher m = URL_PATTERN.matcher(url);
        return m.matches();
    }
}
