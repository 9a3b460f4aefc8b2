// Stand-in for Firebase (its registrars' component factories are not served): Installations is not part of this build, so its component factory makes nothing.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
