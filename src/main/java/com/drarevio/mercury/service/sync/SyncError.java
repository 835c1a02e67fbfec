package com.drarevio.mercury.service.sync;

/**
 * Plain int codes rather than an enum. NONE is 0, and each value must stay distinct so callers can
 * compare codes directly.
 */
public final class SyncError {
    // No error
    public static final int NONE = 0;

    // Unknown error
    public static final int UNKNOWN = 1;

    // User is not logged in
    public static final int USER_NOT_LOGGED_IN = 2;

    // The link to the local server is down
    public static final int DEAD_LOCAL_SERVER = 3;

    // Cannot pull the doc from local server
    public static final int DOC_PULL_FAILED = 4;

    // The local server data is out-of-sync or corrupted
    public static final int LOCAL_SERVER_CORRUPTED = 5;

    // Sync is not allowed
    public static final int SYNC_NOT_ALLOWED = 6;

    private SyncError(){}
}
