package com.drarevio.mercury.data.model.access;

/**
 * The response of an activate request, contains access & duration
 *
 */
public class ActivateResponse {
    public final boolean access;
    public final long duration;

    public ActivateResponse(boolean access, long duration) {
        this.access = access;
        this.duration = duration;
    }

    @Override
    public String toString() {
        // %d only formats integral types, so making duration floating-point would throw at run
        // time.
        return String.format("access: %s, duration: %d", access, duration);
    }
}
