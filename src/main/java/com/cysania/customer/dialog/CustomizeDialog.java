package com.cysania.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.R;

/**
 * A message with one confirm button, made through its Builder. Type 4 shows the failure icon.
 * Without a listener the button closes the dialog.
 */
public class CustomizeDialog extends Dialog {
    public static final int FAIL_TYPE = 4;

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
        private OnCustomizeClickListener confirmClickListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setConfirmClickListener(OnCustomizeClickListener listener) {
            confirmClickListener = listener;
            return this;
        }

        public CustomizeDialog builder() {
            final CustomizeDialog dialog = new CustomizeDialog(context);
            dialog.setContentView(R.layout.dialog_customize);
            dialog.setCancelable(false);
            ((ImageView) dialog.findViewById(R.id.iv_dialog_icon))
                    .setImageResource(type == FAIL_TYPE ? R.drawable.alert_error : R.drawable.alert_warning);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(contentText);
            final OnCustomizeClickListener listener = confirmClickListener;
            ((Button) dialog.findViewById(R.id.bt_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
