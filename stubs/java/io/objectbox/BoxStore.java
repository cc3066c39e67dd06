// Stand-in for the io.objectbox 1.x API that App and the generated obmodel/tag classes call: a
// store built from the model that keeps its objects in memory, with no native library.
package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The store of the app's entities. */
public class BoxStore {
    /**
     * Static: all stores share it, and nothing persists, unlike ObjectBox.
     */
    private static final Map<Long, Map<Long, Map<Integer, Object>>> sObjects = new HashMap<>();
    final byte[] model;
    final List<EntityInfo<?>> entities;

    BoxStore(BoxStoreBuilder builder) {
        model = builder.model;
        entities = new ArrayList<>(builder.entities);
    }

    /** Keeps the values of one object for a cursor; a key of 0 gets the next free key. */
    static synchronized long store(long cursor, long keyId, Map<Integer, Object> values) {
        Map<Long, Map<Integer, Object>> objects = sObjects.computeIfAbsent(cursor, c -> new HashMap<>());
        long key = keyId != 0 ? keyId : objects.size() + 1;
        objects.put(key, values);
        return key;
    }
}
