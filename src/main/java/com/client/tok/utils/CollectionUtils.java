/*
 * Holds a comparator that orders contacts for a letter-indexed list.
 */
package com.client.tok.utils;

import com.client.tok.bean.ContactInfo;

import java.util.Comparator;

public class CollectionUtils {

    /**
     * By first letter ("#" last), then by display name ignoring case.
     */
    public static Comparator<ContactInfo> contactLetterComparator() {
        return new Comparator<ContactInfo>() {
            @Override
            public int compare(ContactInfo a, ContactInfo b) {
                // Letters are compared as text through String.compareTo, which orders by char
                // code.
                String la = String.valueOf(a.getFirstLetter());
                String lb = String.valueOf(b.getFirstLetter());
                if (!la.equals(lb)) {
                    // A "#" group goes after every other letter on whichever side it appears; two
                    // "#" contacts fall through to the name comparison.
                    if ("#".equals(la)) return 1;
                    if ("#".equals(lb)) return -1;
                    return la.compareTo(lb);
                }
                // With the same letter, names compare ignoring case, so "anna" and "Anna" tie and
                // return 0.
                return String.valueOf(a.getDisplayName()).compareToIgnoreCase(String.valueOf(b.getDisplayName()));
            }
        };
    }
}
