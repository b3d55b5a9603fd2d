/*
 * Builds comparators for sorting Info entries by name, size, modification time or extension, with
 * directories placed ahead of other entries. One comparator per sort key is created once and
 * stored in a map, and getComparator hands out the one for the current key. Every comparator reads
 * the shared mIsAtoZ flag at compare time. Flipping the direction therefore changes the order
 * given by comparators already handed out.
 */
package com.obrelor.router.app.nohttp.model;

import com.obrelor.router.app.model.usb.Info;
import com.obrelor.router.app.util.Utils;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {
    public enum SortMethod {
        name,size,date,type
    }

    /**
     * Keyed by SortMethod and filled for all four keys in the constructor, so getComparator
     * returns null only if the current key was set to null.
     */
    private HashMap<SortMethod, Comparator> mComparatorList;
    private SortMethod mSort;
    private boolean mIsAtoZ;

    public FileSortHelper() {
        mComparatorList = new HashMap<FileSortHelper.SortMethod, Comparator>();
        mComparatorList.put(SortMethod.name, cmpName);
        mComparatorList.put(SortMethod.size, cmpSize);
        mComparatorList.put(SortMethod.date, cmpDate);
        mComparatorList.put(SortMethod.type, cmpType);
        mSort = SortMethod.name;
        mIsAtoZ = true;
    }

    public void setSortMethog(SortMethod s) {
        mSort = s;
    }

    public SortMethod getSortMethod() {
        return mSort;
    }

    public void setIsAtoZ(boolean f) {
        mIsAtoZ = f;
    }

    public Comparator getComparator() {
        return mComparatorList.get(mSort);
    }

    private Comparator cmpName = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            boolean smaller=mIsAtoZ;
            int result = object1.getName().compareTo(object2.getName());
            if (!smaller) {
                result = -result;
            }
            return result;
        }
    };

    /**
     * With mIsAtoZ true, larger sizes come first: with sizes 10 and 30 it computes 30-10=20, whose
     * sign is 1, so the 30 entry sorts ahead.
     */
    private Comparator cmpSize = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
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
                return longToCompareInt(object2.getModifyTime() - object1.getModifyTime());
            } else {
                return -longToCompareInt(object2.getModifyTime() - object1.getModifyTime());
            }
        }
    };

    /**
     * Compares extensions ignoring case and breaks ties by full name, also ignoring case; both
     * steps follow mIsAtoZ.
     */
    private Comparator cmpType = new FileComparator() {
        @Override
        public int doCompare(Info object1, Info object2) {
            int result = Utils.getExtFromFileName(object1.getName()).compareToIgnoreCase(Utils.getExtFromFileName(object2.getName()));
            if(result != 0) {
                return mIsAtoZ? result : -result;
            } else {
                return mIsAtoZ? 
                        object1.getName().compareToIgnoreCase(object2.getName()) :
                            -object1.getName().compareToIgnoreCase(object2.getName());
            }
        }
    };

    /**
     * Reduces a long difference to its sign, so a large gap cannot overflow or flip sign the way a
     * cast to int could.
     */
    private int longToCompareInt(long result) {
        return result>0? 1 : (result<0? -1 : 0);
    }

    private abstract class FileComparator implements Comparator<Info> {
        @Override
        public int compare(Info object1, Info object2) {
            // When types differ, object1 goes first only if its type is "dir"; mIsAtoZ has no
            // effect on this step.
            if(object1.getType().equals(object2.getType())) {
                return doCompare(object1, object2);
            }

            return object1.getType().equals("dir") ? -1 : 1;
        }

        protected abstract int doCompare(Info object1, Info object2);
    }
}
