// Stand-in for Firebase Remote Config, which no registry serves: one value and where it came from.
package com.google.firebase.remoteconfig;

/**
 * Firebase's interface also has asLong, asDouble, asBoolean and asByteArray, which this one lacks.
 */
public interface FirebaseRemoteConfigValue {
    String asString();

    int getSource();
}
