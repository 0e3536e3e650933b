/*
 * Runs one urine test on a Bluetooth-connected device while a looping ring animation plays, then
 * opens the result screen. onCreate binds the views, gets the Bluetooth service, starts the
 * animation and launches a worker thread. That thread counts down 20 seconds and asks the
 * main-thread handler to write the start register. It then waits until register 8 reaches 38 and
 * asks the handler to read registers 13 to 29 into an NJLSItem. The volatile isStop flag is set by
 * the quit dialog or by onDestroy, and the worker's loops check it between one-second sleeps.
 */
package com.cysania.customer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

/**
 * 尿检检测动画的界面
 */
public class UrineAnimationActivity extends ActivityBase {
    private static final String LOG_TAG = UrineAnimationActivity.class.getSimpleName();

    private ImageView iv_circle; //小圈外部的大圈
    private ImageView iv_small_one; //小圈内部的第一个线圈
    private ImageView iv_small_two; //小圈内部的第二个线圈
    private ImageView iv_small_three; //小圈内部的第三个线圈
    private ImageView iv_middle_one; //中圈内部的第一个线圈
    private ImageView iv_middle_two; //中圈内部的第二个线圈
    private ImageView iv_middle_three; //大圈内部的最后一个线圈
    private ImageView iv_center; //中心的线圈
    private TextView tv_detection_describe; //检测状态显示
    private Button bt_stop_detection; //停止测量
    private ImageView iv_return; //返回按钮

    /**
     * Seconds elapsed in the wait phase, written and read only by mThread; it runs from 0 to 20,
     * and the wait loop exits once it reaches 21.
     */
    private int countdown = 0;
    /**
     * Written from the UI thread and polled by mThread; volatile so the worker sees the change
     * without any other synchronization.
     */
    private volatile boolean isStop;
    private static final int MESSAGE_WAIT = 1;
    private static final int MESSAGE_START = 2;
    private static final int MESSAGE_FINISH = 3;

