// Stand-in for the io.objectbox 1.x API that the generated obmodel/tag classes call.
package io.objectbox.internal;

/** Reads the id of an entity. */
public interface IdGetter<T> {
    long getId(T object);
}
