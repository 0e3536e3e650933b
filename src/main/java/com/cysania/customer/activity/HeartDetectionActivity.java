/*
 * Runs a heart (ECG) test over Bluetooth that lasts about a minute. It sends a start command,
 * decodes waveform samples and heart-rate/status records from each received packet, and plots the
 * samples on a sliding 450-point line chart. Parsing happens in onDataReceived, which posts
 * messages to mHandler; the handler redraws the chart, turns status codes into text and collects
 * distinct abnormal findings. A background thread counts seconds and, if it finishes without being
 * stopped, posts message 3, which stops the device, packs the samples and average rate into
 * xdlsItemBase and offers to upload them. After a test, the pause button replays the recorded
 * samples through a Timer that feeds the same chart.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.DetectionHeartrate;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.LineChartManager;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class HeartDetectionActivity extends ActivityBase implements
        BluetoothController.OnHeartDataReceiverListener {

    private Context mContext;

    private LineChart mChartView;

    private BluetoothController mController;

    private BluetoothService bluetoothService;

    private TextView tv_heart_describe, tv_heart_rate;

    private TextView bt_stop;

    private TextView tv_detection_statement;

    private boolean isDetection;

    private MyClickListener mClick;

    private ImageView iv_return;

    /**
     * Queue of raw Bluetooth packets; receiver adds one and onDataReceived immediately polls one,
     * so it normally holds at most one packet.
     */
    private LinkedList<byte[]> byteLinkedList = new LinkedList<>();

    /**
     * Waveform samples since the last redraw; reset to zero every 20 samples.
     */
    private int count = 0;

    /**
     * Points currently plotted, capped at 450 to match the chart's 450 x labels, oldest dropped
     * first.
     */
    private LinkedList<Float> heartList;

    private ProgressBar progressBar_heart;

    private MyThread mThread;

    /**
     * Seconds elapsed in the test, advanced by MyThread and reset by startDetection.
     */
    private int progress = 0;

    /**
     * Sum and count of in-range heart rates (40 to 150), used for the integer average when the
     * test ends.
     */
    private int bpm = 0;

    private int bpmCount = 0;

    private LSItemBase.XDLSItem xdlsItemBase;

    private String error;

    private boolean isStop;

    private static final String LOG_TAG = HeartDetectionActivity.class.getSimpleName();

    /**
     * Each waveform sample stored as two bytes (value / 128, value % 128), uploaded as cardiotach.
     */
    private List<Byte> detectionList;

    private Handler mHeadrHander = new Handler();

    private byte[] bytelist;

    private ImageView iv_heart_pause;

    private Timer mTimer;

    private TimerTask mTask;

    /**
     * Index of the next sample replayed by showHeartData.
     */
    private int result_counts;

    /**
     * True after a test or replay ends, so the next pause-button tap starts a replay from the
     * beginning rather than toggling pause.
     */
    private boolean isFirstShow;

    /**
     * While true, the replay timer skips its ticks.
     */
    private boolean isPause;

    /**
     * Full-value waveform samples of the current test, the source for replay.
     */
    private List<Integer> resuleLists;

    private GifImageView gif_heart;

    /**
     * Guards the save confirm button against a second upload while one is in flight.
     */
    private boolean isSaveing;

    /**
     * Distinct abnormal findings in the order first seen; if empty, the result is reported as
     * normal.
     */
    private List<String> results;

    private String heart_result;

    /**
     * Runs on the thread that created the activity; message 1 redraws, 2 carries a status record
     * (arg1 rate, arg2 code), 3 ends the test, 4 ends a replay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 添加点
                    LineChartManager.changeData(heartList);
                    break;
                case 2:
                    // 心率
                    switch (msg.arg2) {
                        // Code 0 (poor contact) only updates the label and is not recorded as a
                        // finding.
                        case 0:
                            error = "接触不良";
                            break;
                        case 1:
                        case 2:
                            error = "室颤/室速";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "室颤/室速";
                            break;
                        case 3:
                            error = "R on T";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "R on T";
                            break;
                        case 4:
                            error = "三个或四个连发室早";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "三个或四个连发室早";
                            break;
                        case 6:
                            error = "二连发室早";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "二连发室早";
                            break;
                        case 7:
                            error = "单个室早";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "单个室早";
                            break;
                        case 8:
                            error = "室早二连律";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "室早二连律";
                            break;
                        case 9:
                            error = "室早三联律";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "室早三联律";
                            break;
                        case 10:
                            error = "室上心动过速";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "室上心动过速";
                            break;
                        case 11:
                            error = "心动过缓";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "心动过缓";
                            break;
                        case 13:
                            error = "起搏器未捕获";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "起搏器未捕获";
                            break;
                        case 14:
                            error = "起搏器未起博";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "起搏器未起博";
                            break;
                        case 16:
                            error = "漏博";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "漏博";
                            break;
                        case 0x14:
                            error = "正在学习";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "正在学习";
                            break;
                        case 0x15:
                            error = "未进行心律失常检测";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "未进行心律失常检测";
                            break;
                        case 0x16:
                            // Code 0x16 is a normal rate record; only rates from 40 to 150 are
                            // shown and averaged. For example, arg1 72 adds 72 to bpm and 1 to
                            // bpmCount, while 35 is shown as poor contact.
                            if (msg.arg1 < 40 || msg.arg1 > 150) {
                                error = "接触不良";
                            } else {
                                error = "心率正常";
                                bpm += msg.arg1;
                                bpmCount++;
                                heart_result = msg.arg1 + "次/每分钟";
                                tv_heart_rate.setText(String.valueOf(msg.arg1));
                            }
                            break;
                        case 0x18:
                            error = "噪声信号";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "噪声信号";
                            break;
                        case 0x19:
                            error = "信号幅度过小";
                            if(!results.contains(error))
                                results.add(error);
                            heart_result = "信号幅度过小";
                            break;
                        // Codes not listed, such as 5 or 12, just show the raw rate without being
                        // recorded as findings.
                        default:
                            error = "BPM:" + msg.arg1;
                            heart_result = msg.arg1 + getString(R.string.count_minute);
                            break;
                    }
                    // The label shows only the latest status, replacing the previous one.
                    tv_heart_describe.setText(error);
                    break;

                case 3:
                    // Message 3 comes only from MyThread finishing with isStop false; stopping
                    // first sends the device stop command and switches the screen to its finished
                    // state.
                    stopDetection();
                    bytelist = new byte[detectionList.size()];
                    // Copies all but the last ten collected bytes; the array keeps the full
                    // length, so its last ten slots stay zero.
                    for (int i = 0; i < detectionList.size() - 10; i++) {
                        bytelist[i] = detectionList.get(i);
                    }

                    xdlsItemBase.cardiotach = bytelist;
                    // 计算平均心率
                    try {
                        // Integer average: bpm 216 over 3 readings stores 72. When no valid rate
                        // arrived, the division by zero is caught and 0 is stored.
                        xdlsItemBase.averageCardiotach = bpm / bpmCount;
                    } catch (Exception e) {
                        xdlsItemBase.averageCardiotach = 0;
                    }
                    if(results.size() == 0){
                        xdlsItemBase.result = getString(R.string.normal);
                        tv_heart_describe.setText(getString(R.string.normal));
                    }else {
                        // Joins findings with commas, so findings A and B become "A,B", while the
                        // label shows only the first one.
                        String infos = "";
                        for(int i = 0;i < results.size();i++){
                          if(i == results.size() - 1){
                              infos += results.get(i);
                          }else {
                              infos += results.get(i) + ",";
                          }
                        }
                        xdlsItemBase.result = infos;
                        tv_heart_describe.setText(results.get(0));
                    }
                    // The dialog opens only after the result fields are filled, since the upload
                    // serializes xdlsItemBase as it is when the user confirms.
                    saveHeartData();
                    Log.d(LOG_TAG, "检测结束");
                    break;
                case 4:
                    stopTimer();
                    iv_heart_pause.setVisibility(View.VISIBLE);
                    iv_heart_pause.setImageResource(R.mipmap.heart_pause);
                    isPause = true;
                    isFirstShow = true;
                    break;
            }
            return false;
        }
    });

    /**
     * 保存数据
     */
    private void saveHeartData() {
        // Resets the in-flight flag so this new dialog can upload.
        isSaveing = false;
        new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.result_save))
                .setContentText(getString(R.string.save_result_or_not))
                .setConfirmText(getString(R.string.save))
                .setCancelText(getString(R.string.give_up))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // Ignores taps while a previous request has not yet reported success or
                        // failure.
                        if (!isSaveing) {
                            isSaveing = true;
                            Map<String, Object> map = new HashMap<String, Object>();
                            // The whole item is sent as one JSON string under the reqJsonDesStr
                            // form key.
                            map.put("reqJsonDesStr", HttpUtils.getInstantce().gson.toJson(xdlsItemBase));
                            HttpUtils.getInstantce().showSweetDialog();
                            HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/saveHeartrateData.json", new HttpCallBack<DetectionHeartrate>() {

                                @Override
                                public void onSuccess(HttpResult paramResult) {
                                    HttpUtils.getInstantce().changeRightSweetDialog(getString(R.string.save_success));
                                    isSaveing = false;
                                    // Only success dismisses the dialog; on failure it stays open,
                                    // so the user can tap save again.
                                    sweetAlertDialog.dismiss();
                                }

                                @Override
                                public void onFail(String desc) {
                                    isSaveing = false;
                                }
                            });
                        }
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_detection);
        mContext = this;
        initActionBar(getString(R.string.heart_test));
        // initView must run before initData, because initData ends by calling startDetection,
        // which writes to these views.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_return = (ImageView) findViewById(R.id.iv_return);
        mChartView = (LineChart) findViewById(R.id.lineChart_heart);

        tv_heart_describe = (TextView) findViewById(R.id.tv_heart_describe);
        tv_heart_rate = (TextView) findViewById(R.id.tv_heart_rate);

        bt_stop = (TextView) findViewById(R.id.tv_actionbar_text);

        progressBar_heart = (ProgressBar) findViewById(R.id.heart_progress);
        iv_heart_pause = (ImageView) findViewById(R.id.iv_heart_pause);
        gif_heart = (GifImageView) findViewById(R.id.gif_heart);
        tv_detection_statement = (TextView) findViewById(R.id.tv_detection_statement);

    }

    private void initData() {
        isSaveing = false;
        isStop = false;
        results = new ArrayList<>();
        mClick = new MyClickListener();
        heartList = new LinkedList<>();
        detectionList = new ArrayList<>();
        resuleLists = new ArrayList<>();
        xdlsItemBase = new LSItemBase.XDLSItem();
        bluetoothService = ApplicationXpClient.getInstance().getBluetoothService();
        mController = BluetoothController.getInstance();
        // Registers this activity as the packet callback before startDetection below tells the
        // device to begin.
        mController.setOnHeartDataReceiverListener(this);
        initChartView();
        startDetection();

    }

    //开始检测
    private void startDetection(){
        // 调用初始化
        progress = 0;
        // Clears every counter and buffer so a restarted test does not mix with the previous
        // test's samples, findings or average.
        bpm = 0;
        bpmCount = 0;
        count = 0;
        isDetection = true;
        isStop = false;
        heartList.clear();
        detectionList.clear();
        resuleLists.clear();
        results.clear();
        bt_stop.setText(R.string.stop_detection);
        iv_heart_pause.setVisibility(View.GONE);
        tv_detection_statement.setVisibility(View.GONE);
        // 下发命令
        SendCommandString("m00000-140-01\r\n");
        // Marks the shared service as running a heart test; stopDetection and onDestroy clear the
        // flag again.
        bluetoothService.setXDstart(true);
        // The bar spans 60 seconds; MyThread keeps counting while progress is at most 60.
        progressBar_heart.setMax(60);
        // A fresh thread per test counts seconds and posts message 3 when time runs out.
        mThread = new MyThread();
        mThread.start();
    }


    //停止检测
    private void stopDetection(){
        // isStop makes MyThread leave its loop and skip message 3; clearing isDetection turns the
        // header button into a restart button.
        isDetection = false;
        isStop = true;
        // 控制结束检测
        SendCommandString("m00000-000-00\r\n");
        bluetoothService.setXDstart(false);
        // Drops the reference only; the thread itself ends through its isStop check.
        mThread = null;
        bt_stop.setText(R.string.restart_detection);
        // Pause state together with isFirstShow means the next pause tap starts a replay.
        isPause = true;
        isFirstShow = true;
        iv_heart_pause.setVisibility(View.VISIBLE);
        tv_detection_statement.setVisibility(View.VISIBLE);
        iv_heart_pause.setImageResource(R.mipmap.heart_pause);
    }

    private void initChartView() {
        mChartView.setDescription("");
        ArrayList<String> xValues = new ArrayList<>();
        // 450 labels give the chart a fixed x range that matches the heartList cap.
        for (int i = 0; i < 450; i++) {
            xValues.add("" + i);
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        LineChartManager.initSingleLineChart(mContext,mChartView,xValues,yValues);
    }

    private void initListener() {
        bt_stop.setOnClickListener(mClick);
        iv_return.setOnClickListener(mClick);
        iv_heart_pause.setOnClickListener(mClick);
    }

    private void SendCommandString(String str) {
        // Write failures are only printed, so the calling method still changes its UI state as if
        // the command was sent.
        try {
            BluetoothController.getInstance().write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_return:
                    // While a test runs, leaving needs confirmation.
                    if (isDetection) {
                        confireQuit();
                    } else {
                        finish();
                    }
                    break;
                case R.id.tv_actionbar_text:
                    if (isDetection) {
                        confireQuit();
                    } else {
                        // Cancels any running replay before a new test reuses heartList and the
                        // progress bar.
                        stopTimer();
                        startDetection();
                    }

                    break;
                case R.id.iv_heart_pause:
                    tv_detection_statement.setVisibility(View.GONE);
                    // The first tap after a test or a finished replay starts unpaused playback of
                    // resuleLists; later taps toggle pause.
                    if (isFirstShow) {
                        isFirstShow = false;
                        showHeartData(resuleLists);
                        isPause = false;
                    } else {
                        isPause = !isPause;
                    }
                    if (isPause) {
                        iv_heart_pause.setImageResource(R.mipmap.heart_pause);
                    } else {
                        iv_heart_pause.setImageResource(R.mipmap.translate);
                    }
                    break;

            }
        }
    }

    // 缓存收到的数据包并解析
    @Override
    public void receiver(byte[] data) {
        byteLinkedList.offer(data);

        onDataReceived();
    }

    /**
     * Called once per received packet; decodes every record found in the polled packet and posts
     * results to mHandler.
     */
    protected void onDataReceived() {
        try {
            if (byteLinkedList.isEmpty()) {
                return;
            }
            byte[] buffer = byteLinkedList.poll();

            int ecgValue = 0;
            int realBPM = 0;
            int errorCode = 808;

            // 收到数据的处理
            for (int buffufNum = 0; buffufNum < buffer.length - 6; buffufNum++) {
                // The scan stops six bytes before the end so every header check up to offset +4
                // stays inside the buffer; itemType records which kind of record, if any, starts
                // at this offset.
                int itemType = 0;
                // A waveform record is marker 1, then three bytes with the top bit set, then 1
                // again.
                if (buffer[buffufNum] == 1 && (buffer[buffufNum + 1] & 0x80) == 0x80
                        && (buffer[buffufNum + 2] & 0x80) == 0x80
                        && (buffer[buffufNum + 3] & 0x80) == 0x80
                        && buffer[buffufNum + 4] == 1) {
                    int highBit = buffer[buffufNum + 1] & 0x01;

                    int lowBits = buffer[buffufNum + 2] & 0x7f;
                    int nibbleHighBit = buffer[buffufNum + 1] & 0x01;
                    int lowNibble = (((nibbleHighBit << 7) | (buffer[buffufNum + 3] & 0x70)) >> 4);

                    // Bit 0 of byte 1 and seven bits of byte 2 form an 8-bit value, times 16, plus
                    // a 4-bit part built from bit 0 of byte 1 and bits 4 to 6 of byte 3. For
                    // example, bytes 0x81, 0x85, 0xB0 give 133 * 16 + 11 = 2139, within 0 to 4095.
                    ecgValue = ((highBit << 7) | lowBits) * 16 + lowNibble;

                    // Together with the loop increment, this moves three bytes ahead.
                    buffufNum = buffufNum + 2;
                    itemType = 0x45;
                } else if (buffer[buffufNum] == 2 && (buffer[buffufNum + 1] & 0x80) == 0x80
                        && (buffer[buffufNum + 2] & 0x80) == 0x80
                        && (buffer[buffufNum + 3] & 0x80) == 0x80
                        && (buffer[buffufNum + 4] & 0x80) == 0x80) {

                    // A status record is marker 2 followed by four top-bit bytes. Each 8-bit half
                    // of the rate takes its top bit from byte 1 (bit 0 for the low half, bit 1 for
                    // the high half) and seven bits from byte 2 or 3. For example, bytes 0x80,
                    // 0xC8, 0x80 give a rate of 72.
                    int lowByte = ((buffer[buffufNum + 1] & 0x01) << 7) | (buffer[buffufNum + 2] & 0x7F);

                    int highByte = ((buffer[buffufNum + 1] & 0x02) << 6) | (buffer[buffufNum + 3] & 0x7F);
                    // 心率
                    realBPM = lowByte + 256 * highByte;
                    // A decoded value above 30000 is replaced by the rate currently shown on
                    // screen.
                    if (realBPM > 30000) {
                        realBPM = Integer.parseInt(tv_heart_rate.getText().toString());
                    }
                    // 错误
                    errorCode = buffer[buffufNum + 4] & 0x7F;

                    // With the loop increment, this skips eight bytes in total.
                    buffufNum = buffufNum + 7;
                    itemType = 0x4F;

                }

                switch (itemType) {
                    case 0x45: // 心电
                        resuleLists.add(ecgValue);
                        // Stored as quotient and remainder of 128, so 2139 becomes 16 and 91.
                        detectionList.add((byte) (ecgValue / 128));
                        detectionList.add((byte) (ecgValue % 128));
                        count++;
                        //如果超过限定的大小，就删除第一个元素，向后添加一个元素，保证大小不变
                        if (heartList.size() >= 450) {
                            heartList.removeFirst();
                            heartList.addLast((float) ecgValue);
                        } else {
                            heartList.add((float) ecgValue);
                        }

                        // Redraws are batched into one message per 20 samples.
                        if (count % 20 == 0) {
                            count = 0;
                            mHandler.sendEmptyMessage(1);
                        }
                        break;
                    case 0x4F: // 错误 心率
                        // Status records post right away, with the rate in arg1 and the code in
                        // arg2.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = realBPM;
                        msg.arg2 = errorCode;
                        mHandler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Any parse failure discards the queued packets instead of retrying them.
            byteLinkedList.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the stop command so the device stops streaming even when a test is abandoned
        // midway.
        SendCommandString("m00000-000-00\r\n");
        bluetoothService.setXDstart(false);
        stopTimer();
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            // Runs about 61 one-second steps (progress 0 through 60) unless isStop is set. An
            // interrupt only cuts a sleep short; the loop goes on until it sees isStop.
            while (progress <= 60) {
                if (isStop) {
                    break;
                }

                progress++;
                progressBar_heart.setProgress(progress);

                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A stopped or abandoned test never reaches the save path.
            if (!isStop) {
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    /***
     * 功能描述：提示用户是否退出
     *
     */
    private void confireQuit() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.tip))
                .setContentText(
                        getString(R.string.interrupt_detection))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // isStop and the interrupt end the counting thread before the activity
                        // closes, so message 3 is not posted afterwards.
                        isStop = true;
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                        finish();
                    }
                }).show();
    }

    private void showHeartData(final List<Integer> dataList) {
        // During replay the bar tracks position in samples instead of seconds.
        progressBar_heart.setMax(dataList.size());
        result_counts = 0;
        heartList.clear();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPause) {
                    // Each tick pushes 20 samples while more than 20 remain. For example, 1000
                    // samples give 49 ticks covering 980 samples; then message 4 stops the timer,
                    // and the last 20 samples are not played.
                    if (result_counts < dataList.size() - 20) {
                        progressBar_heart.setProgress(result_counts);
                        for (int i = 0; i < 20; i++) {
                            if (heartList.size() >= 450) {
                                heartList.removeFirst();
                                heartList.addLast((float) dataList.get(result_counts));
                            } else {
                                heartList.add((float) dataList.get(result_counts));
                            }
                            result_counts++;
                        }
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                }
            }
        };
        // First tick after 1 ms, then every 50 ms on the Timer's own thread.
        mTimer.schedule(mTask, 1, 50);

    }


    private void stopTimer() {
        // Does nothing when no replay is running; both references are nulled so showHeartData can
        // create new ones.
        if (mTimer != null) {

            mTimer.cancel();
            mTimer = null;

        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through the confirm dialog, even after a test has ended, and is
        // not passed on to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            confireQuit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
