/*
 * Hides the current form of the given KonyMain when run, and does nothing if no form is current.
 */
package com.solvavo.android;

import com.solvavo.api.ui.FormWidget;

final class FormHideDelayedRunnable implements Runnable {

    private KonyMain main;

    FormHideDelayedRunnable(KonyMain main) {
        this.main = main;
    }

    public final void run() {
        FormWidget form = this.main.getCurrentForm();
        if (form != null) {
            form.setFormVisible(false);
        }
    }

}
