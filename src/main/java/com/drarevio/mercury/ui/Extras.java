/*
 * Key strings for extra values: done, calling package, hide done, login type, source type and id,
 * and state.
 */
package com.drarevio.mercury.ui;

public interface Extras {
    String EXTRA_DONE_INTENT = "done_intent";
    String EXTRA_CALLING_PACKAGE = "calling_package";
    String EXTRA_HIDE_DONE = "hide_done";
    String EXTRA_LOGIN_TYPE = "login_type";

    String EXTRA_SOURCE_TYPE = "extra_source_type";
    String EXTRA_SOURCE_TD = "extra_source_id";
    String EXTRA_STATE = "extra_state";
}
