/*
 * Builds a modal message dialog from the dialog_customize layout. The Builder collects the texts,
 * the type and a confirm callback; builder() then creates the dialog, fills its views and wires
 * the buttons. The dialog ignores back presses and outside touches, so its buttons are the only
 * way to close it. The cancel button is made visible only when cancel text was given, while the
 * confirm button always gets a handler.
 */
package com.cysania.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.R;

/**
 * A message with a confirm button, and a cancel button when it is given a text, made through its
 * Builder. Type 4 shows the failure icon. Without a listener the confirm button closes the dialog;
 * cancel closes it.
 */
public class CustomizeDialog extends Dialog {
    public static final int FAIL_TYPE = 4;

    /**
     * Private, so dialogs can only be made through Builder, which sets the layout and the
     * handlers.
     */
    private CustomizeDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public interface OnCustomizeClickListener {
        void onClick(CustomizeDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private String contentText;
        private String cancelText;
        private String confirmText;
        private OnCustomizeClickListener confirmClickListener;

        public Builder(Context context) {
            this(context, 0);
        }

        /**
         * Any type other than FAIL_TYPE gets the warning icon; the one-argument constructor passes
         * 0.
         */
        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder setConfirmClickListener(OnCustomizeClickListener listener) {
            confirmClickListener = listener;
            return this;
        }

        public CustomizeDialog builder() {
            final CustomizeDialog dialog = new CustomizeDialog(context);
            dialog.setContentView(R.layout.dialog_customize);
            // Blocks dismissal by back or outside touch, which is why each button must close the
            // dialog itself or leave that to the listener.
            dialog.setCancelable(false);
            ((ImageView) dialog.findViewById(R.id.iv_dialog_icon))
                    .setImageResource(type == FAIL_TYPE ? R.drawable.alert_error : R.drawable.alert_warning);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(contentText);
            // Null confirm text keeps whatever label the layout gives the button.
            if (confirmText != null) {
                ((Button) dialog.findViewById(R.id.bt_dialog_confirm)).setText(confirmText);
            }
            if (cancelText != null) {
                Button cancel = (Button) dialog.findViewById(R.id.bt_dialog_cancel);
                cancel.setText(cancelText);
                // Visibility is raised only here, so without cancel text the button keeps the
                // layout's own visibility.
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // Copied into a final local so the anonymous handler can read it; later changes to the
            // Builder do not affect a dialog already built.
            final OnCustomizeClickListener listener = confirmClickListener;
            ((Button) dialog.findViewById(R.id.bt_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener takes over closing: the dialog stays open unless the
                    // listener dismisses the dialog it receives.
                    if (listener != null) {
                        listener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Returned without being shown; the caller must call show().
            return dialog;
        }
    }
}
