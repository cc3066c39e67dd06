package cn.calberix.nhknews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Custom permission name built from the application id.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="cn.sampledev.nhknews.permission.C2D_MESSAGE";
    }
}
