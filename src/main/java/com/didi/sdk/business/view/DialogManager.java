package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows the app's dialog fragments. */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** priority: 0 is the normal level; a dialog is shown at once. */
    public void show(FragmentManager manager, DialogFragment dialog, int priority) {
        dialog.show(manager, dialog.getClass().getName());
    }
}
