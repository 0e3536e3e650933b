/*
 * Bridges an Android client to a device that answers register reads and writes over Bluetooth, and
 * to a second paired device called the band. BluetoothController reports events to mHandler as
 * numbered messages; the handler rebroadcasts them as intents and starts or stops the MyThread
 * worker. The worker polls 30 registers from address 50 and drains queues that callers fill with
 * single-register writes, text commands and update frames. receiver copies each verified read
 * reply into the local ModbusSlaver mirror, and the getters and read-modify-write setters work on
 * that mirror. Band messages are built on the spot and sent straight through writeToBand.
 */
package com.cysania.customer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.utils.Config;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.ToiletScreenUtil;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.bluetooth.CRCStuff;
import com.cysania.customer.utils.bluetooth.ModbusSlaver;
import com.cysania.customer.utils.bluetooth.ToiletCommandObject;

import java.util.Calendar;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BluetoothService extends Service implements BluetoothController.OnReceiverDataListener {
    private static final String LOG_TAG = BluetoothService.class.getSimpleName();
    public static final int slaverAddr = 1;
    private MyThread mThread;
    private Intent mIntent;
    private BluetoothController mController;

    /**
     * Static queue shared by every instance: public setters offer from caller threads and MyThread
     * polls, which ConcurrentLinkedQueue allows without locking.
     */
    private static Queue<ToiletCommandObject> mCommandQueue = new ConcurrentLinkedQueue<>();
    private boolean isStop;
    /**
     * Start register and register count of the periodic poll; receiver also uses them to place
     * reply values, so both must match the request that was sent.
     */
    public int iStartAddr = 50;
    public int iScanLengh = 30;

    /**
     * Local mirror of the device registers, filled only by receiver and read by every getter and
     * bit-merging setter.
     */
    private ModbusSlaver slaver = new ModbusSlaver(slaverAddr, 0x0000, 2000);

    /**
     * Frames built by sendUpdateCommend, sent by the worker only while isUpdate is true and the
     * command queue is empty.
     */
    private static Queue<byte[]> mUpdateCommend = new ConcurrentLinkedQueue<>();
    /**
     * When true, the worker skips register polling and only sleeps one second per pass after
     * sending queued commands.
     */
    private boolean isXDstart = false;

    private boolean isUpdate = false;

    /**
     * Counts poll requests so the worker can call ToiletScreenUtil.initData once every 600 polls.
     */
    private int count = 0;
    public BluetoothService() {

    }

    public class LocalBinder extends Binder{
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }


    /**
     * Binding is what wires the controller to this service, so the handler's cases and the
     * worker's writes depend on a prior bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        mController = BluetoothController.getInstance();
        mController.setServiceHandler(mHandler);
        mController.setOnReceiverDataListener(this);
        return new LocalBinder();
    }

    /**
     * Receives numbered events from BluetoothController on the main thread and turns them into
     * broadcasts, connection flags and worker start/stop; cases 3 and 8 expect a Bundle with name
     * and address, and case 2 expects a BleDevice with RSSI in arg1.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    if (mController.isDiscovering()) {
                        mController.stopScan();
                        mIntent = new Intent("action.stop.discovery");
                        BluetoothService.this.sendBroadcast(mIntent);
                    }
                }
                break;
                case 2: {
                    BleDevice device = (BleDevice) msg.obj;
                    int rssi = msg.arg1;
                    mIntent = new Intent("action.update.device.list");
                    mIntent.putExtra("name", device.getBleName());
                    mIntent.putExtra("address", device.getBleAddress());
                    mIntent.putExtra("rssi", rssi);
                    BluetoothService.this.sendBroadcast(mIntent);
                }
                break;
                case 3: {
                    Bundle bundle = (Bundle) msg.obj;
                    mIntent = new Intent("action.connected.one.device");
                    mIntent.putExtra("name", bundle.getString("name"));
                    mIntent.putExtra("address", bundle.getString("address"));
                    BluetoothService.this.sendBroadcast(mIntent);
                    isStop = false;
                    ApplicationXpClient.setIsConnect(true);
                    break;
                }
                // Disconnect: setting isStop before the interrupt lets the worker loop exit, and
                // nulling mThread lets case 9 start a fresh worker on the next connection.
                case 5: {
                    isStop = true;
                    if (mThread != null) {
                        mThread.interrupt();
                    }
                    mThread = null;
                    mIntent = new Intent("action.stop.connect");
                    BluetoothService.this.sendBroadcast(mIntent);
                    ApplicationXpClient.setIsConnect(false);
                    break;
                }
                // Same shutdown as case 5 but without the stop broadcast.
                case 6:{
                    isStop = true;
                    if (mThread != null) {
                        mThread.interrupt();
                    }
                    mThread = null;
                    ApplicationXpClient.setIsConnect(false);
                    break;
                }
                // Starts only one worker; a repeated 9 while one runs is ignored, and the first
                // start also queues animation entry 29.
                case 9:{
                    if (mThread == null) {
                        mThread = new MyThread();
                        mThread.start();
                        displayAnim(29, 0, 1);
                    }
                    break;
                }
                case 7:{
                    mIntent = new Intent("action.band.stop.connect");
                    BluetoothService.this.sendBroadcast(mIntent);
                    ApplicationXpClient.setIsBandConnect(false);
                    break;
                }
                case 8:{
                    Bundle bundle = (Bundle) msg.obj;
                    mIntent = new Intent("action.band.connected.one.device");
                    mIntent.putExtra("name", bundle.getString("name"));
                    mIntent.putExtra("address", bundle.getString("address"));
                    BluetoothService.this.sendBroadcast(mIntent);
                    ApplicationXpClient.setIsBandConnect(true);
                    break;
                }
            }
        }
    };

    /**
     * 解析读寄存器(0x03)应答，CRC校验通过后写入本地寄存器
     */
    @Override
    public void receiver(byte[] data) {
        // Accepts only replies from slave 1 with function 0x03; data[2] is the byte count, so a
        // full frame is address, function, count, payload and two checksum bytes.
        if (data != null && data.length >= 5 && data[0] == slaverAddr && data[1] == 0x03) {
            // Example: count 60 gives off 65; a count byte above 127 is negative as a signed byte,
            // so off falls below 5 and the frame is dropped.
            int off = (int) data[2] + 5;
            if (off < 5 || off > data.length) {
                return;
            }
            int startAddr = iStartAddr;
            // Two payload bytes per register, capped at the poll length: count 60 yields min(30,
            // 30) = 30 registers written to addresses 50..79.
            int num = Math.min(iScanLengh, ((int) data[2]) / 2);
            int[] crcBytes = CRCStuff.calculateCRC(data, off - 2);
            // The two values from CRCStuff over the frame without its last two bytes must equal
            // those bytes; on mismatch the mirror is left unchanged.
            if (crcBytes[0] == ((int) data[off - 2] & 0xFF) && crcBytes[1] == ((int) data[off - 1] & 0xFF)) {
                for (int i = 0; i < num; i++) {
                    // Registers are big-endian in the payload starting at index 3, so bytes 0x01,
                    // 0x2C give 300.
                    int value = (((int) data[i * 2 + 3] & 0xFF) << 8) | ((int) data[i * 2 + 4] & 0xFF);
                    slaver.setRegister(startAddr + i, value);
                }
            }
        }
    }

    @Override
    public void receiverBandData(byte[] data) {
        mIntent = new Intent("action.receive.band.message");
        mIntent.putExtra("band_data", data);
        sendBroadcast(mIntent);
    }

    /**
     * Builds an 8-byte read request: slave, 0x03, start register and register count each high byte
     * first, then the two CRCStuff values; start 50 and count 30 give bytes 2..5 as 00 32 00 1E.
     */
    public static byte[] getF03String(int slaveAdd, int regAdd, int regsCount) {
        byte[] ff = new byte[8];

        ff[0] = (byte) slaveAdd;
        ff[1] = 0x03;
        ff[2] = (byte) (((byte) (regAdd >> 8)) & 0xFF);
        ff[3] = (byte) (regAdd & 0xFF);
        ff[4] = (byte) (((byte) (regsCount >> 8)) & 0xFF);
        ff[5] = (byte) (regsCount & 0xFF);

        int[] crc = CRCStuff.calculateCRC(ff, 6);
        ff[6] = (byte) crc[0];
        ff[7] = (byte) crc[1];
        return ff;
    }

    /**
     * Builds an 8-byte single-register write with the same layout as getF03String but function
     * 0x06 and the value in bytes 4 and 5; value 0x5634 gives 56 34.
     */
    public static byte[] getF06String(int slaveAdd, int cmdAdd, int cmdValue) {
        byte[] ff = new byte[8];

        ff[0] = (byte) slaveAdd;
        ff[1] = 0x06;
        ff[2] = (byte) (((byte) (cmdAdd >> 8)) & 0xFF);
        ff[3] = (byte) (cmdAdd & 0xFF);
        ff[4] = (byte) (cmdValue >> 8);
        ff[5] = (byte) (cmdValue & 0xFF);

        int[] crc = CRCStuff.calculateCRC(ff, 6);
        ff[6] = (byte) crc[0];
        ff[7] = (byte) crc[1];
        return ff;
    }

    /**
     * 发送升级指令
     *
     * @param fbs
     * @param datap
     */
    public void sendUpdateCommend(byte[] fbs, int datap) {
        // Builds a 19-byte function 0x10 frame writing 5 registers (10 bytes) starting at register
        // 0x0064, carrying fbs[datap..datap+9]; datap is a local copy, so callers must advance
        // their own offset by 10 per call.
        byte[] f10 = new byte[19];
        byte length = 5;
        f10[0] = slaverAddr;
        f10[1] = 0x10;
        f10[2] = 0x00;
        f10[3] = 0x64;
        f10[4] = 0x00;
        f10[5] = length;
        f10[6] = (byte) (length * 2);
        for (int i = 0; i < 10; i++) {
            // Bytes past the end of fbs are padded with 0xFF: with 25 bytes and datap 20, five
            // real bytes are followed by five 0xFF.
            if (datap < fbs.length) {
                f10[i + 7] = fbs[datap];
            } else {
                f10[i + 7] = (byte) 0xFF;
            }
            datap++;
        }

        int[] crc = CRCStuff.calculateCRC(f10, 17);
        f10[17] = (byte) crc[0];
        f10[18] = (byte) crc[1];
        mUpdateCommend.offer(f10);
    }

    /**
     * Queues a raw text command; the flag makes the worker send the string's bytes instead of a
     * 0x06 frame, so address and value are only placeholders.
     */
    public void ChangeAvatar(String cmd) {
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setCmd(cmd);
        bean.setIsUserAvatar(true);
        bean.setAddress(0);
        bean.setValue(0);
        mCommandQueue.offer(bean);
    }

    /**
     * Worker loop that owns all writes to the register device; it runs until handler case 5 or 6
     * sets isStop.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            while (!isStop) {
                try {
                    // Normal mode sends queued commands first, then either idles (isXDstart) or
                    // sends one poll per pass; update mode sends commands, then update frames,
                    // each paced by a short sleep.
                    if (!isUpdate()) {
                        if (mCommandQueue.size() != 0) {
                            for (int i = 0; i < mCommandQueue.size(); i++) {
                                ToiletCommandObject bean = mCommandQueue.poll();
                                byte[] f06 = getF06String(slaverAddr, bean.getAddress(), bean.getValue());
                                if (bean.isUserAvatar()) {
                                    Log.d(LOG_TAG, "cmd = " + bean.getCmd());
                                    f06 = bean.getCmd().getBytes();
                                }
                                mController.write(f06);
                            }
                        }
                        if (isXDstart){
                            sleep(1000);
                        } else {
                            mController.write(getF03String(slaverAddr, iStartAddr & 0xFFF, iScanLengh));
                            count ++;
                            // At 100 ms sleep per poll, 600 polls is at least 60 seconds between
                            // initData calls.
                            if(count == 600){
                                count = 0;
                                ToiletScreenUtil.getInstance().initData();
                            }
                            try {
                                sleep(100);
                            } catch (InterruptedException e) {
                                // Clears the interrupt flag so the loop keeps running; only isStop
                                // ends it.
                                interrupted();
                            }
                        }
                    } else if (mCommandQueue.size() != 0) {
                        for (int i = 0; i < mCommandQueue.size(); i++) {
                            ToiletCommandObject bean = mCommandQueue.poll();
                            byte[] f06 = getF06String(slaverAddr, bean.getAddress(), bean.getValue());
                            if (bean.isUserAvatar()) {
                                f06 = bean.getCmd().getBytes();
                            }
                            mController.write(f06);
                            sleep(30);
                        }
                    } else if (mUpdateCommend.size() != 0) {
                        for (int i = 0; i < mUpdateCommend.size(); i++) {
                            mController.write(mUpdateCommend.poll());
                            sleep(10);
                        }
                    } else {
                        sleep(30);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 通过调试来获取某个寄存器的值，判断第几步
     * 寄存器
     *
     * @param address
     * @return
     */
    public int getRegisterValue(int number, int address) {
        // Returns the mirrored value from the last verified poll, not a live read from the device.
        return slaver.getRegister(address);
    }

    /**
     * 获取寄存器的某个位
     *
     * @param address 寄存器地址
     * @param pos     寄存器位
     * @return 寄存器位
     */
    public int getRegisterBitValue(int number, int address, int pos) {
        int value;
        // Example: value 0x000C and pos 3 give mask 8, 0x0C & 8 = 8, so the result is 1.
        int bitret = 1 << pos;
        value = slaver.getRegister(address);
        if ((value & bitret) == bitret) {
            return 1;
        }
        return 0;
    }

    /**
     * With a mirrored value 0xABCD this returns 0xAB; the register read is the one at num.
     */
    public int getRegisterHighValue(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return (value & 0xFF00) >> 8;
    }
    /**
     * Bits 8..11: 0xABCD gives 0xB.
     */
    public int getRegister4HighValuebefore(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return (value & 0x0F00) >> 8;
    }
    /**
     * Bits 12..15: 0xABCD gives 0xA.
     */
    public int getRegister4HighValue(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return (value & 0xF000) >> 12;
    }

    /**
     * Bits 0..3: 0xABCD gives 0xD.
     */
    public int getRegister4LowValuebefore(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return (value & 0x000F);
    }
    /**
     * Bits 4..7: 0xABCD gives 0xC.
     */
    public int getRegister4LowValue(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return (value & 0x00F0) >> 4;
    }

    /**
     * Bits 0..7: 0xABCD gives 0xCD.
     */
    public int getRegisterLowValue(int address, int num) {
        int value = 0;
        value = slaver.getRegister(num);
        return value & 0x00FF;
    }

    /**
     * Returns false without queueing while disconnected; otherwise the worker later sends the
     * value as a single-register write.
     */
    public boolean setRegisterValue(int number, int address, int value) {
        if (!ApplicationXpClient.isConnect()) {
            return false;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(value);
        mCommandQueue.offer(bean);
        return true;
    }

    /**
     * Replaces the high byte and keeps the low byte from the mirror, so the kept half is only as
     * current as the last poll; mirror 0x1234 with value 0x56 queues 0x5634.
     */
    public void setRegisterHighValue(int number, int address, int value) {
        int v = value << 8;
        v = (v & 0xFF00) | (getRegisterValue(number, address) & 0x00FF);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }

    /**
     * Keeps the mirrored high byte: mirror 0x1234 with value 0x56 queues 0x1256.
     */
    public void setRegisterLowValue(int number, int address, int value) {
        int v;
        v = (getRegisterValue(number, address) & 0xFF00) | (value & 0x00FF);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }

    /**
     * Replaces bits 0..3: mirror 0x1234 with value 7 queues 0x1237.
     */
    public void setRegister4LowValuebefore(int number, int address, int value) {
        int v;
        v = (getRegisterValue(number, address) & 0xFFF0) | (value & 0x000F);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * Replaces bits 4..7: mirror 0x1234 with value 7 queues 0x1274.
     */
    public void setRegister4LowValue(int number, int address, int value) {
        int v;
        v = (getRegisterValue(number, address) & 0xFF0F) | ((value << 4)&0x00F0);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * Replaces bits 8..11: mirror 0x1234 with value 7 queues 0x1734.
     */
    public void setRegister4HighValuebefore(int number, int address, int value) {
        int v;
        v = (getRegisterValue(number, address) & 0xF0FF) | (value << 8);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * Replaces bits 12..15: mirror 0x1234 with value 7 queues 0x7234.
     */
    public void setRegister4HighValue(int number, int address, int value) {
        int v;
        v = (getRegisterValue(number, address) & 0x0FFF ) | (value << 12);
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * Packs minute into the high byte and second into the low byte of register 79: 12 minutes 34
     * seconds gives 0x0C22.
     */
    public void setToiletMinuteAndSecond(int minute, int second) {
        int v;
        v = (second & 0x00FF) | (((minute << 8)&0xFF00));
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(79);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * Writes the hour alone to register 80, keeping only its low byte.
     */
    public void setToiletHour(int hour) {
        int v = hour & 0x00FF;
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(80);
        bean.setValue(v);
        mCommandQueue.offer(bean);
    }
    /**
     * zo equal to 1 sets the bit and any other value clears it: mirror 0x00F0, pos 4, zo 0 queues
     * 0x00E0.
     */
    public void setRegisterBitValue(int number, int address, int pos, int zo) {
        int value = getRegisterValue(number, address);
        int bitret = 1 << pos;
        if (zo == 1) {
            value = value | bitret;
        } else {
            value = value & (~bitret);
        }
        if (!ApplicationXpClient.isConnect()) {
            return ;
        }
        ToiletCommandObject bean = new ToiletCommandObject();
        bean.setAddress(address);
        bean.setValue(value);
        mCommandQueue.offer(bean);
    }

    /**
     * @param action 对应Config.pics的下标
     * @param addr
     */
    public void displayAnim(int action, int extra, int addr){
        // Reads columns 0 and 2 of the Config.pics row selected by action; a row outside the table
        // throws before anything is queued.
        int onValue = Config.pics[action][0];
        int cycleTime = Config.pics[action][2];
        // Zero-padded text command: onValue 12, cycleTime 5 and addr 1 give "p00012-005-01\r\n".
        String cmd = "p" + String.format("%05d", onValue) + "-"
                + String.format("%03d", cycleTime)+ "-"
                + String.format("%02d", addr) + "\r\n";
        Log.d(LOG_TAG, "commend = " + cmd);
        ChangeAvatar(cmd);
        // A nonzero extra also queues a second command after the first, such as
        // "z00007-000-00\r\n" for 7.
        if(extra != 0){
            String old = "z" + String.format("%05d", extra) + "-"
                    + String.format("%03d", 0)+ "-"
                    + String.format("%02d", 0x00) + "\r\n";
            ChangeAvatar(old);
        }
    }

    /**
     * 亮度调节
     *
     * @param data
     */
    public void brightnessRegulator(int data) {
        // data 80 gives "m00000-080-03\r\n"; values above 999 widen the field past three digits.
        String cmd = "m00000-" + String.format("%03d", data) + "-03\r\n";
        ChangeAvatar(cmd);
    }

    /**
     * 实时与单次测量
     *
     * @param item   测量项目
     * @param action 测量动作
     */
    public void realTimeAndOnceMeasure(int item, int action) {
        // Band frames start with 0xAB, 0x00, then a byte equal to the frame length minus 3 (7 - 3
        // = 4 here), then 0xFF and a command byte.
        byte[] msg = new byte[7];
        msg[0] = (byte) 0xAB;
        msg[1] = (byte) 0x00;
        msg[2] = (byte) 0x04;
        msg[3] = (byte) 0xFF;
        msg[4] = (byte) 0x31;
        msg[5] = (byte) item;
        msg[6] = (byte) action;
        mController.writeToBand(msg);
    }

    /**
     * 连续测量
     *
     * @param offOn 开关
     */
    public void onTimeMeasure(int offOn) {
        // Builds the same frame as setOnTimeMeasure, with offOn as the last byte.
        byte[] msg = new byte[7];
        msg[0] = (byte) 0xAB;
        msg[1] = (byte) 0x00;
        msg[2] = (byte) 0x04;
        msg[3] = (byte) 0xFF;
        msg[4] = (byte) 0x78;
        msg[5] = (byte) 0x80;
        msg[6] = (byte) offOn;
        mController.writeToBand(msg);
    }

    /**
     * 一键体检
     *
     * @param start 开关
     */
    public void oneKeyMeasure(int start) {
        // Command 0x32 with 0x80 and start as the final byte.
        byte[] msg = new byte[7];
        msg[0] = (byte) 0xAB;
        msg[1] = (byte) 0x00;
        msg[2] = (byte) 0x04;
        msg[3] = (byte) 0xFF;
        msg[4] = (byte) 0x32;
        msg[5] = (byte) 0x80;
        msg[6] = (byte) start;
        mController.writeToBand(msg);
    }

    /**
     * 同步最近一条测量数据
     *
     * @param time
     */
    public void setSyncData(Date time) {
        // Expects getBandTime to yield at least six comma-separated integers; fewer fields or
        // non-numeric text throws before anything is sent.
        String timeString = TimeUtils.getBandTime(time.getTime());
        String[] times = timeString.split(",");
        int year = Integer.valueOf(times[0]);
        int month = Integer.valueOf(times[1]);
        int day = Integer.valueOf(times[2]);
        int hour = Integer.valueOf(times[3]);
        int minute = Integer.valueOf(times[4]);
        int second = Integer.valueOf(times[5]);
        byte[] msg = new byte[18];
        msg[0] = (byte) 0xAB;
        msg[1] = (byte) 0x00;
        msg[2] = (byte) 0x0F;
        msg[3] = (byte) 0xFF;
        msg[4] = (byte) 0x51;
        msg[5] = (byte) 0x80;
        // Index 6 stays zero because new Java arrays are zero-filled; the year is sent as an
        // offset, so 2024 becomes 24.
        msg[7] = (byte) (year - 2000);
        msg[8] = (byte) month;
        msg[9] = (byte) day;
        msg[10] = (byte) hour;
        msg[11] = (byte) minute;
        // The five date and time bytes are repeated at 12..16 and the second is added at 17,
        // filling the 18-byte frame whose length byte is 18 - 3 = 15.
        msg[12] = msg[7];
        msg[13] = msg[8];
        msg[14] = msg[9];
        msg[15] = msg[10];
        msg[16] = msg[11];
        msg[17] = (byte) second;
        mController.writeToBand(msg);
    }

    /**
     * 同步7天前的数据
     */
    public void setSyncData2() {
        /** 同步前7天数据 */
        String date = TimeUtils.getBandTime(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
        // The millisecond offset 1000*60*60*24*7 = 604,800,000 fits in an int, so the seven-day
        // subtraction does not overflow.
        String[] times = date.split(",");
        int year = Integer.valueOf(times[0]);
        int month = Integer.valueOf(times[1]);
        int day = Integer.valueOf(times[2]);
        int hour = Integer.valueOf(times[3]);
        int minute = Integer.valueOf(times[4]);
        byte[] msg_1 = new byte[12];
        msg_1[0] = (byte) 0xAB;
        msg_1[1] = (byte) 0x00;
        msg_1[2] = (byte) 0x09;
        msg_1[3] = (byte) 0xFF;
        msg_1[4] = (byte) 0x53;
        msg_1[5] = (byte) 0x80;
        // The cast keeps only the low eight bits of the full year, so 2024 is sent as 0xE8.
        msg_1[7] = (byte) year;
        msg_1[8] = (byte) month;
        msg_1[9] = (byte) day;
        msg_1[10] = (byte) hour;
        msg_1[11] = (byte) minute;
        mController.writeToBand(msg_1);
    }

    /**
     * 同步年月日时分秒
     */
    public void setTimeSync() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to send January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] msg_1 = new byte[14];
        msg_1[0] = (byte) 0xAB;
        msg_1[1] = (byte) 0x00;
        msg_1[2] = (byte) 0x0B;
        msg_1[3] = (byte) 0xFF;
        msg_1[4] = (byte) 0x93;
        msg_1[5] = (byte) 0x80;
        // The year is split high byte first: 2024 = 0x07E8 gives 0x07 then 0xE8; index 6 stays
        // zero.
        msg_1[7] = (byte) ((year & 0xFF00) >> 8);
        msg_1[8] = (byte) (year & 0x00FF);
        msg_1[9] = (byte) (month & 0x00FF);
        msg_1[10] = (byte) (day & 0x00FF);
        msg_1[11] = (byte) (hour & 0x00FF);
        msg_1[12] = (byte) (minute & 0x00FF);
        msg_1[13] = (byte) (second & 0x00FF);
        mController.writeToBand(msg_1);
    }

    /**
     * 设置定时测量
     * @param measure 手环测量项
     */
    public void setOnTimeMeasure(int measure) {
        // Command 0x78 with 0x80 and the measure value, sent directly to the band.
        byte[] msg_1 = new byte[7];
        msg_1[0] = (byte) 0xAB;
        msg_1[1] = (byte) 0x00;
        msg_1[2] = (byte) 0x04;
        msg_1[3] = (byte) 0xFF;
        msg_1[4] = (byte) 0x78;
        msg_1[5] = (byte) 0x80;
        msg_1[6] = (byte) measure;
        mController.writeToBand(msg_1);
    }

    /**
     * Read by the worker on each pass to choose between polling and idling.
     */
    public boolean isXDstart() {
        return isXDstart;
    }

    public void setXDstart(boolean XDstart) {
        isXDstart = XDstart;
    }

    /** 获取升级使用 **/
    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * True switches the worker to update mode on its next pass, which stops polling so receiver no
     * longer refreshes the mirror.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

}
