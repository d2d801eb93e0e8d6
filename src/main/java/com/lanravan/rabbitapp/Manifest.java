/*
 * Holds the push message permission name as a string constant.
 */
package com.lanravan.rabbitapp;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lanravan.rabbitapp.permission.JPUSH_MESSAGE";
    }
}
