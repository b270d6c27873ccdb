/*
 * Hosts every form in one root FrameLayout and keeps a stack of previously shown form names for
 * back navigation. Launched with a data URI, it first plays that video and shows the main form
 * only after the video completes, fails or is stopped by back. Each showForm adds the new form,
 * pushes the old name unless a back step is in progress, and cross-fades the two views. The static
 * instance must be set by onCreate before UiBridge or TransitionSignal use it.
 */
package com.solvavo.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.solvavo.api.ui.FormWidget;
import com.solvavo.api.ui.UiBridge;

import java.util.ArrayDeque;

import runtime.FormAnimation;

public class KonyMain extends Activity {

    static final String TAG = "Main";
    /**
     * Mode 1 makes type 9 forms pass unhandled back presses on; the default 0 lets them swallow
     * such presses.
     */
    static int navigationMode;
    static final TransitionSignal transitionSignal = new TransitionSignal();
    public static KonyMain instance;

    /**
     * Used as a stack: push and poll both work at the head, so the most recently left form comes
     * back first.
     */
    private final ArrayDeque<String> formHistory = new ArrayDeque<>();
    FrameLayout rootLayout;
    FormWidget activeForm;
    View transitionView, overlayView;
    Animation pendingInAnimation, pendingOutAnimation;
    VideoView videoPlayer;
    /**
     * formChanged is set by the back path just before the popped form is shown and is cleared by
     * the next showForm; navigatingBack arms TransitionSignal for one callback run.
     */
    boolean ignoreBack, formChanged, navigatingBack;
    String pendingFormName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(rootLayout = new FrameLayout(this));
        // With no data URI there is no splash video, so the main form is shown on the next pass.
        if (getIntent().getData() == null) {
            rootLayout.post(new MainRunner(this));
            return;
        }
        rootLayout.addView(videoPlayer = new VideoView(this));
        videoPlayer.setVideoURI(getIntent().getData());
        videoPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        videoPlayer.setOnErrorListener(new VideoErrorListener(this));
        rootLayout.post(new MediaStartRunnable(this));
    }

    void runMainTask() { UiBridge.showForm("main"); }

    public void showForm(FormWidget form) {
        FormWidget previous = activeForm;
        // The new form is attached first; the first form ever shown has no predecessor, so it gets
        // no history entry and no animation.
        rootLayout.addView(activeForm = form);
        if (previous == null) return;
        if (formChanged) formChanged = false; // popped by back
        else formHistory.push(previous.name);
        transitionView = overlayView = previous;
        // The leaving form fades from opaque to clear while the new one fades in; both listeners
        // carry the same names and differ only in type, 0 for out and 1 for in.
        Animation out = new FormAnimation(1, 0), in = new FormAnimation(0, 1);
        out.setAnimationListener(new FormTransitionListener(0, previous.name, form.name));
        in.setAnimationListener(new FormTransitionListener(1, previous.name, form.name));
        setAnimatedOverlay(out);
        setAnimatedForm(in);
        previous.startAnimation(out);
        form.startAnimation(in);
    }

    FormWidget getCurrentForm() { return activeForm; }

    void setAnimatedForm(Animation animation) { pendingInAnimation = animation; }

    void setAnimatedOverlay(Animation animation) { pendingOutAnimation = animation; }

    String popPreviousFormName() { return formHistory.poll(); }

    void prepareFormChange() { runOnUiThread(new FormHideRunnable(this)); }

    void onBackStackEmpty() {
        rootLayout.post(new FormHideDelayedRunnable(this));
        finish();
    }

    void setNavigatingBack(boolean navigatingBack) { this.navigatingBack = navigatingBack; }

    @Override
    public void onBackPressed() { rootLayout.post(new BackPressRunnable(new BackKeyHandler())); }

    boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while a video view exists; stopping it leads straight on to the main
        // form.
        if (keyCode != KeyEvent.KEYCODE_BACK || videoPlayer == null) return false;
        videoPlayer.stopPlayback();
        onVideoFinished();
        return true;
    }

    void onVideoFinished() {
        rootLayout.removeView(videoPlayer);
        videoPlayer = null;
        rootLayout.post(new MainRunner(this));
    }

    final class BackKeyHandler {
        final KonyMain activity = KonyMain.this;
    }

    final class FormTransitionListener implements Animation.AnimationListener {
        final KonyMain activity = KonyMain.this;
        final int transitionType;
        final String sourceFormName, targetFormName;

        FormTransitionListener(int transitionType, String sourceFormName, String targetFormName) {
            this.transitionType = transitionType;
            this.sourceFormName = sourceFormName;
            this.targetFormName = targetFormName;
        }

        public void onAnimationStart(Animation animation) {}
        public void onAnimationRepeat(Animation animation) {}

        public void onAnimationEnd(Animation animation) { activity.rootLayout.post(new AnimationEndRunnable(this, animation)); }
    }

    static final class TransitionSignal {
        void complete() {
            // Acts only after a back step to a form with a callback entry; the flag is cleared
            // before the callback runs, so it fires once.
            if (!instance.navigatingBack) return;
            instance.navigatingBack = false;
            Object callback = UiBridge.getFormTable(instance.pendingFormName).getTable(UiBridge.FORM_CALLBACK_KEY);
            if (callback instanceof Runnable) ((Runnable) callback).run();
        }
    }
}
