package cn.calberix.nhknews.datamodel;

import android.text.TextUtils;

import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.util.transformer.SimplifyJpDate;

import java.io.Serializable;
import java.util.List;

/**
 * One news item as the feeds' JSON gives it; Gson fills the fields by name. It is Serializable so
 * it can travel as the "news" intent extra.
 */
public class News implements Serializable {
    /**
     * Field names must match the feed's JSON keys, since Gson fills them by name; renaming one
     * leaves it null.
     */
    private String id;
    private String title;
    private String pubDate;
    private String cate;
    private List<String> cate_group;
    private String link;
    private String imgPath;
    private String iconPath;
    private String videoPath;

    /**
     * Makes the relative paths of the feed absolute under the API base, and turns the video path
     * into the address of its video page, dated by the publish date.
     */
    public void modify() {
        // Call once per parsed item: absolute() prefixes unconditionally, so a second call would
        // add the base twice.
        link = absolute(link);
        imgPath = absolute(imgPath);
        iconPath = absolute(iconPath);
        // The video path is not made absolute; its page address is built from the path and the
        // simplified publish date.
        if (hasVideo()) videoPath = SimplifyJpDate.getRealVideoLink(videoPath, SimplifyJpDate.simplify(pubDate));
    }

    private static String absolute(String path) {
        // Null or empty paths stay as they are, so hasImage() and the view code still see an empty
        // value.
        return TextUtils.isEmpty(path) ? path : RequestApi.API_BASE_URL + path;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(imgPath);
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoPath);
    }

    /**
     * The category numbers joined by commas, e.g. "1,5", as stored in the cate column; an item
     * read back from the table has only that text.
     */
    public String getCateGroup() {
        // A feed item whose list is empty gives "", not cate; cate is used only when the list is
        // null.
        return cate_group == null ? cate : TextUtils.join(",", cate_group);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