    private Context mContext; //上下文对象
    private MyClickListener mClick; //监听事件类
    private BluetoothService bcs; //蓝牙连接服务
    private LSItemBase.NJLSItem lsItemBase; //检测数据的实体类
    private AnimatorSet animSet; //属性动画的组合动画
    /**
     * The handler is created during field initialization on the main thread, so every view update
     * and register write that mThread requests runs on the UI thread; message 4 is posted by the
     * quit dialog rather than by the worker.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WAIT:
                    // arg1 carries the elapsed count, so arg1 = 5 shows 15 seconds left and the
                    // last message, arg1 = 20, shows 0.
                    tv_detection_describe.setText(getString(R.string.wait_paper_reaction) +
                            (20 - msg.arg1) + getString(R.string.second_start)); //等待试纸反应
                    break;
                case MESSAGE_START:
                    // Writes value 1 to register 8; the worker later polls this same register
                    // until it reads at least 38.
                    bcs.setRegisterValue(1, 8, 1); //开始检测
                    tv_detection_describe.setText(R.string.checking); //正在检测
                    break;
                case MESSAGE_FINISH:
                    tv_detection_describe.setText(R.string.detection_finish); //检测完成...
                    // Each result is three bytes taken in order from consecutive register halves,
                    // so two results share three registers: glu uses low 13, high 13, low 14, then
                    // bil continues with high 14, low 15, high 15, and so on until leu ends at low
                    // 29.
                    lsItemBase.gluValue = bcs.getRegisterLowValue(1, 13) + "," +
                            bcs.getRegisterHighValue(1, 13) + "," + bcs.getRegisterLowValue(1, 14);
                    lsItemBase.bilValue = bcs.getRegisterHighValue(1, 14) + "," +
                            bcs.getRegisterLowValue(1, 15) + "," + bcs.getRegisterHighValue(1, 15);
                    lsItemBase.ketValue = bcs.getRegisterLowValue(1, 16) + "," +
                            bcs.getRegisterHighValue(1, 16) + "," + bcs.getRegisterLowValue(1, 17);
                    lsItemBase.vcValue = bcs.getRegisterHighValue(1, 17) + "," +
                            bcs.getRegisterLowValue(1, 18) + "," + bcs.getRegisterHighValue(1, 18);
                    lsItemBase.sgValue = bcs.getRegisterLowValue(1, 19) + "," +
                            bcs.getRegisterHighValue(1, 19) + "," + bcs.getRegisterLowValue(1, 20);
                    lsItemBase.bldValue = bcs.getRegisterHighValue(1, 20) + "," +
                            bcs.getRegisterLowValue(1, 21) + "," + bcs.getRegisterHighValue(1, 21);
                    lsItemBase.phValue = bcs.getRegisterLowValue(1, 22) + "," +
                            bcs.getRegisterHighValue(1, 22) + "," + bcs.getRegisterLowValue(1, 23);
                    lsItemBase.proValue = bcs.getRegisterHighValue(1, 23) + "," +
                            bcs.getRegisterLowValue(1, 24) + "," + bcs.getRegisterHighValue(1, 24);
                    lsItemBase.ubgValue = bcs.getRegisterLowValue(1, 25) + "," +
                            bcs.getRegisterHighValue(1, 25) + "," + bcs.getRegisterLowValue(1, 26);
                    lsItemBase.nitValue = bcs.getRegisterHighValue(1, 26) + "," +
                            bcs.getRegisterLowValue(1, 27) + "," + bcs.getRegisterHighValue(1, 27);
                    lsItemBase.leuValue = bcs.getRegisterLowValue(1, 28) + "," +
                            bcs.getRegisterHighValue(1, 28) + "," + bcs.getRegisterLowValue(1, 29);
                    // sourceData lists the same eleven triples in the reverse of the read order,
                    // leu first and glu last, giving 33 comma-separated numbers.
                    lsItemBase.sourceData = lsItemBase.leuValue + "," + lsItemBase.nitValue + "," +
                            lsItemBase.ubgValue + "," + lsItemBase.proValue + "," + lsItemBase.phValue
                            + "," + lsItemBase.bldValue + "," + lsItemBase.sgValue + "," +
                            lsItemBase.vcValue + "," + lsItemBase.ketValue + "," + lsItemBase.bilValue
                            + "," + lsItemBase.gluValue;

                    Intent intent = new Intent(mContext, UrineResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole item travels as a Serializable extra under "result", next to
                    // "type" = 1; finish() afterwards removes this screen, so going back from the
                    // result does not return here.
                    bundle.putSerializable("result", lsItemBase);
                    intent.putExtra("type", 1); //标记当前测量的为尿检
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                // Posted one second after the user confirms quitting, which follows the write of 2
                // to register 0; it still arrives after finish() because the handler is tied to
                // the main looper, not to the activity's lifecycle.
                case 4: {
                    bcs.setRegisterValue(1, 0, 1);
                    break;
                }
            }
            // Returning false leaves the message unconsumed, so Handler.handleMessage is also
            // called; the base version does nothing.
            return false;
        }
    });

    private Thread mThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Sends 21 wait messages (countdown 0 to 20), one second apart; an interrupted sleep
            // skips the increment, so that second is repeated.
            while (countdown <= 20 && !isStop) {
                try {
                    Message message = new Message();
                    message.what = MESSAGE_WAIT;
                    message.arg1 = countdown;
                    mHandler.sendMessage(message);
                    mThread.sleep(1000);
                    countdown++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The six-second sleep after the start write does not check isStop, so a stop during
            // it is noticed only at the polling loop below.
            if (!isStop) {
                mHandler.sendEmptyMessage(MESSAGE_START);
                try {
                    mThread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Polls once a second until register 8 reads at least 38; there is no timeout, so if
            // the value never gets there only isStop ends this wait.
            while (bcs.getRegisterValue(1, 8) < 38 && !isStop) {
                try {
                    mThread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The finish message is sent only when the run was not stopped, so a cancelled test
            // never opens the result screen.
            if (!isStop) {
                mHandler.sendEmptyMessage(MESSAGE_FINISH);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urine_animation);
        mContext = this;

        // Order matters: initView must run before initData because initAnimation targets the found
        // views, and initListener must follow initData because mClick is created there; called
        // earlier, it would register a null listener.
        initActionBar(getString(R.string.urine));
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        bt_stop_detection.setOnClickListener(mClick);
        iv_return.setOnClickListener(mClick);
    }

    private void initView() {
        iv_circle = (ImageView) findViewById(R.id.iv_circle);
        iv_small_one = (ImageView) findViewById(R.id.iv_small_one);
        iv_small_two = (ImageView) findViewById(R.id.iv_small_two);
        iv_small_three = (ImageView) findViewById(R.id.iv_small_three);
        iv_middle_one = (ImageView) findViewById(R.id.iv_middle_one);
        iv_middle_two = (ImageView) findViewById(R.id.iv_middle_two);
        iv_middle_three = (ImageView) findViewById(R.id.iv_middle_three);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        tv_detection_describe = (TextView) findViewById(R.id.tv_detection_describe);
        bt_stop_detection = (Button) findViewById(R.id.bt_stop_detection);
        iv_return = (ImageView) findViewById(R.id.iv_return);
    }

    private void initData() {
        // bcs must be assigned before initDetection starts the thread, since the worker reads
        // registers through it.
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        mClick = new MyClickListener();
        lsItemBase = new LSItemBase.NJLSItem();
        initAnimation();
        initDetection();
    }


    /**
     * initialize the detection
     */
    private void initDetection() {
        isStop = false;
        // Sets scan start address 0 and length 30 before the worker starts; registers 8 and 13 to
        // 29, which this screen reads, lie inside that span.
        bcs.iStartAddr = 0;
        bcs.iScanLengh = 30;
        mThread.start();
    }

