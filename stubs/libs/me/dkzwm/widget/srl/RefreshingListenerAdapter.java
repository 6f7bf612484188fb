// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (not served by any registry here):
// a listener with an empty onRefreshBegin to override.
package me.dkzwm.widget.srl;

public class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshBegin(boolean isRefresh) {
    }
}
