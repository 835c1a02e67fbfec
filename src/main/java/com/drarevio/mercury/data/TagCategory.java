package com.drarevio.mercury.data;

/**
 * A collection of tag categories
 *
 */
public final class TagCategory {
    private TagCategory() {
    }

    /**
     * DEFAULT is zero, so an unset int field reads as DEFAULT.
     */
    public static final int DEFAULT  = 0;
    public static final int PEOPLE   = 1;
    public static final int LOCATION = 2;
}
