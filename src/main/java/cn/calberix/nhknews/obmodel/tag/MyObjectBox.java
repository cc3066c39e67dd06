/*
 * Builds the ObjectBox store for the Tag entity. builder() passes in the model bytes from
 * getModel() and registers Tag_ as the entity info. The model declares a single Tag entity with
 * id, word and link properties. Each property is paired with a numeric id and a long uid, and the
 * same ids appear in Tag_ and TagCursor.
 */
package cn.calberix.nhknews.obmodel.tag;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Tag_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 932466327944222875L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tag");
        entityBuilder.id(1, 932466327944222875L).lastPropertyId(4, 6549182757683418655L);
        entityBuilder.flags(1);
        
        entityBuilder.property("id", 6).id(4, 6549182757683418655L).flags(5);
        entityBuilder.property("word", 9).id(2, 7122022902980022021L);
        entityBuilder.property("link", 9).id(3, 5594842315079330271L);

        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
