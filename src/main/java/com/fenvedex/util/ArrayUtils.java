package com.fenvedex.util;

import android.os.Parcelable;

import java.util.Arrays;

public class ArrayUtils {

    /**
     * Returns a copy of the array with the item inserted at the given index.
     */
    public static <T> T[] insert(T[] array, T item, int index) {
        // The copy is one slot longer, and the items from index on move right by one. The index
        // must be 0 to length, or arraycopy throws. Inserting c at 1 into [a, b] gives [a, c, b].
        T[] result = Arrays.copyOf(array, array.length + 1);
        System.arraycopy(array, index, result, index + 1, array.length - index);
        result[index] = item;
        return result;
    }

    /**
     * Copies a Parcelable[] (as read back from a Bundle) into an array of its real type; null stays null.
     */
    public static <T> T[] restoreType(Parcelable[] parcelables, Class<T[]> arrayType) {
        if (parcelables == null) {
            return null;
        }
        // This builds an array of the requested type. An element not of that type throws
        // ArrayStoreException.
        return Arrays.copyOf(parcelables, parcelables.length, arrayType);
    }

    /**
     * Returns a new array holding the items of the first array followed by those of the second.
     */
    public static <T> T[] concat(T[] first, T[] second) {
        // The result takes the runtime type of first, so the items of second must fit that type.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
