/*
 * Turns a DialogInfo into an AlertDialog or a DialogFragment. The three public showDialog forms
 * funnel into the private one, which picks a live Activity and calls build. build places the
 * buttons into AlertDialog's positive, negative and neutral slots and wires each click to onClick,
 * which reports it to a DialogCallback or an ActionListener by the listener's type. The builders
 * fill the public fields of one DialogInfo in place, and createDialogFragment keeps the info in
 * its arguments so the fragment can rebuild the dialog later.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the app's dialogs from a {@link DialogInfo}: a title, a content and buttons.
 * A button of type 1 confirms, type 2 cancels; each click reaches the listener given with the dialog.
 */
public final class DialogServiceProvider {

    public static final int BUTTON_CONFIRM = 1;
    public static final int BUTTON_CANCEL = 2;

    private static final DialogServiceProvider INSTANCE = new DialogServiceProvider();

    public static DialogServiceProvider getInstance() {
        return INSTANCE;
    }

    /** A dialog's content; fields are public so JSON can fill them. */
    public static class DialogInfo implements Serializable {
        public String title;
        public String content;
        public List<DialogButtonInfo> button;
        public int showHeader = 1;
        public int titleGravity;
        public int contentGravity;
        /**
         * Passed both to AlertDialog.Builder and to the fragment; true lets the back key close the
         * dialog.
         */
        public boolean cancelable = true;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public static class DialogButtonInfo implements Serializable {
            public String text;
            public int type;
            public boolean is_highlight;
            public int action;
            public boolean dismiss = true;
            public String url;
            public String clickEvent;
            public int btnCountDown;
            public boolean onlyCloseForCountDownFinish;

            public static class Builder {
                /**
                 * Setters change this one object and build returns it, so setting a field after
                 * build still changes the built button.
                 */
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder setText(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    info.is_highlight = highlight;
                    return this;
                }

                public Builder setAction(int action) {
                    info.action = action;
                    return this;
                }

                public Builder setDismiss(boolean dismiss) {
                    info.dismiss = dismiss;
                    return this;
                }

                public Builder setAutoDismiss(boolean dismiss) {
                    return setDismiss(dismiss);
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }

        public static class Builder {
            /**
             * Same rule as the button builder: build hands out this very object.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            public Builder setMessage(String message) {
                return setContent(message);
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                // Made on the first add, so a dialog built with no buttons keeps a null list,
                // which build treats as no buttons.
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            /** A confirming, highlighted button. */
            public Builder setPositiveButton(DialogButtonInfo button) {
                // Only an unset type 0 becomes confirm. An explicit type 2 stays, and build then
                // puts the highlighted button on the cancel side, since the cancel check comes
                // first.
                if (button.type == 0) {
                    button.type = BUTTON_CONFIRM;
                }
                button.is_highlight = true;
                return addButton(button);
            }

            public DialogInfo build() {
                return info;
            }
        }
    }

    /** Told which way a dialog was closed. */
    public interface DialogListener<T> {
        void onConfirm(@Nullable String oid, @Nullable T response, @Nullable String key);

        void onCancel(@Nullable String oid, @Nullable T response, @Nullable String key);
    }

    /** Told of each button click; by default a type 1 button confirms and any other cancels. */
    public abstract static class DialogCallback<T> implements DialogListener<T> {
        /**
         * button is the type as text: "1" confirms, while "2", any other text or null cancels.
         */
        public void onButtonClick(@Nullable String oid, @Nullable T data, @Nullable String button) {
            if (String.valueOf(BUTTON_CONFIRM).equals(button)) {
                onConfirm(oid, data, button);
            } else {
                onCancel(oid, data, button);
            }
        }

        /**
         * Empty defaults let a subclass override only the side it needs.
         */
        @Override
        public void onConfirm(@Nullable String oid, @Nullable T response, @Nullable String key) {
        }

        @Override
        public void onCancel(@Nullable String oid, @Nullable T response, @Nullable String key) {
        }
    }

    /** Told of each button click as (action, type, text). */
    public interface ActionListener {
        void onAction(int action, int type, @Nullable String text);
    }

    /** A dialog that is shown and dismissed as a whole, such as the loading dialog. */
    public interface DialogService {
        Dialog getInstance();

        boolean isShowing();

        Dialog show();

        Dialog show(String msg);

        Dialog show(long timeout);

        void dismiss();
    }

    public Dialog showDialog(Context context, DialogInfo info) {
        // The cast picks the private overload; a bare null would be ambiguous between the two
        // public listener forms.
        return showDialog(context, info, (Object) null);
    }

    public Dialog showDialog(Context context, DialogInfo info, DialogCallback<?> callback) {
        // Without the cast this call would pick itself again and recurse.
        return showDialog(context, info, (Object) callback);
    }

    public Dialog showDialog(Context context, DialogInfo info, ActionListener listener) {
        return showDialog(context, info, (Object) listener);
    }

    private Dialog showDialog(Context context, DialogInfo info, Object listener) {
        // A non-Activity context falls back to the top page, which must be a FragmentActivity,
        // else there is none.
        Activity activity = context instanceof Activity ? (Activity) context : AppHolder.getInstance().getTopActivity();
        if (info == null || activity == null || activity.isFinishing()) {
            AppLogger.getInstance().warn("no dialog shown: no info or no live Activity");
            // Callers get null instead of an exception and must check for it.
            return null;
        }
        Dialog dialog = build(activity, info, listener);
        dialog.show();
        return dialog;
    }

    /** A DialogFragment that shows the given dialog; the caller shows it with its FragmentManager. */
    public DialogFragment createDialogFragment(Context context, DialogInfo info) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        // The field serves the first onCreateDialog; the Serializable copy in the arguments serves
        // a fragment the system recreates, whose field starts null.
        fragment.info = info;
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    static Dialog build(Context context, DialogInfo info, Object listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(info.cancelable);
        if (info.title != null) builder.setTitle(info.title);
        if (info.content != null) builder.setMessage(info.content);
        if (info.button != null) {
            // Bit 0 of slot marks the positive button as taken, so only the first confirm or
            // highlighted button gets it. For [confirm A, confirm B, cancel C], A is positive, B
            // neutral and C negative.
            int slot = 0;
            for (DialogInfo.DialogButtonInfo b : info.button) {
                // Each lambda holds its own b, so a click reports the button that was pressed.
                DialogInterface.OnClickListener click = (d, which) -> onClick(b, listener);
                // up to three buttons: confirm on the right, cancel on the left, any other in between
                if (b.type == BUTTON_CANCEL) {
                    builder.setNegativeButton(b.text, click);
                } else if ((b.type == BUTTON_CONFIRM || b.is_highlight) && (slot & 1) == 0) {
                    builder.setPositiveButton(b.text, click);
                    slot |= 1;
                } else {
                    // AlertDialog keeps one button per slot, so a later button for the same slot
                    // replaces the earlier one: with two cancel buttons only the second shows.
                    builder.setNeutralButton(b.text, click);
                }
            }
        }
        // Created, not shown; showDialog shows it, and the fragment hands it to the system.
        return builder.create();
    }

    @SuppressWarnings("unchecked")
    static void onClick(DialogInfo.DialogButtonInfo b, Object listener) {
        // A null or other listener gets nothing, though the dialog still closes as AlertDialog
        // buttons do. A DialogCallback gets null oid and data and the button type as text.
        if (listener instanceof DialogCallback) {
            ((DialogCallback<Object>) listener).onButtonClick(null, null, String.valueOf(b.type));
        } else if (listener instanceof ActionListener) {
            ((ActionListener) listener).onAction(b.action, b.type, b.text);
        }
    }

    /** The fragment form of a dialog. */
    public static class InfoDialogFragment extends DialogFragment {
        DialogInfo info;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // After recreation the field is null and the info comes back from the arguments.
            if (info == null && getArguments() != null) {
                info = (DialogInfo) getArguments().getSerializable("info");
            }
            if (info == null) {
                // An empty info still makes a dialog: cancelable, with no title, text or buttons.
                info = new DialogInfo();
            }
            // Set on the fragment because DialogFragment applies its own cancelable flag to the
            // dialog it shows.
            setCancelable(info.cancelable);
            // No listener is passed, so clicks on a fragment dialog only close it.
            return build(requireContext(), info, null);
        }
    }
}
