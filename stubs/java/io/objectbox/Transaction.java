// Stand-in for the io.objectbox 1.x API that the generated obmodel/tag classes call.
package io.objectbox;

/** A transaction on a BoxStore. */
public class Transaction {
    final BoxStore store;

    public Transaction(BoxStore store) {
        this.store = store;
    }
}
