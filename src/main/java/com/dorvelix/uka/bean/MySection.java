/*
 * A row for the adapter library's SectionEntity grouped list. The two header constructors make a
 * header row, the second also keeping a time, and the third wraps one
 * NewPreviewProgramBean.PlanBean.DataBean as a content row.
 */
package com.dorvelix.uka.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<NewPreviewProgramBean.PlanBean.DataBean> {
    private String time;
    private boolean isMore;

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(boolean isHeader, String header, String time) {
        super(isHeader, header);
        this.time = time;
    }

    public MySection(NewPreviewProgramBean.PlanBean.DataBean dataBean) {
        super(dataBean);
    }

    /**
     * Returns an empty string for content rows and for headers built without a time, because time
     * is set only by the three-argument constructor or the setter.
     */
    public String getTime() {
        return null == time ? "" : time;
    }

    public void setTime(String time) {
        this.time = null == time ? "" : time;
    }
}
