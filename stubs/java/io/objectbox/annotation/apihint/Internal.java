// Stand-in for the io.objectbox 1.x API that the generated obmodel/tag classes call (1.x is not
// served, and later versions change this API and ship no Arm library).
package io.objectbox.annotation.apihint;

/** Marks generated members meant for the store's own use. */
public @interface Internal {
}
