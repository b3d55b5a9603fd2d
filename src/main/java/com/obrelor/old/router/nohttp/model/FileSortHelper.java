/*
 * Builds file-list comparators for name, size, modification time and extension, keyed by
 * SortMethod in a map filled by the constructor, and hands out the one for the current method.
 * Every comparator first groups entries by type through FileComparator, then applies its own rule.
 * Each one reads the shared mIsAtoZ flag at compare time, so calling setIsAtoZ also reverses a
 * comparator that was already handed out.
 */
package com.obrelor.old.router.nohttp.model;

import com.obrelor.old.router.model.usb.Info;
import com.obrelor.router.network.net.util.Utils;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {


    /**
     * Filled once in the constructor with one entry per SortMethod, so getComparator returns a
     * comparator for any non-null mSort.
     */
    private HashMap<SortMethod, Comparator> mComparatorList = new HashMap<>();
    private SortMethod mSort = SortMethod.name;
    private boolean mIsAtoZ = true;


    public enum SortMethod {
        name, size, date, type
    }

    private Comparator cmpName = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            if (mIsAtoZ) {
                return object1.getName().compareTo(object2.getName());
            } else {
                return -object1.getName().compareTo(object2.getName());
            }
        }
    };

    private Comparator cmpSize = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            // The operands are subtracted in reverse order, so with mIsAtoZ set the larger file
            // sorts first. For example, sizes 10 and 30 give 30 - 10 = 20, which maps to 1 and
            // places the 10-byte file after the 30-byte one.
            if (mIsAtoZ) {
                return longToCompareInt(object2.getSize() - object1.getSize());
            } else {
                return -longToCompareInt(object2.getSize() - object1.getSize());
            }
        }
    };

    private Comparator cmpDate = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            if (mIsAtoZ) {
                // Compares the int values of the modify times in the same reversed order as the
                // size rule, so with mIsAtoZ set the later time sorts first.
                return longToCompareInt(object2.getModifyTime().intValue() - object1.getModifyTime().intValue());
            } else {
                return -longToCompareInt(object2.getModifyTime().intValue() - object1.getModifyTime().intValue());
            }
        }
    };

    private Comparator cmpType = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            // Extensions are compared ignoring case, and ties are broken by name, also ignoring
            // case, unlike cmpName, which is case-sensitive.
            int result = Utils.getExtFromFileName( object1.getName())
                    .compareToIgnoreCase(Utils.getExtFromFileName(object2.getName()));

            if (result != 0) {
                if (mIsAtoZ) {
                    return result;
                } else {
                    return -result;
                }
            } else {
                if (mIsAtoZ) {
                    return object1.getName().compareToIgnoreCase(object2.getName());
                } else {
                    return -object1.getName().compareToIgnoreCase(object2.getName());
                }
            }
        }
    };

    private abstract class FileComparator implements Comparator<Info> {
        public int compare(Info object1, Info object2) {
            // Entries of the same type go to the subclass rule; otherwise an entry of type dir
            // sorts before the other one.
            if (object1.getType().equals(object2.getType())) {
                return doCompare(object1, object2);
            }

            return object1.getType().equals("dir") ? -1 : 1;
        }

        protected abstract int doCompare(Info object1, Info object2);
    }

    public FileSortHelper() {
        mComparatorList.put(SortMethod.name, cmpName);
        mComparatorList.put(SortMethod.size, cmpSize);
        mComparatorList.put(SortMethod.date, cmpDate);
        mComparatorList.put(SortMethod.type, cmpType);
    }

    public void setSortMethog(SortMethod sort) {
        mSort = sort;
    }

    public SortMethod getSortMethod() {
        return mSort;
    }

    public void setIsAtoZ(boolean isAtoZ){
        this.mIsAtoZ=isAtoZ;
    }

    public Comparator getComparator() {
        return mComparatorList.get(mSort);
    }

    private int longToCompareInt(long result) {
        return result > 0 ? 1 : (result < 0 ? -1 : 0);
    }
}
