/*
 * Shows a live line chart of values decoded from Bluetooth byte packets. On create it writes a
 * command string through BluetoothController, sets the BluetoothService flag through setXDstart,
 * registers itself as the heart data listener and sets up a 300-point chart. Each received packet
 * is queued and scanned at once; decoded values go into a rolling list of at most 300, and every
 * 20th value sends a message so the handler passes the list to LineChartManager. onDestroy writes
 * a second command string and clears the service flag.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.LineChartManager;
import com.cysania.customer.utils.bluetooth.BluetoothController;

import java.util.ArrayList;
import java.util.LinkedList;

public class HeartDetectionActivityTwo extends ActivityBase implements BluetoothController.OnHeartDataReceiverListener {

    private static final String LOG_TAG = HeartActivity.class.getSimpleName();

    private LineChart mChartView;

    /**
     * Rolling window of decoded values, capped at 300 to match the chart's x labels.
     */
    private LinkedList<Float> heartList;

    private BluetoothController mController;

    /**
     * Raw packets queued by receiver and taken one at a time by onDataReceived.
     */
    private LinkedList<byte[]> byteLinkedList = new LinkedList<>();

    /**
     * Total decoded values across all packets; used only to refresh the chart every 20 values.
     */
    private int count = 0;

    /**
     * Built with the no-argument constructor, so messages run on the thread that created the
     * activity, where the chart update is made.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    LineChartManager.changeData(heartList);
                    break;
            }
        }
    };

    private BluetoothService bcs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_detection_two);
        initActionBar("心率");
        // mContext must be set before initData, which passes it to the chart setup.
        mContext = this;
        initView();
        initData();
        initListener();

    }

    private Context mContext;

    private void initView() {
        mChartView = (LineChart) findViewById(R.id.chart_heart);
    }

    private void initData() {
        heartList = new LinkedList<>();
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        SendCommandString("m00000-140-01\r\n");
        bcs.setXDstart(true);


        mController = BluetoothController.getInstance();
        mController.setOnHeartDataReceiverListener(this);

        mChartView.setDescription("");

        ArrayList<String> xValues = new ArrayList<String>();
        // One label for each of the 300 slots in heartList.
        for (int i = 0; i < 300; i++) {

            xValues.add("" + i);
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();

        // Two seed points, with values 4096 and 0 at x indices 1 and 2, form the chart's initial
        // data.
        yValues.add(new Entry(4096, 1));
        yValues.add(new Entry(0, 2));
        LineChartManager.initSingleLineChart(mContext, mChartView, xValues, yValues);
    }

    private void initListener() {

    }

    @Override
    public void receiver(byte[] data) {
        // Each packet is queued and then processed straight away.
        byteLinkedList.offer(data);
        onDataReceived();
    }

    protected void onDataReceived() {
        try {
            if (!byteLinkedList.isEmpty()) {

                byte[] temp = byteLinkedList.poll();

                int len = temp.length;

                // Stopping at len - 6 keeps every index read, up to x + 4, inside the packet.
                for (int x = 0; x < len - 6; x++) {
                    int value = 0;
                    int flag = 0;
                    // frame: 0x01 marker, two bytes with the high bit set, 0x01 at offset 4
                    if (temp[x] == 0x01 && (temp[x + 1] & 0x80) == 0x80 && (temp[x + 2] & 0x80) == 0x80 && (temp[x + 2] & 0x80) == 0x80 && temp[x + 4] == 0x01) {
                        // Example with bytes 0x81, 0x85, 0xB0 after the marker: the low bit of
                        // 0x81 gives 128, 128 | (0x85 & 0x7f) = 133, times 16 is 2128; 128 | (0xB0
                        // & 0x70) = 176, shifted right 4 is 11; value = 2139.
                        value = ((((1) & temp[x + 1]) << 7) | temp[x + 2] & 0x7f) * 16 + (((((1) & temp[x + 1]) << 7) | temp[x + 3] & 0x70) >> 4);
                        flag = 0x45;
                        // a matched frame advances the scan by two bytes
                        x++;
                    }
                    if (flag == 0x45) {


                        count++;


                        // Once 300 values are held, the oldest is dropped before appending, so the
                        // size stays at 300.
                        if (heartList.size() >= 300) {

                            heartList.removeFirst();
                            heartList.addLast((float) value);
                        } else {
                            heartList.add(Float.valueOf(value));
                        }
                        if (count % 20 == 0) {
                            mHandler.sendEmptyMessage(1);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null packet taken from the queue, discards all queued
            // packets.
            byteLinkedList.clear();
        }

    }


    /**
     * Write failures are printed and swallowed, so a missing connection does not stop the screen.
     */
    private void SendCommandString(String str) {
        try {

            BluetoothController.getInstance().write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The command is written after the base class teardown, and the service flag is cleared
        // afterwards.
        SendCommandString("m00000-000-00\r\n");
        bcs.setXDstart(false);
    }
}
