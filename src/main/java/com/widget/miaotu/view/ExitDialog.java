/*
 * A dialog put together by its Builder: the setters store texts and listeners, and create sets the
 * layout, fills in the title and message, and wires each button through bind.
 */
package com.widget.miaotu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.widget.miaotu.R;

/**
 * The older version's confirm dialog: a title, a message and up to two buttons, built with
 * {@link Builder}.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context, R.style.dialog_center);
    }

    /**
     * Each setter returns the builder so calls can be chained. A button whose text is never set
     * stays null, and create then hides that button.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Every call makes a new dialog from the builder's current values. The dialog is not shown
         * here, so the caller must call show.
         */
        public ExitDialog create() {
            final ExitDialog dialog = new ExitDialog(context);
            dialog.setContentView(R.layout.dialog_exit);
            ((TextView) dialog.findViewById(R.id.exit_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.exit_dialog_message)).setText(message);
            // An empty string still shows a button; only a null text hides it.
            bind(dialog, R.id.exit_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, R.id.exit_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * A null text hides the button with GONE, so a dialog built with only setPositiveButton
         * shows only the positive button.
         */
        private static void bind(final ExitDialog dialog, int id, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces dismissal entirely: it receives the dialog and
                    // BUTTON_POSITIVE or BUTTON_NEGATIVE, and it must dismiss the dialog itself if
                    // the dialog should close. With no listener, a tap just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
