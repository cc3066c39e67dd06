/*
 * Wraps a list of KeywordItem entries named item; toString prints one word--link line per entry,
 * e.g. A and b give "A--b\n".
 */
package cn.calberix.nhknews.datamodel.keyword;

import java.util.List;

public class KeywordJson {
    private List<KeywordItem> item;

    public List<KeywordItem> getItem() {
        return item;
    }

    public void setItem(List<KeywordItem> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        StringBuffer sb =new StringBuffer();
        for (KeywordItem it:item
             ) {  sb.append(it.getWord()).append("--").append(it.getLink()).append("\n");
        }
        return sb.toString();

    }
}
