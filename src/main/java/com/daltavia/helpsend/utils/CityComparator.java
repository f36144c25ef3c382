/*
 * Compares cities by their sort string in natural String order, except that "#" sorts after every
 * other value and equal strings compare as zero; both sort strings must be non-null.
 */
package com.daltavia.helpsend.utils;

import com.daltavia.helpsend.bean.CityList;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, with "#" last.
 */
public class CityComparator implements Comparator<CityList> {

    @Override
    public int compare(CityList o1, CityList o2) {
        String s1 = o1.getSortStr();
        String s2 = o2.getSortStr();
        if (s1.equals(s2)) {
            return 0;
        }
        if ("#".equals(s1)) {
            return 1;
        }
        if ("#".equals(s2)) {
            return -1;
        }
        return s1.compareTo(s2);
    }
}
