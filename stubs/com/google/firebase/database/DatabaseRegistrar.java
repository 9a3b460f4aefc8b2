// Stand-in for Firebase (its registrars' component factories are not served): Realtime Database is not part of this build, so its component factory makes nothing.
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

public class DatabaseRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
