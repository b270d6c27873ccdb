/*
 * Cleans up once a form transition animation ends: releases a FormAnimation, clears the activity's
 * animated form and overlay, and detaches transition views according to the handler's transition
 * type. It then completes the shared transition signal.
 */
package com.solvavo.android;

import android.view.animation.Animation;

import com.solvavo.api.ui.UiBridge;

import runtime.FormAnimation;
import runtime.ValueUtil;

final class AnimationEndRunnable implements Runnable {

    private KonyMain.FormTransitionListener handler;
    private Animation animation;

    AnimationEndRunnable(KonyMain.FormTransitionListener handler, Animation animation) {
        this.handler = handler;
        this.animation = animation;
    }

    public final void run() {
        if( this.animation instanceof FormAnimation ) {
            ((FormAnimation) this.animation).release();
        }
        // Cleanup only applies while the activity still holds a transition view.
        if (this.handler.activity.transitionView != null) {
            if (this.handler.transitionType == 1) {
                this.handler.activity.setAnimatedForm(null);
                // For type 1 the overlay is torn down only when a target form is named and an
                // overlay view exists.
                if (!ValueUtil.isEmptyValue(this.handler.targetFormName) && this.handler.activity.overlayView != null) {
                    this.handler.activity.setAnimatedOverlay(null);
                    UiBridge.releaseView(this.handler.activity.transitionView);
                    this.handler.activity.rootLayout.removeView(this.handler.activity.overlayView);
                }
            } else if (this.handler.transitionType == 0) {
                // For type 0 the animated form is cleared only when a source form is named, but
                // the overlay is always torn down.
                if (!ValueUtil.isEmptyValue(this.handler.sourceFormName)) {
                    this.handler.activity.setAnimatedForm(null);
                }
                this.handler.activity.setAnimatedOverlay(null);
                UiBridge.releaseView(this.handler.activity.transitionView);
                this.handler.activity.rootLayout.removeView(this.handler.activity.overlayView);
            }
        }
        // Signal completion only once no further transition animation is pending
        if (this.handler.activity.pendingInAnimation == null && this.handler.activity.pendingOutAnimation == null) {
            KonyMain.transitionSignal.complete();
        }
    }

}
