/*
 * Pairs an array of int source codes with an int expiry; toString prints the array's contents.
 */
package com.drarevio.mercury.data.model.access;

import java.util.Arrays;

/**
 * Sources & expiry
 *
 */
public class Sources {
    public final int[] sources;
    public final int expiry;

    public Sources(int[] sources, int expiry) {
        // The array is kept by reference, so later changes made by the caller show up here and in
        // toString.
        this.sources = sources;
        this.expiry = expiry;
    }

    @Override
    public String toString() {
        return String.format("sources: %s, expiry: %d", Arrays.toString(sources), expiry);
    }
}
