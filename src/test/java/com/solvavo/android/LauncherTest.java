/*
 * Drives the activity under Robolectric, starting it with or without a video URI. After each step
 * it drains the main looper, so posted runnables and the 300 ms fades finish. The helpers show a
 * form or press back and then idle, and back returns the active form's name afterwards. Form
 * tables and navigationMode are static, so tests set them before starting and restore the mode
 * when done.
 */
package com.solvavo.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvavo.api.ui.UiBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static KonyMain start(boolean video) {
        // A non-null data URI selects the splash-video path in onCreate.
        Robolectric.buildActivity(KonyMain.class, new Intent(null, video ? Uri.parse("file:///splash.mp4") : null)).setup();
        idle();
        return KonyMain.instance;
    }

    private static void idle() { ShadowLooper.idleMainLooper(1000); }

    private static void show(String form) { UiBridge.showForm(form); idle(); }

    private static String back() {
        KonyMain.instance.onBackPressed();
        idle();
        return KonyMain.instance.activeForm.name;
    }

    @Test
    public void startShowsMain() {
        KonyMain main = start(false);
        assertEquals("main", main.activeForm.name);
        assertSame(main.rootLayout, main.activeForm.getParent());
    }

    @Test
    public void formChangePlaysAndEndsTransition() {
        KonyMain main = start(false);
        View first = main.activeForm;
        UiBridge.showForm("second");
        // The out fade is set up at once, but the old form is expected to be detached only after
        // idling lets the fades end.
        assertNotNull(main.pendingOutAnimation);
        idle();
        assertNull(first.getParent());
    }

    @Test
    public void backReturnsThroughHistoryThenFinishes() {
        KonyMain main = start(false);
        show("backTo");
        View left = main.activeForm;
        assertEquals("main", back());
        assertEquals(View.INVISIBLE, left.getVisibility());
        // The history is empty now, so this press finishes the activity.
        back();
        assertTrue(main.isFinishing());
        assertEquals(View.INVISIBLE, main.activeForm.getVisibility());
    }

    @Test
    public void splashVideoPlaysThenMainShows() {
        KonyMain main = start(true);
        assertTrue(main.videoPlayer.isPlaying());
        shadowOf(main.videoPlayer).getOnCompletionListener().onCompletion(null);
        idle();
        assertEquals("main", main.activeForm.name);
    }

    @Test
    public void videoErrorIsLoggedAndAppGoesOn() {
        KonyMain main = start(true);
        // Error code 100 is expected at the end of the first log line under the activity's tag.
        shadowOf(main.videoPlayer).getOnErrorListener().onError(null, 100, 0);
        idle();
        assertTrue(ShadowLog.getLogsForTag(KonyMain.TAG).get(0).msg.endsWith("= 100"));
        assertEquals("main", main.activeForm.name);
    }

    @Test
    public void backDuringVideoStopsIt() {
        ShadowVideoView video = shadowOf(start(true).videoPlayer);
        back();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void backBranches() {
        int[] calls = {0};
        Runnable count = () -> calls[0]++;
        // the form's back handler keeps the press; type 9 does, but not in navigation mode 1
        UiBridge.getFormTable("own").put("onDeviceBack", count);
        UiBridge.getFormTable("nine").put("type", 9);
        KonyMain main = start(false);
        show("own");
        assertEquals("own", back());
        assertEquals(1, calls[0]);
        show("nine");
        // Type 9 without a handler makes handleBack(true) keep the press.
        assertEquals("nine", back());
        KonyMain.navigationMode = 1;
        // In mode 1 the same form declines the press, so the history pops own, which was pushed
        // when nine was shown.
        assertEquals("own", back());
        // Reset so the static mode does not leak into later steps or tests.
        KonyMain.navigationMode = 0;
        // the callback of the form that back returns to runs once
        UiBridge.getFormTable("own").put(UiBridge.FORM_CALLBACK_KEY, count);
        show("leave");
        assertEquals("own", back());
        // The leaving form has no handler, so the single extra count comes from the return
        // callback.
        assertEquals(2, calls[0]);
        // ignoreBack drops a press that the form declined
        main.ignoreBack = true;
        show("ignored");
        // ignored has no handler and ignoreBack is set, so the history is left alone and the form
        // stays.
        assertEquals("ignored", back());
    }
}
