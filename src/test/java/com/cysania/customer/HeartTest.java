/*
 * Tests the ECG screens against ToiletTestBase's simulated toilet. Each test opens the heart
 * screen from a connected home page and taps one of two buttons, which selects the test screen or
 * the live screen. It then streams synthetic ECG frames and checks the chart, the rate, the
 * describing text, the saved record and the replay. ecgBuffer builds a 120-byte frame, and stream
 * sends it four times and then idles so the controller's buffering completes. Some tests set
 * private fields by reflection, either to end the timed test early or to stop its detection
 * thread.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.cysania.customer.activity.HeartActivity;
import com.cysania.customer.activity.HeartDetectionActivity;
import com.cysania.customer.activity.HeartDetectionActivityTwo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The ECG test and the live heart rate over the toilet's ECG stream. */
public class HeartTest extends ToiletTestBase {

    /**
     * 120 bytes as the toilet streams them: 20 samples [01 b1 b2 b3] of the value
     * 100 * 16 + 5 = 1605, then a status packet [02 b1 b2 b3 b4] with the heart rate and code;
     * b1's bit 0 is the rate's low byte's top bit.
     */
    private static byte[] ecgBuffer(int bpm, int code) {
        // Bytes 0–79 hold the samples and 80–84 the status packet. The remaining bytes stay zero.
        byte[] buffer = new byte[120];
        for (int i = 0; i < 20; i++) {
            // The precedence is 0x80 | (5 << 4), so the last sample byte is 0xD0.
            System.arraycopy(new byte[]{1, (byte) 0x80, (byte) (0x80 | 100), (byte) (0x80 | 5 << 4)}, 0, buffer, 4 * i, 4);
        }
        // Shifts and & bind tighter than |. For 72 bpm, b1 = 0x80 and b2 = 0x80 | 72 = 0xC8. For
        // 140, 140 >> 7 = 1 gives b1 = 0x81, and 140 & 0x7F = 12 gives b2 = 0x8C.
        System.arraycopy(new byte[]{2, (byte) (0x80 | bpm >> 7), (byte) (0x80 | bpm & 0x7F), (byte) 0x80, (byte) (0x80 | code)}, 0, buffer, 80, 5);
        return buffer;
    }

    /**
     * Streams the buffer four times; the controller collects 120 bytes and hands them on when
     * the next piece arrives, from wherever its buffer stood when the stream began.
     */
    private void stream(byte[] buffer) {
        for (int i = 0; i < 4; i++) {
            toilet.send(buffer);
        }
        // idle() runs the UI work the controller posted, so views can be read right after stream
        // returns.
        idle();
    }

    private static int points(LineChart chart) {
        return chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    private Activity heartScreen(int button) throws Exception {
        MainActivity main = connectedMain();
        main.findViewById(R.id.ll_heart).performClick();
        Activity heart = start(HeartActivity.class, shadowOf(main).getNextStartedActivity());
        heart.findViewById(button).performClick();
        Intent next = shadowOf(heart).getNextStartedActivity();
        // The test button opens HeartDetectionActivity, and any other button is expected to open
        // HeartDetectionActivityTwo.
        Class<? extends Activity> screen = button == R.id.bt_heart_detection
                ? HeartDetectionActivity.class : HeartDetectionActivityTwo.class;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    @Test
    public void anEcgTestDrawsTheStreamEndsWithItsResultIsSavedAndReplays() throws Exception {
        signIn();
        final HeartDetectionActivity test = (HeartDetectionActivity) heartScreen(R.id.bt_heart_detection);
        // Opening the test screen sends the start command, and the service then reports the ECG
        // stream as started.
        assertTrue(toilet.textCommands().contains("m00000-140-01\r\n"));
        assertTrue(service.isXDstart());

        stream(ecgBuffer(72, 0x16));
        LineChart chart = (LineChart) test.findViewById(R.id.lineChart_heart);
        assertTrue(points(chart) >= 40);
        assertEquals(1605f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getVal(), 0);
        assertEquals("72", ((TextView) test.findViewById(R.id.tv_heart_rate)).getText().toString());
        assertEquals("心率正常", ((TextView) test.findViewById(R.id.tv_heart_describe)).getText().toString());

        // Setting progress to 60 by reflection ends the timed test at once. The screen then sends
        // the stop command and shows its save dialog.
        field(HeartDetectionActivity.class, "progress").set(test, 60);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertTrue(toilet.textCommands().contains("m00000-000-00\r\n"));
        // Confirming posts the record, whose rate and result are read back from the server's list.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitForAlert("保存成功");
        assertEquals(72, server.list("heartrate").get(0).getAsJsonObject().get("heartRate").getAsInt());
        assertEquals("正常", server.list("heartrate").get(0).getAsJsonObject().get("result").getAsString());

        final ImageView replay = (ImageView) test.findViewById(R.id.iv_heart_pause);
        // During replay the icon shows R.mipmap.translate, and it returns to heart_pause when
        // playback ends. The sleeps give the replay time to run and finish.
        replay.performClick();
        assertEquals(R.mipmap.translate, shadowOf(replay.getDrawable()).getCreatedFromResId());
        Thread.sleep(400);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(replay.getDrawable()).getCreatedFromResId() == R.mipmap.heart_pause;
            }
        });
        Thread.sleep(200);
        idle();
        assertEquals(View.VISIBLE, replay.getVisibility());
    }

    @Test
    public void aStatusPacketWithAFindingIsShownAndKept() throws Exception {
        HeartDetectionActivity test = (HeartDetectionActivity) heartScreen(R.id.bt_heart_detection);
        stream(ecgBuffer(140, 0x16));
        assertEquals("140", ((TextView) test.findViewById(R.id.tv_heart_rate)).getText().toString());
        stream(ecgBuffer(80, 7));
        TextView describe = (TextView) test.findViewById(R.id.tv_heart_describe);
        assertTrue(describe.getText().length() > 0);
        // A status code other than 0x16 produces a finding, which is both shown and kept in the
        // screen's results list. The raw samples are kept too, starting with 1605.
        assertTrue(((java.util.List<?>) field(HeartDetectionActivity.class, "results").get(test))
                .contains(describe.getText().toString()));
        assertEquals(Arrays.asList(1605), ((java.util.List<?>) field(HeartDetectionActivity.class,
                "resuleLists").get(test)).subList(0, 1));
        // The screen's 60 s detection thread would else send its stop command into a later test.
        field(HeartDetectionActivity.class, "isStop").set(test, true);
    }

    @Test
    public void theLiveHeartRateDrawsTheEcgStream() throws Exception {
        HeartDetectionActivityTwo live = (HeartDetectionActivityTwo) heartScreen(R.id.bt_heart_rate);
        assertTrue(service.isXDstart());
        // The live screen draws the same stream without a timed test, so no stop or save step
        // follows.
        stream(ecgBuffer(72, 0x16));
        LineChart chart = (LineChart) live.findViewById(R.id.chart_heart);
        assertEquals(1605f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getVal(), 0);
    }
}
