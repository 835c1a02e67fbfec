/*
 * Action name strings announcing a change in user state or in link state.
 */
package com.drarevio.mercury.ui;

public interface Actions {
    String ACTION_USER_STATE_CHANG = "com.drarevio.mercury.action.USER_STATE_CHANGE";
    String ACTION_LINK_STATE_CHANG = "com.drarevio.mercury.action.LINK_STATE_CHANGE";
}
