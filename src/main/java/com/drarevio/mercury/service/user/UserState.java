package com.drarevio.mercury.service.user;

/**
 * UNKNOWN is -1, outside the 0 to 4 range used by the real user states.
 */
public final class UserState {
    // Unknown
    public static final int UNKNOWN = -1;

    // Logged in
    public static final int LOGGED_IN = 0;

    // Logging in
    public static final int LOGGING_IN = 1;

    // Logging out
    public static final int LOGGING_OUT = 2;

    // Logged out
    public static final int LOGGED_OUT = 3;

    // Session token expired
    public static final int SESSION_EXPIRED = 4;

    private UserState() {}
}
