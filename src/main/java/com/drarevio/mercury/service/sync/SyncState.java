/*
 * Int codes for sync status: idle, syncing, or failed; the class cannot be instantiated.
 */
package com.drarevio.mercury.service.sync;

public final class SyncState {
    // Not syncing
    public static final int IDLE = 0;

    // Syncing
    public static final int SYNCING = 1;

    // Sync failed
    public static final int FAILED = 2;

    private SyncState() {}
}
