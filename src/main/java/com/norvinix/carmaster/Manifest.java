/*
 * Holds one permission name string as a constant for other code to reference.
 */
package com.norvinix.carmaster;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.norvinix.carmaster.permission.JPUSH_MESSAGE";
    }
}
