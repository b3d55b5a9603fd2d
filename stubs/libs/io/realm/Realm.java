// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). The default store: objects of each model class
// keyed by their @PrimaryKey field, kept in memory and written to <files dir>/default.realm.json after each
// change. Queries, transactions (synchronous and on a background thread), copyToRealmOrUpdate and deletes.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static File sFilesDir;
    private static Store sDefaultStore;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async");
        t.setDaemon(true);
        return t;
    });

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (sFilesDir == null) sFilesDir = context.getFilesDir();
    }

    public static synchronized Realm getDefaultInstance() {
        if (sFilesDir == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        if (sDefaultStore == null) sDefaultStore = new Store(new File(sFilesDir, "default.realm.json"));
        return new Realm(sDefaultStore);
    }

    Store store() {
        // Checks only the closed flag; Realm also throws IllegalStateException on use from a
        // thread other than the one that opened the instance.
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
        return store;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object, replacing the one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Needs no open transaction here; Realm throws IllegalStateException outside a write
        // transaction.
        return store().put(object);
    }

    /**
     * Holds the store lock, runs the transaction and saves; a throw undoes nothing, as each put is
     * already applied and written, unlike Realm, which cancels the transaction.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
            store.save();
        }
    }

    /** Runs the transaction on a background thread with its own Realm. */
    public void executeTransactionAsync(Transaction transaction) {
        Store s = store();
        ASYNC.execute(() -> new Realm(s).executeTransaction(transaction));
    }

    /**
     * Empty body, as this store has no change listeners; Realm removes those added to this
     * instance.
     */
    public void removeAllChangeListeners() {
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    static Object valueOf(Object object, String fieldName) {
        try {
            return field(object.getClass(), fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    /** The objects of one store file. */
    static final class Store {
        private final File file;
        private final Map<String, LinkedHashMap<Object, Object>> classes = new LinkedHashMap<>();
        private final Gson gson = new Gson();

        Store(File file) {
            this.file = file;
            load();
        }

        private static Object primaryKey(Object object) {
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        f.setAccessible(true);
                        try {
                            return f.get(object);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            // Without a @PrimaryKey field the key is the identity hash of the fresh copy, so each
            // put adds an entry; Realm's copyToRealmOrUpdate throws IllegalArgumentException for
            // such a class.
            return System.identityHashCode(object);
        }

        synchronized <E> E put(E object) {
            @SuppressWarnings("unchecked")
            E copy = (E) gson.fromJson(gson.toJsonTree(object), object.getClass());
            classes.computeIfAbsent(object.getClass().getName(), k -> new LinkedHashMap<>()).put(primaryKey(copy), copy);
            save();
            return copy;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> all(Class<E> clazz) {
            LinkedHashMap<Object, Object> objects = classes.get(clazz.getName());
            return objects == null ? new ArrayList<>() : new ArrayList<>((java.util.Collection<E>) objects.values());
        }

        synchronized void delete(Class<?> clazz, Object object) {
            LinkedHashMap<Object, Object> objects = classes.get(clazz.getName());
            if (objects != null && objects.values().remove(object)) save();
        }

        synchronized void save() {
            JsonObject root = new JsonObject();
            for (Map.Entry<String, LinkedHashMap<Object, Object>> e : classes.entrySet()) {
                JsonArray array = new JsonArray();
                for (Object o : e.getValue().values()) array.add(gson.toJsonTree(o));
                root.add(e.getKey(), array);
            }
            try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(root, w);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }

        private void load() {
            if (!file.exists()) return;
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                    Class<?> clazz = Class.forName(e.getKey());
                    LinkedHashMap<Object, Object> objects = new LinkedHashMap<>();
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        Object o = gson.fromJson(item, clazz);
                        objects.put(primaryKey(o), o);
                    }
                    classes.put(e.getKey(), objects);
                }
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }
}
