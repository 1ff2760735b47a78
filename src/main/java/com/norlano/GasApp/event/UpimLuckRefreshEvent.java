/*
 * Event object in one of two forms: a post-refresh flag paired with a list position, or an
 * address-refresh flag on its own. Each constructor sets only its own fields, and the rest keep
 * Java defaults.
 */
package com.norlano.GasApp.event;

public class UpimLuckRefreshEvent {

    private boolean postRefresh;
    private int position;
    private boolean addressRefresh;

    public UpimLuckRefreshEvent(boolean postRefresh,int position) {
        this.postRefresh = postRefresh;
        this.position = position;
    }

    /**
     * Leaves postRefresh false and position 0, so an event built here reports neither of those.
     */
    public UpimLuckRefreshEvent(boolean addressRefresh) {
        this.addressRefresh = addressRefresh;
    }

    public boolean isPostRefresh() {
        return postRefresh;
    }

    public void setPostRefresh(boolean postRefresh) {
        this.postRefresh = postRefresh;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAddressRefresh() {
        return addressRefresh;
    }

    public void setAddressRefresh(boolean addressRefresh) {
        this.addressRefresh = addressRefresh;
    }
}
