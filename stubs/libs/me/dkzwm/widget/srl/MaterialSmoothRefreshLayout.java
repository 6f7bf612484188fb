// Stand-in for SmoothRefreshLayout's MaterialSmoothRefreshLayout (not served by any registry here):
// the same layout; the material style is only recorded.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialSmoothRefreshLayout extends SmoothRefreshLayout {
    private boolean materialStyle;

    public MaterialSmoothRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void materialStyle() {
        materialStyle = true;
    }
}
