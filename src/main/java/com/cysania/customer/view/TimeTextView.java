package com.cysania.customer.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send code" button: after setStart it counts 60 seconds down and cannot be pressed until
 * the code may be asked for again.
 */
public class TimeTextView extends TextView {
    private static final int SECONDS = 60;
    private CharSequence label;
    private CountDownTimer timer;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStart() {
        onDestroy();
        label = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(label);
                setEnabled(true);
            }
        }.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
