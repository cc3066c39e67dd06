/*
 * Writes Tag objects into ObjectBox through a native cursor handle and reads their ids. put sends
 * the word and link strings, with their property ids, to a single collect call. It then stores the
 * id that call returns in the entity and returns it. Factory is how Tag_ hands out new cursors.
 */
package cn.calberix.nhknews.obmodel.tag;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TagCursor extends Cursor<Tag> {
    private static final Tag_.TagIdGetter ID_GETTER = Tag_.__ID_GETTER;

    private final static int __ID_word = Tag_.word.id;
    private final static int __ID_link = Tag_.link.id;

    public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Tag_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Tag entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Tag entity) {
        String word = entity.word;
        // A null string is sent with property id 0 in place of its real id; link below follows the
        // same rule.
        int __id1 = word != null ? __ID_word : 0;
        String link = entity.link;
        int __id2 = link != null ? __ID_link : 0;

        long __assignedId = collect313311(cursor, entity.id, 3, __id1, word, __id2, link, 0, null, 0, null, 0, 0L, 0, 0L, 0,
                0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is written back, so the caller's object carries the id the store
        // assigned.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Tag> {
        @Override
        public Cursor<Tag> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TagCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
