/*
 * Hides the current form of the given KonyMain when run, and skips the call when there is no
 * current form.
 */
package com.solvavo.android;

import com.solvavo.api.ui.FormWidget;

final class FormHideRunnable implements Runnable {

    private KonyMain main;

    FormHideRunnable(KonyMain main) {
        this.main = main;
    }

    public final void run() {
        FormWidget form = this.main.getCurrentForm();
        if (form != null) {
            form.setFormVisible(false);
        }
    }

}
