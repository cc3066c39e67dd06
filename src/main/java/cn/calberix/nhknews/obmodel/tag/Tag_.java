/*
 * Describes the Tag entity to ObjectBox: its names, its entity id, its three properties and their
 * ids, how to read an object's id, and which cursor factory writes it. The static fields are built
 * once, and every getter returns either one of them or a matching constant. Property ids here
 * agree with the model built by MyObjectBox and with the ids TagCursor passes in put.
 */
package cn.calberix.nhknews.obmodel.tag;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Tag_ implements EntityInfo<Tag> {

    public static final String __DB_NAME = "Tag";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Tag";
    public static final Class<Tag> __ENTITY_CLASS = Tag.class;
    public static final CursorFactory<Tag> __CURSOR_FACTORY = new TagCursor.Factory();
    @Internal
    static final TagIdGetter __ID_GETTER = new TagIdGetter();
    public final static Tag_ __INSTANCE = new Tag_();

    /**
     * The second number of each Property matches that property's id in the MyObjectBox model; for
     * example, word is 2 in both.
     */
    public final static Property id = new Property(0, 4, Long.TYPE, "id", true, "id");
    public final static Property word = new Property(1, 2, String.class, "word");
    public final static Property link = new Property(2, 3, String.class, "link");

    /**
     * The order id, word, link follows the first number given to each Property, 0 to 2.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            word,
            link
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "Tag";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<Tag> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Tag";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Tag> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Tag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TagIdGetter implements IdGetter<Tag> {
        @Override
        public long getId(Tag object) {
            return object.id;
        }
    }
}
