/*
 * The Builder fills one fragment's fields directly, and onCreateDialog turns them into an
 * AlertDialog whose buttons call back with this fragment and the button id. The texts survive
 * recreation through the saved-state bundle; the listeners are held only in fields.
 */
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A title, a message and up to two buttons, as a dialog fragment. */
public class AlertDialogFragment extends DialogFragment {

    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, int which);
    }

    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private OnClickListener negativeListener;
    private OnClickListener positiveListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the fields start null, so the texts come back from the bundle written
        // in onSaveInstanceState; the listeners stay null and the buttons then only close the
        // dialog.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            negativeText = savedInstanceState.getString("negativeText");
            positiveText = savedInstanceState.getString("positiveText");
        }
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message);
        // A button is added only when its text is set, so a dialog with neither text has no
        // buttons.
        if (negativeText != null) {
            b.setNegativeButton(negativeText, (d, which) -> {
                if (negativeListener != null) {
                    // which is the AlertDialog button constant, such as
                    // DialogInterface.BUTTON_NEGATIVE.
                    negativeListener.onClick(this, which);
                }
            });
        }
        if (positiveText != null) {
            b.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(this, which);
                }
            });
        }
        return b.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("negativeText", negativeText);
        outState.putString("positiveText", positiveText);
    }

    public static class Builder {
        private final Context context;
        /**
         * Each builder owns one fragment, and build() returns that same instance every time.
         */
        private final AlertDialogFragment fragment = new AlertDialogFragment();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            fragment.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            // The positive text is a resource id, resolved here with the builder's context; the
            // negative text is passed as a string.
            fragment.positiveText = context.getString(textId);
            fragment.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Sets the flag on the DialogFragment, which passes it on to the dialog it creates.
            fragment.setCancelable(cancelable);
            return this;
        }

        public AlertDialogFragment build() {
            return fragment;
        }
    }
}
