/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant for code references.
 */
package com.eltavan;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.eltavan.permission.C2D_MESSAGE";
    }
}
