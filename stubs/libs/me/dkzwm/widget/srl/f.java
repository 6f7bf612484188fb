// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (not served by any registry here):
// a listener with an empty dI to override.
package me.dkzwm.widget.srl;

public class f implements SmoothRefreshLayout.j {
    @Override
    public void dI(boolean isRefresh) {
    }
}
