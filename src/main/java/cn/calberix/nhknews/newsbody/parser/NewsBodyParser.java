/*
 * Extracts the article body from an easy-news HTML page and strips out paragraph, span and anchor
 * tags. The text and all other tags stay in place.
 */
package cn.calberix.nhknews.newsbody.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类，用于解析不同的新闻内容
 */

public class NewsBodyParser {

    public static String parseEasyNews(String htmlSrc) {
        String destData;

        // The greedy capture runs from the newsarticle div to the last empty paragraph in the
        // page. Without a match, the error text is returned in place of a body. Example: '<div
        // id="newsarticle"><p><span class="a">x</span></p><p></p>' yields 'x'.
        String re = "<div id=\"newsarticle\">([\\s\\S]*)<p></p>";
        Pattern pattern = Pattern.compile(re);
        Matcher matcher = pattern.matcher(htmlSrc);
        if (matcher.find()) {
            destData = matcher.group(1);
        } else {
            return "Parse HTML failed!";
        }
        destData = destData.replace("<p>", "");
        destData = destData.replace("</p>", "");
        destData = destData.replace("</span>", "");

        String spanRe = "<span [^>]*>";
        pattern = Pattern.compile(spanRe);
        matcher = pattern.matcher(destData);
        if (matcher.find()) {
            destData = matcher.replaceAll("");
        }

        String aRe = "<a [^>]*>";
        pattern = Pattern.compile(aRe);
        matcher = pattern.matcher(destData);
        if (matcher.find()) {
            destData = matcher.replaceAll("");
        }
        destData = destData.replace("</a>", "");

        return destData;
    }

    public static String parseOridinaryNews(String htmlSrc) {
        return null;
    }
}
