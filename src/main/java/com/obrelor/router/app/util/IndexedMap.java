package com.obrelor.router.app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** A map that keeps its entries in the order they were put and answers by position too. */
public class IndexedMap<K, V> extends LinkedHashMap<K, V> {

    /** The value at {@code index} in put order, or null past either end. */
    public V getAt(int index) {
        if (index < 0 || index >= size()) {
            return null;
        }
        return new ArrayList<>(values()).get(index);
    }
}
