/*
 * Registers as the BluetoothController update listener. Given a file path, it reads the whole
 * file, hands the bytes to the controller, sets the service's update flag and writes a register.
 * Callbacks then drive the screen: erase and write successes move the progress bar; the success
 * callback and the four fail callbacks clear the flag and show the outcome; the two check-fail
 * callbacks only show update_retry.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.bluetooth.BluetoothController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Updates the toilet's firmware: with the downloaded file under "file" it starts the update
 * (erase, 10-byte blocks, finish); otherwise it shows the update already running. It shows the
 * progress and the outcome.
 */
public class ToiletUpdateActivity extends ActivityBase implements BluetoothController.OnUpdateReceiverListener {
    private ProgressBar pbUpdate;
    private TextView tvState;
    private BluetoothService bcs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toilet_update);
        initActionBar(getString(R.string.toilet_update));
        pbUpdate = (ProgressBar) findViewById(R.id.pb_update);
        tvState = (TextView) findViewById(R.id.tv_update_state);
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        BluetoothController.getInstance().setOnUpdateReceiverListener(this);
        String path = getIntent().getStringExtra("file");
        // The listener is registered before this return, so an update already running still
        // reports here; its write callbacks carry the total size, which sets the bar's max.
        if (path == null) {
            tvState.setText(R.string.updating);
            return;
        }
        byte[] firmware = new byte[(int) new File(path).length()];
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                // A read can return fewer bytes than asked, so the loop runs until the buffer,
                // sized from the file's length, is full.
                for (int read = 0; read < firmware.length; ) {
                    read += in.read(firmware, read, firmware.length - read);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            tvState.setText(R.string.update_fail);
            return;
        }
        pbUpdate.setMax(firmware.length);
        BluetoothController.getInstance().setFilebytes(firmware);
        bcs.setUpdate(true);
        tvState.setText(R.string.update_erasing);
        // The bytes and the update flag are set before this write, the step that begins the erase
        // shown as update_erasing.
        bcs.setRegisterValue(1, 0x5A, 2);
    }

    /** Shows the state, and the progress out of max when progress is not negative. */
    private void show(final int state, final int progress, final int max) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText(state);
                if (progress >= 0) {
                    pbUpdate.setMax(max);
                    pbUpdate.setProgress(progress);
                }
            }
        });
    }

    private void finishUpdate(int state) {
        // Clearing the service's update flag before showing the outcome is what sets this apart
        // from show; the check-fail callbacks skip it and leave the update on.
        bcs.setUpdate(false);
        show(state, -1, 0);
    }

    @Override
    public void toiletIcEraseSuccess() {
        show(R.string.updating, 0, pbUpdate.getMax());
    }

    @Override
    public void toiletIcWriteSuccess(int filevalue, int address) {
        // Progress counts the block at address as written, capped at the file size: with filevalue
        // 25 and address 20 the bar shows 25 of 25, not 30.
        show(R.string.updating, Math.min(address + 10, filevalue), filevalue);
    }

    @Override
    public void toiletUpdateSuccess() {
        finishUpdate(R.string.update_success);
    }

    @Override
    public void toiletIcEraseFail() {
        finishUpdate(R.string.update_fail);
    }

    @Override
    public void toiletIc06WriteFail() {
        finishUpdate(R.string.update_fail);
    }

    @Override
    public void toiletIc10WriteFail() {
        finishUpdate(R.string.update_fail);
    }

    @Override
    public void toiletUpdateFail() {
        finishUpdate(R.string.update_fail);
    }

    @Override
    public void toilet10IcCheckFail() {
        show(R.string.update_retry, -1, 0);
    }

    @Override
    public void toilet06IcCheckFail() {
        show(R.string.update_retry, -1, 0);
    }
}
