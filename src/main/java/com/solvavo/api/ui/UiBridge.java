/*
 * Keeps one table per form name, created on first lookup and kept for the process, and turns form
 * names into new widgets for the running activity.
 */
package com.solvavo.api.ui;

import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

public final class UiBridge {

    // a Runnable run when back navigation returns to the form
    public static final String FORM_CALLBACK_KEY = "onBackReturn";
    private static final HashMap<String, LuaTable> formTables = new HashMap<>();

    public static LuaTable getFormTable(String name) {
        return formTables.computeIfAbsent(name, key -> new LuaTable());
    }

    public static void showForm(String name) {
        // Builds a fresh widget on every call, so the activity instance must already exist.
        KonyMain.instance.showForm(new FormWidget(KonyMain.instance, name));
    }

    public static void releaseView(View view) {
        view.clearAnimation();
    }
}
