// Stand-in for the io.objectbox 1.x API that App and the generated obmodel/tag classes call.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Collects the model and the entity types of a BoxStore. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();
    Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /**
     * Kept but unused; ObjectBox derives its database folder from it.
     */
    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
