// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.12 uses
// and which the Android build this host runs on no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
