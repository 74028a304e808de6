/*
 * Holds the name string of the app's own C2D_MESSAGE permission.
 */
package com.torlavo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torlavo.permission.C2D_MESSAGE";
    }
}
