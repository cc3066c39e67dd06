package cn.calberix.nhknews.datamodel.easynews;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyNewsItem {

    private EasyNewsItem() {
    }

    private static String TAG = EasyNewsItem.class.getSimpleName();

    //注意：正则中的双引号需使用转义字符 \" 表示
    public static String re =
            "\"news_priority_number\":\"[^\"]*\"," +
                    "\"news_prearranged_time\":\"([^\"]*)\"," +
                    "\"news_id\":\"([^\"]*)\"," +
                    "\"title\":\"([^\"]*)\"," +
                    "\"title_with_ruby\":\"([^\"]*)\"," +
                    "\"news_file_ver\":[^\"]*," +
                    "\"news_creation_time\":\"[^\"]*\"," +
                    "\"news_preview_time\":\"[^\"]*\"," +
                    "\"news_publication_time\":\"[^\"]*\"," +
                    "\"news_publication_status\":[^,]*," +
                    "\"has_news_web_image\":([^,]*)," +
                    "\"has_news_web_movie\":([^,]*)," +
                    "\"has_news_easy_image\":([^,]*)," +
                    "\"has_news_easy_movie\":([^,]*)," +
                    "\"has_news_easy_voice\":([^,]*)," +
                    "\"news_web_image_uri\":\"([^\"]*)\"," +
                    "\"news_web_movie_uri\":\"([^\"]*)\"," +
                    "\"news_easy_image_uri\":\"([^\"]*)\"," +
                    "\"news_easy_movie_uri\":\"([^\"]*)\"," +
                    "\"news_easy_voice_uri\":\"([^\"]*)\"," +
                    "\"news_display_flag\":[^,]*," +
                    "\"news_web_url\":\"([^\"]*)\"";

    public final static Pattern pattern = Pattern.compile(re);

    /**
     * String.replace swaps every copy of an escape at once, so when the matcher, which scans the
     * unchanged original, finds the same escape again, the replace changes nothing.
     */
    private static String transformUnicode(String unicode) {

        String re = "\\\\u[0-9a-fA-F]{4}";
        Pattern p = Pattern.compile(re);
        Matcher matcher = p.matcher(unicode);
        while (matcher.find()) {
            String matchedString = matcher.group();
            char c = (char) Integer.parseInt(matchedString.replace("\\u", ""), 16);
            unicode = unicode.replace(matchedString, String.valueOf(c));
        }
        return unicode;
    }

    /**
     * The matcher must already have matched this pattern, e.g. after find() returned true, or
     * group() throws.
     */
    public static EasyNews createEasyNews(Matcher matcher) {
        EasyNews item = new EasyNews();

        item.setNewsDate(matcher.group(1));
        item.setNewsId(matcher.group(2).replace(" ",""));
        item.setNewsTitle(transformUnicode(matcher.group(3)));
        // The JSON text keeps escaped slashes, hence the <\/rt><\/ruby> target;
        // <ruby>A<rt>b<\/rt><\/ruby> becomes {A;b}.
        item.setNewsTitleWithRuby(transformUnicode(matcher.group(4)).replace("<ruby>", "{").replace("<rt>", ";").replace("<\\/rt><\\/ruby>", "}"));

        boolean hasNewsWebImage = Boolean.parseBoolean(matcher.group(5));
        boolean hasNewsEasyImage = Boolean.parseBoolean(matcher.group(7));
        String newsWebImage = matcher.group(10);
        String newsEasyImage = matcher.group(12);

        if (hasNewsWebImage)//如果 新闻含有 普通图片 填入
            item.setNewsImage(newsWebImage);
        else if (hasNewsEasyImage)//如果 新闻含有 简单图片  填入
            item.setNewsImage(newsEasyImage);


        String mediaPrefix = "https://nhks-vh.akamaihd.net/i";

        if (Boolean.parseBoolean(matcher.group(8)))   //如果 新闻含有 简单视频
            item.setNewsMovie(mediaPrefix + "/news/" + matcher.group(13) + "/master.m3u8");
        else if (Boolean.parseBoolean(matcher.group(6)))//如果 新闻含有 普通视频
            item.setNewsMovie(mediaPrefix + "/news/" + matcher.group(11) + "/master.m3u8");

        item.setNewsVoice(matcher.group(14));
        item.setNewsWebUrl(matcher.group(15));
        return item;
    }
}
