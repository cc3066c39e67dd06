/*
 * Serializable holder for one easy news entry, filled by EasyNewsItem.createEasyNews from a regex
 * match over the news list JSON and printable through toString. Fields are public and also
 * reachable through getters and setters, so either route reads the same values.
 */
package cn.calberix.nhknews.datamodel.easynews;

import java.io.Serializable;

public class EasyNews implements Serializable {
    public String newsId;
    public String newsDate;
    public String newsTitle;
    /**
     * Stored in brace form, {base;reading}, after EasyNewsItem rewrites the ruby tags.
     */
    public String newsTitleWithRuby;

    /**
     * Web image address when its flag is true, else the easy image; left null when neither flag is
     * true.
     */
    public String newsImage;
    /**
     * Full HLS master playlist address built from the easy movie, else from the web movie; null
     * when neither flag is true.
     */
    public String newsMovie;
    /**
     * Raw voice URI from the JSON, stored without any prefix.
     */
    public String newsVoice;
    public String newsWebUrl;

    @Override
    public String toString() {
        return "EasyNews{" +
                "newsId='" + newsId + '\'' +
                ", newsDate='" + newsDate + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsTitleWithRuby='" + newsTitleWithRuby + '\'' +
                ", newsImage='" + newsImage + '\'' +
                ", newsMovie='" + newsMovie + '\'' +
                ", newsVoice='" + newsVoice + '\'' +
                ", newsWebUrl='" + newsWebUrl + '\'' +
                '}';
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTitleWithRuby() {
        return newsTitleWithRuby;
    }

    public void setNewsTitleWithRuby(String newsTitleWithRuby) {
        this.newsTitleWithRuby = newsTitleWithRuby;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsMovie() {
        return newsMovie;
    }

    public void setNewsMovie(String newsMovie) {
        this.newsMovie = newsMovie;
    }

    public String getNewsVoice() {
        return newsVoice;
    }

    public void setNewsVoice(String newsVoice) {
        this.newsVoice = newsVoice;
    }

    public String getNewsWebUrl() {
        return newsWebUrl;
    }

    public void setNewsWebUrl(String newsWebUrl) {
        this.newsWebUrl = newsWebUrl;
    }
}
