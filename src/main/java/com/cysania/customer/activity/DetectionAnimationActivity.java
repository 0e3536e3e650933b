/*
 * A worker thread runs the timed steps of the test and posts messages to mHandler, which does the
 * text updates and register writes on the main thread. The spinning circle runs until the screen
 * closes or the user quits. isStop, set by the quit dialog, is checked between the steps, so a
 * quit run posts no result. Quitting writes 2 to register 0 and, a second later, 1.
 */
package com.cysania.customer.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

/**
 * A pregnancy (type 1) or ovulation (type 2) test on the toilet, run as the urine test is: the
 * strip reacts for 20 s, register 8 = 1 starts the reading, register 8 reaching 38 ends it, and
 * the result is read from register 12; then DetectionResultActivity shows it.
 */
public class DetectionAnimationActivity extends ActivityBase {
    private static final int TYPE_PREGNANCY = 1;
    /** The register that starts the reading and then reports its progress. */
    private static final int PROGRESS_REGISTER = 8;
    private static final int FINISHED = 38;
    /** The register holding the strip's result: 0 negative, 1 positive, 2 invalid. */
    private static final int RESULT_REGISTER = 12;
    private static final int MESSAGE_WAIT = 1;
    private static final int MESSAGE_START = 2;
    private static final int MESSAGE_FINISH = 3;
    private static final int MESSAGE_REOPEN = 4;

    private int type;
    /** Seconds of the strip's reaction that have passed, 0 to 20. */
    private volatile int countdown;
    /**
     * Set on the main thread by the quit dialog and read by the worker, hence volatile; once true
     * it is never cleared.
     */
    private volatile boolean isStop;
    private BluetoothService bcs;
    private TextView tvDescribe;
    private ObjectAnimator animator;

    /**
     * Built during construction on the main thread, so each case below runs on the UI thread even
     * when the worker sends the message.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WAIT:
                    // arg1 is the seconds passed, so the text counts down 20, 19 … 0.
                    tvDescribe.setText(getString(R.string.wait_paper_reaction) + (20 - msg.arg1)
                            + getString(R.string.second_start));
                    break;
                case MESSAGE_START:
                    // Writing 1 to register 8 starts the reading, while the worker sleeps 6 s
                    // before it first polls that register.
                    bcs.setRegisterValue(1, PROGRESS_REGISTER, 1);
                    tvDescribe.setText(R.string.checking);
                    break;
                case MESSAGE_FINISH:
                    showResult(bcs.getRegisterValue(1, RESULT_REGISTER));
                    break;
                case MESSAGE_REOPEN:
                    // Runs one second after a confirmed quit, after the activity has already
                    // finished, because the handler still holds the queued message.
                    bcs.setRegisterValue(1, 0, 1);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_animation);
        // A missing type counts as pregnancy; any value other than 1 is treated as ovulation, both
        // in the title and in showResult.
        type = getIntent().getIntExtra("type", TYPE_PREGNANCY);
        initActionBar(getString(type == TYPE_PREGNANCY ? R.string.pregnancy_detect : R.string.ovulation_detect));
        tvDescribe = (TextView) findViewById(R.id.tv_detection_describe);
        View.OnClickListener quit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmQuit();
            }
        };
        findViewById(R.id.bt_stop_detection).setOnClickListener(quit);
        findViewById(R.id.iv_return).setOnClickListener(quit);
        animator = ObjectAnimator.ofFloat(findViewById(R.id.iv_detection_circle), "rotation", 0f, 360f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // The service is read once here; it is null until the application's bind has connected.
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        // These service fields are set before the worker starts reading registers 8 and 12.
        bcs.iStartAddr = 0;
        bcs.iScanLengh = 30;
        new Thread(new Runnable() {
            @Override
            public void run() {
                detect();
            }
        }).start();
    }

    private void detect() {
        try {
            // Counts 0 to 20 inclusive, giving 21 one-second ticks before the start command;
            // countdown keeps its value if a quit ends the loop early.
            for (; countdown <= 20 && !isStop; countdown++) {
                mHandler.obtainMessage(MESSAGE_WAIT, countdown, 0).sendToTarget();
                Thread.sleep(1000);
            }
            if (!isStop) {
                mHandler.sendEmptyMessage(MESSAGE_START);
                Thread.sleep(6000);
            }
            // Polls register 8 once a second until it is at least 38 or isStop is set.
            while (!isStop && bcs.getRegisterValue(1, PROGRESS_REGISTER) < FINISHED) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            return;
        }
        if (!isStop) {
            mHandler.sendEmptyMessage(MESSAGE_FINISH);
        }
    }

    private void showResult(int result) {
        // The result travels as a YJLSItem for pregnancy or a PLItem otherwise, both under
        // "result", with the type alongside.
        Intent intent = new Intent(this, DetectionResultActivity.class).putExtra("type", type);
        if (type == TYPE_PREGNANCY) {
            LSItemBase.YJLSItem item = new LSItemBase.YJLSItem();
            item.pregnancyResult = result;
            intent.putExtra("result", item);
        } else {
            LSItemBase.PLItem item = new LSItemBase.PLItem();
            item.ovulationResult = result;
            intent.putExtra("result", item);
        }
        startActivity(intent);
        finish();
    }

    private void confirmQuit() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.interrupt_detection))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Setting isStop before finishing makes the worker stop at its next check
                        // without posting MESSAGE_FINISH.
                        isStop = true;
                        animator.end();
                        bcs.setRegisterValue(1, 0, 2);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_REOPEN, 1000);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so it only opens the confirm dialog and leaves the screen
        // in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmQuit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
