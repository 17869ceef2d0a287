/*
 * Declares one permission name constant, scoped under this app's package.
 */
package com.uk.nnn.sam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.uk.nnn.sam.permission.C2D_MESSAGE";
    }
}
