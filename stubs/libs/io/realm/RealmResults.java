// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). Results of a query; live, like Realm's: each read runs the query
// again, so they follow later changes of the store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /** Deletes the object at index from the store. */
    public void deleteFromRealm(int index) {
        realm.store().delete(query.getModelClass(), query.run().get(index));
    }

    /** Deletes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        List<E> all = query.run();
        for (E e : all) realm.store().delete(query.getModelClass(), e);
        return !all.isEmpty();
    }
}
