/*
 * Handles one back-button press on the UI thread. A playing video is stopped first. Then the
 * active form may consume the press through handleBack. Otherwise the previous form name is popped
 * from the activity's history and shown again, and an empty history finishes the activity instead.
 * A target form with a callback entry is stored in pendingFormName and navigatingBack is set, so
 * the transition signal can run that callback once.
 */
package com.solvavo.android;

import android.view.KeyEvent;

import com.solvavo.api.ui.UiBridge;
import com.solvavo.vm.LuaNil;

final class BackPressRunnable implements Runnable {

    /**
     * Only used to reach the activity that posted this press.
     */
    private KonyMain.BackKeyHandler handler;

    BackPressRunnable(KonyMain.BackKeyHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        // Stop a playing video by forwarding a back key release
        if (this.handler.activity.videoPlayer != null && this.handler.activity.videoPlayer.isPlaying()) {
            this.handler.activity.handleKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        // handleBack(true) is used only for form type 9 outside navigation mode 1; a true result
        // consumes the back press.
        if (KonyMain.navigationMode == 1 || this.handler.activity.activeForm == null || this.handler.activity.activeForm.formType != 9) {
            if (this.handler.activity.activeForm != null && this.handler.activity.activeForm.handleBack(false)) {
                return;
            }
        } else if (this.handler.activity.activeForm != null && this.handler.activity.activeForm.handleBack(true)) {
            return;
        }
        // With ignoreBack set, a press the form declined is dropped.
        if (!this.handler.activity.ignoreBack) {
            String formName = this.handler.activity.popPreviousFormName();
            // An empty history goes to onBackStackEmpty instead of showing a form.
            if (formName == null) {
                this.handler.activity.onBackStackEmpty();
                return;
            }
            // Forms with a callback entry are remembered and flagged as backward navigation.
            if (UiBridge.getFormTable(formName).getTable(UiBridge.FORM_CALLBACK_KEY) != LuaNil.nil) {
                this.handler.activity.pendingFormName = formName;
                this.handler.activity.setNavigatingBack(true);
            }
            this.handler.activity.prepareFormChange();
            // formChanged tells showForm not to push the form being left, so each back step
            // shrinks the history: after main then backTo it holds main, one back empties it, and
            // the next back finishes.
            this.handler.activity.formChanged = true;
            UiBridge.showForm(formName);
        }
    }
}
