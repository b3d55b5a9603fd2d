// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). The classes of the store. This store keeps objects as they are,
// so a schema only records the fields a migration declares.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
