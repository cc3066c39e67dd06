// Stand-in for the io.objectbox 1.x API that the generated obmodel/tag classes call. It keeps the
// collected values in the store's memory instead of a native database.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/** Writes entities of one type; generated subclasses map their fields to property ids. */
public abstract class Cursor<T> {
    protected final long cursor;
    protected final Transaction tx;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Stores the non-zero property ids with their values under the key, or under a new key when
     * keyId is 0, and returns the key.
     */
    @SuppressWarnings("unused")
    protected static long collect313311(long cursor, long keyId, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1, int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
            int idInt3, int valueInt3, int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        // flags is ignored here, while ObjectBox reads it to mark the first and last collect call
        // of one put.
        Map<Integer, Object> values = new HashMap<>();
        put(values, idStr1, valueStr1);
        put(values, idStr2, valueStr2);
        put(values, idStr3, valueStr3);
        put(values, idBA1, valueBA1);
        put(values, idLong1, valueLong1);
        put(values, idLong2, valueLong2);
        put(values, idLong3, valueLong3);
        put(values, idInt1, valueInt1);
        put(values, idInt2, valueInt2);
        put(values, idInt3, valueInt3);
        put(values, idFloat1, valueFloat1);
        put(values, idDouble1, valueDouble1);
        return BoxStore.store(cursor, keyId, values);
    }

    private static void put(Map<Integer, Object> values, int id, Object value) {
        if (id != 0) values.put(id, value);
    }
}
