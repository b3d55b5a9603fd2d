// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). Sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
