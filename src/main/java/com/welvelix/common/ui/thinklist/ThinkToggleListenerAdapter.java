/*
 * Forwards each completed switch change from a ThinkToggleButton to the owning toggle row's
 * ToggleButtonListener, adding that row's position and id.
 */
package com.welvelix.common.ui.thinklist;

public final class ThinkToggleListenerAdapter implements ThinkToggleButton.ToggleStateListener {
    public final ThinkListItemViewToggle toggle;

    public ThinkToggleListenerAdapter(ThinkListItemViewToggle toggle) {
        super();

        this.toggle = toggle;
    }

    public final void onToggleChanged(ThinkToggleButton button, boolean toggled) {
        // Read on every call, so a listener set later is still used; with none, nothing is sent.
        ThinkListItemViewToggle.ToggleButtonListener toggleButtonListener = toggle.toggleButtonListener;
        if (toggleButtonListener != null) {
            toggleButtonListener.afterToggleButtonSwitched(button, toggle.getPosition(), toggle.getId(), toggled);
        }
    }

}
