/*
 * One form view whose type and device-back behaviour are read from that form's shared table.
 */
package com.solvavo.api.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class FormWidget extends FrameLayout {

    public final String name;
    public final int formType;

    public FormWidget(Context context, String name) {
        super(context);
        this.name = name;
        Object type = UiBridge.getFormTable(name).get("type");
        // A missing or non-Integer type becomes 0.
        this.formType = type instanceof Integer ? (Integer) type : 0;
    }

    public void setFormVisible(boolean visible) { setVisibility(visible ? VISIBLE : INVISIBLE); }

    /**
     * Any Runnable stored under onDeviceBack runs and consumes the press; without one, the
     * caller's keep value is returned unchanged.
     */
    public boolean handleBack(boolean keep) {
        Object handler = UiBridge.getFormTable(name).get("onDeviceBack");
        if (!(handler instanceof Runnable)) return keep;
        ((Runnable) handler).run();
        return true;
    }
}
