/*
 * Binds two views by id from the source into the target fragment's fields, `mRefreshLayout` and
 * `mRecyclerView`, failing through `findRequiredView` if either is absent. `unbind` sets both
 * fields back to null.
 */
package com.dorvelix.uka.ui.home.fragment;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

/*
** ButterKnife的视图绑定
*/
public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'"), R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    }
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
