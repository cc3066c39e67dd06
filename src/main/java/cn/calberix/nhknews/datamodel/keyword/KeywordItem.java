/*
 * Value type pairing a keyword's display word with its link; equals and hashCode use both fields,
 * and either may be null.
 */
package cn.calberix.nhknews.datamodel.keyword;

import cn.calberix.nhknews.http.RequestApi;

//nhk新闻关键词条目，getter和setter需保持规范命名
public class KeywordItem{

    /**
     * Shared default entry for the main news list, built from RequestApi.API_KEY_MAIN_NEWS.
     */
    public static KeywordItem mainNewsItem=new KeywordItem("主要", RequestApi.API_KEY_MAIN_NEWS);

    private String word;
    private String link;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeywordItem that = (KeywordItem) o;

        if (word != null ? !word.equals(that.word) : that.word != null) return false;
        return link != null ? link.equals(that.link) : that.link == null;
    }

    @Override
    public int hashCode() {
        // Mutable fields feed the hash, so changing word or link after adding an item to a hash
        // set or map leaves it unfindable.
        int result = word != null ? word.hashCode() : 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    public KeywordItem(String word, String link) {
        this.word = word;
        this.link = link;
    }

    public KeywordItem() {
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
