// Replacement for Realm Java (io.realm:realm-android-library, left out of the pom: its store is a native library
// that does not load on a desktop JVM; the served realm-annotations stay). A query: field filters and a sort order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Only equality filters on String, Integer and Long fields and one sort field are offered, a small
 * part of Realm's RealmQuery, and the results filter and sort every stored object of the class in
 * memory on each read, where Realm runs the query in its native engine.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> filters = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        filters.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        filters.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        filters.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Live results: they run this query again whenever they are read. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    Class<E> getModelClass() {
        return clazz;
    }

    List<E> run() {
        List<E> out = new ArrayList<>();
        for (E e : realm.store().all(clazz)) {
            boolean match = true;
            for (Object[] f : filters) {
                Object v = Realm.valueOf(e, (String) f[0]);
                if (v instanceof Number && f[1] instanceof Number) {
                    match = ((Number) v).longValue() == ((Number) f[1]).longValue();
                } else {
                    match = Objects.equals(v, f[1]);
                }
                if (!match) break;
            }
            if (match) out.add(e);
        }
        if (sortField != null) {
            Comparator<E> c = (a, b) -> compare(Realm.valueOf(a, sortField), Realm.valueOf(b, sortField));
            out.sort(sortOrder == Sort.DESCENDING ? c.reversed() : c);
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }
}
