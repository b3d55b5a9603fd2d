// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). Base class of stored models.
package io.realm;

public abstract class RealmObject {
}
