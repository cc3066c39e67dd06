/*
 * Holds a video's name and date, and toString builds the NHK movie page address from them with the
 * movie query set to false.
 */
package cn.calberix.nhknews.datamodel;

public class NewsVideo {
    private String name;
    private String videoDate;

    public NewsVideo(String name, String videoDate) {
        this.name=name;
        this.videoDate=videoDate;
    }

    @Override
    public String toString() {
        return "https://www3.nhk.or.jp/news/html/"+videoDate+"/movie/"+name+".html?movie=false";
    }
}
