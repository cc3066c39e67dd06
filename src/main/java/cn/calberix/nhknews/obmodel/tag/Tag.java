package cn.calberix.nhknews.obmodel.tag;

/**
 * A keyword tag as stored in ObjectBox; Tag_ and TagCursor read and write these fields.
 */
public class Tag {
    /**
     * Package-private; keep names and types as Tag_ and TagCursor expect.
     */
    long id;
    String word;
    String link;
}