    /**
     * initialize the animation
     */
    private void initAnimation() {
        // Each animator has a 3000 ms cycle repeated 1000 more times, about 50 minutes in total,
        // which outlasts a test. Paired alpha animations run in opposite phase and paired
        // rotations turn in opposite directions, so neighbouring rings alternate.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(iv_circle, "scaleX", 1f, 1.2f, 1f);
        animScaleX.setDuration(3000);
        animScaleX.setRepeatCount(1000);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(iv_circle, "scaleY", 1f, 1.2f, 1f);
        animScaleY.setDuration(3000);
        animScaleY.setRepeatCount(1000);
        ObjectAnimator animRotation = ObjectAnimator.ofFloat(iv_circle, "rotation", 0f, 360f);
        animRotation.setDuration(3000);
        animRotation.setRepeatCount(1000);
        ObjectAnimator animSmallOneAlpha = ObjectAnimator.ofFloat(iv_small_one, "alpha", 0.2f, 1f, 0.2f);
        animSmallOneAlpha.setDuration(3000);
        animSmallOneAlpha.setRepeatCount(1000);
        ObjectAnimator animSmallTwoAlpha = ObjectAnimator.ofFloat(iv_small_two, "alpha", 1f, 0.2f, 1f);
        animSmallTwoAlpha.setDuration(3000);
        animSmallTwoAlpha.setRepeatCount(1000);
        ObjectAnimator animCircleScaleX = ObjectAnimator.ofFloat(iv_center, "scaleX", 1f, 1.2f, 1f);
        animCircleScaleX.setDuration(3000);
        animCircleScaleX.setRepeatCount(1000);
        ObjectAnimator animCircleScaleY = ObjectAnimator.ofFloat(iv_center, "scaleY", 1f, 1.2f, 1f);
        animCircleScaleY.setDuration(3000);
        animCircleScaleY.setRepeatCount(1000);
        ObjectAnimator animCircleRotation = ObjectAnimator.ofFloat(iv_center, "rotation", 360f, 0f);
        animCircleRotation.setDuration(3000);
        animCircleRotation.setRepeatCount(1000);
        ObjectAnimator animSmallOneRotation = ObjectAnimator.ofFloat(iv_small_one, "rotation", 360f, 0f);
        animSmallOneRotation.setDuration(3000);
        animSmallOneRotation.setRepeatCount(1000);
        ObjectAnimator animSmallTwoRotation = ObjectAnimator.ofFloat(iv_small_two, "rotation", -360f, 0f);
        animSmallTwoRotation.setDuration(3000);
        animSmallTwoRotation.setRepeatCount(1000);
        ObjectAnimator animMiddleOneRotation = ObjectAnimator.ofFloat(iv_middle_one, "rotation", -360f, 0f);
        animMiddleOneRotation.setDuration(3000);
        animMiddleOneRotation.setRepeatCount(1000);
        ObjectAnimator animMiddleTwoRotation = ObjectAnimator.ofFloat(iv_middle_two, "rotation", 360f, 0f);
        animMiddleTwoRotation.setDuration(3000);
        animMiddleTwoRotation.setRepeatCount(1000);
        ObjectAnimator animMiddleOneAlpha = ObjectAnimator.ofFloat(iv_middle_one, "alpha", 1f, 0.2f, 1f);
        animMiddleOneAlpha.setDuration(3000);
        animMiddleOneAlpha.setRepeatCount(1000);
        ObjectAnimator animMiddleTwoAlpha = ObjectAnimator.ofFloat(iv_middle_two, "alpha", 0.2f, 1f, 0.2f);
        animMiddleTwoAlpha.setDuration(3000);
        animMiddleTwoAlpha.setRepeatCount(1000);
        ObjectAnimator animSmallThreeRotation = ObjectAnimator.ofFloat(iv_small_three, "rotation", 360f, 0f);
        animSmallThreeRotation.setDuration(3000);
        animSmallThreeRotation.setRepeatCount(1000);
        ObjectAnimator animMiddleThreeRotation = ObjectAnimator.ofFloat(iv_middle_three, "rotation", -360f, 0f);
        animMiddleThreeRotation.setDuration(3000);
        animMiddleThreeRotation.setRepeatCount(1000);
        ObjectAnimator animSmallThreeAlpha = ObjectAnimator.ofFloat(iv_small_three, "alpha", 0f, 1f, 0f);
        animSmallThreeAlpha.setDuration(3000);
        animSmallThreeAlpha.setRepeatCount(1000);
        ObjectAnimator animMiddleThreeAlpha = ObjectAnimator.ofFloat(iv_middle_three, "alpha", 1f, 0f, 1f);
        animMiddleThreeAlpha.setDuration(3000);
        animMiddleThreeAlpha.setRepeatCount(1000);
        animSet = new AnimatorSet();
        animSet.playTogether(animScaleX, animScaleY, animRotation, animSmallOneAlpha, animSmallTwoAlpha,
                animCircleScaleX, animCircleScaleY, animCircleRotation, animSmallOneRotation, animSmallTwoRotation
                , animMiddleOneRotation, animMiddleTwoRotation, animMiddleOneAlpha, animMiddleTwoAlpha,
                animSmallThreeRotation, animMiddleThreeRotation, animSmallThreeAlpha, animMiddleThreeAlpha);
        // All 18 animators start together through playTogether, so they share one clock and stay
        // in step.
        animSet.start();
    }

