package com.drarevio.mercury.service.user;

/**
 * UNKNOWN is -1 so it stays apart from the real link states, which run from 0 to 4.
 */
public final class LinkState {
    // Unknown
    public static final int UNKNOWN = -1;

    // Linking phone and cloud
    public static final int LINKING = 0;

    // Phone and cloud are linked
    public static final int LINKED = 1;

    // Unlinking phone and cloud
    public static final int UNLINKING = 2;

    // Phone and cloud are not linked
    public static final int UNLINKED = 3;

    // Access token is expired
    public static final int ACCESS_TOKEN_EXPIRED = 4;

    private LinkState() {}
}