    /**
     * stop detection
     */
    private void stopDetection() {
        // Clearing mThread drops only the reference; the worker thread itself ends when it next
        // checks isStop.
        isStop = true;
        if (mThread != null) {
            mThread = null;
        }
        stopAnimation();
    }

    /**
     * stop animation
     */
    private void stopAnimation() {
        if (animSet != null) {
            // end() snaps every animator to its final value; nulling animSet makes a second call
            // do nothing.
            animSet.end();
            animSet = null;
        }
    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The stop button and the return icon both go through the same confirmation, so
            // neither ends a test without it.
            switch (v.getId()) {
                case R.id.bt_stop_detection: //取消当前检测
                case R.id.iv_return:
                    confirmQuit(); //确定退出对话框
                    break;
            }
        }
    }

    /**
     * confirm the exit dialog
     */
    private void confirmQuit() {
        // Cancelling only closes the dialog, and the test continues. Confirming stops the worker
        // and the animation, writes 2 to register 0, and schedules message 4 to write 1 to the
        // same register a second later. It then closes the screen.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.tip)) //提示
                .setContentText(getString(R.string.interrupt_detection)) //是否确定中断本次检测？
                .setCancelText(getString(R.string.cancel)) //取消
                .setConfirmText(getString(R.string.sure)) //确定
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        stopDetection();
                        bcs.setRegisterValue(1, 0, 2);
                        mHandler.sendEmptyMessageDelayed(4, 1000);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // 未确认中断就被销毁（如旋转屏幕）时，检测线程也结束
        isStop = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回键
                confirmQuit(); //确定中断检测的对话框
                // Skipping super keeps the default back handling from closing the screen directly;
                // the dialog decides instead.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
