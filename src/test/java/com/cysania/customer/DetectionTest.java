/*
 * Runs the urine, pregnancy and ovulation tests end to end against a simulated toilet that
 * exchanges numbered registers with the app, plus the result screens and the control screen. A
 * test goes from its home tile through the step screens, which write the test kind to register 0,
 * to an animation screen that waits for register 8 to read 1; the test then writes the results
 * into registers and sets register 8 to 40 to finish. The expected urine readings are computed
 * from the server's standard table, seven levels per item, so the assertions follow whatever
 * colours that table holds.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cysania.customer.activity.ControlActivity;
import com.cysania.customer.activity.DetectionAnimationActivity;
import com.cysania.customer.activity.DetectionResultActivity;
import com.cysania.customer.activity.DetectionStepActivity;
import com.cysania.customer.activity.PregnancyActivity;
import com.cysania.customer.activity.UrineActivity;
import com.cysania.customer.activity.UrineAnimationActivity;
import com.cysania.customer.activity.UrineResultActivity;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.utils.Color;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The urine, pregnancy and ovulation tests taken on the toilet, and the control screen. */
public class DetectionTest extends ToiletTestBase {
    /** The urine items in the standard's order, and their names on the result screen. */
    private static final String[] NAMES = {"白细胞", "亚硝酸盐", "尿胆原", "蛋白质", "酸碱度", "潜血", "比重", "酮体", "胆红素", "葡萄糖", "维生素C"};

    /**
     * Builds a wait condition that turns true once the simulated toilet's register holds exactly
     * the given value.
     */
    private Callable<Boolean> register(final int register, final int value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toilet.get(register) == value;
            }
        };
    }

    /** Opens the detect tile, the test's steps (step 2 writes register 0), and the test itself. */
    private Intent throughSteps(MainActivity main, int tile, Class<? extends Activity> tileActivity, int register0) throws Exception {
        // Each screen is started by hand from the intent its predecessor recorded, since
        // Robolectric records the next activity instead of launching it.
        main.findViewById(tile).performClick();
        Activity entry = start(tileActivity, shadowOf(main).getNextStartedActivity());
        DetectionStepActivity steps = start(DetectionStepActivity.class, shadowOf(entry).getNextStartedActivity());
        steps.findViewById(R.id.bt_step_next).performClick();
        // The first Next writes the test kind to register 0: 1 for urine, 3 for pregnancy, while
        // cancelling writes 2.
        waitFor(register(0, register0));
        steps.findViewById(R.id.bt_step_next).performClick();
        // The second Next only records the intent for the test screen; callers start it themselves
        // so they can name the activity class.
        return shadowOf(steps).getNextStartedActivity();
    }

    /** Skips the strip's 20 s reaction, waits for the start command and lets the toilet finish. */
    private void runOnToilet(Activity test, int resultRegister, int result) throws Exception {
        // Written by reflection into the screen's private field; register 8 reading 1 is the start
        // command the app sends to the toilet.
        field(test.getClass(), "countdown").set(test, 20);
        waitFor(register(8, 1));
        // The result register is written before register 8 goes to 40, so the result is already in
        // place when the app sees the finish value.
        toilet.set(resultRegister, result);
        toilet.set(8, 40);
        // The screen is done once it has recorded the intent for the result screen.
        waitFor(nextStarted(test));
    }

    private static JsonObject level(JsonArray standard, int item, int level) {
        // The standard table is one flat array with seven levels per item, items in ITEMS order:
        // item 2, level 3 is entry 2 * 7 + 3 = 17.
        return standard.get(item * 7 + level).getAsJsonObject();
    }

    /**
     * Reads each row of the result list as "name status", in display order, the form the expected
     * lists are built in.
     */
    private static List<String> rows(Activity result) {
        LinearLayout items = (LinearLayout) result.findViewById(R.id.ll_urine_items);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            rows.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_item_name)).getText() + " "
                    + ((TextView) items.getChildAt(i).findViewById(R.id.tv_item_status)).getText());
        }
        return rows;
    }

    @Test
    public void aUrineTestIsJudgedAgainstTheStandardAndSaved() throws Exception {
        signIn();
        MainActivity main = connectedMain();
        UrineAnimationActivity test = start(UrineAnimationActivity.class, throughSteps(main, R.id.ll_urine, UrineActivity.class, 1));
        // The countdown shown is not fixed, so any number of seconds is accepted.
        String waiting = ((TextView) test.findViewById(R.id.tv_detection_describe)).getText().toString();
        assertTrue(waiting, waiting.matches("等待试纸反应，\\d+秒后开始检测"));

        // each item's pad takes the colour of its level 3; registers 13-29 hold them byte by byte,
        // low byte first, in the order glu, bil, ket, vc, sg, bld, ph, pro, ubg, nit, leu
        JsonArray standard = server.list("standard");
        List<String> order = Arrays.asList("glu", "bil", "ket", "vc", "sg", "bld", "ph", "pro", "ubg", "nit", "leu");
        // Eleven items of three bytes make 33; one more keeps the count even for 17 sixteen-bit
        // registers, and bytes[33] stays 0.
        int[] bytes = new int[34];
        for (int i = 0; i < order.size(); i++) {
            JsonObject colour = level(standard, Arrays.asList(ITEMS).indexOf(order.get(i)), 3);
            bytes[3 * i] = colour.get("r").getAsInt();
            bytes[3 * i + 1] = colour.get("g").getAsInt();
            bytes[3 * i + 2] = colour.get("b").getAsInt();
        }
        for (int k = 0; k < 17; k++) {
            // Register 13 holds glu's g in its high byte over glu's r, register 14 holds bil's r
            // over glu's b, and register 29 holds 0 over leu's b.
            toilet.set(13 + k, bytes[2 * k + 1] << 8 | bytes[2 * k]);
        }
        // For urine the colours already sit in registers 13-29, so the result written is register
        // 8 itself set to 40.
        runOnToilet(test, 8, 40);

        UrineResultActivity result = start(UrineResultActivity.class, shadowOf(test).getNextStartedActivity());
        // The result screen saves without any tap; the alert shows the server accepted the record.
        waitForAlert("保存成功");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < ITEMS.length; i++) {
            // Searches from level 0 up to the first level whose colour equals level 3's, so a
            // table that repeats a colour expects the lowest such level's text; the loop stops at
            // 3 at the latest.
            int first = 0;
            while (!level(standard, i, first).get("r").equals(level(standard, i, 3).get("r"))
                    || !level(standard, i, first).get("g").equals(level(standard, i, 3).get("g"))
                    || !level(standard, i, first).get("b").equals(level(standard, i, 3).get("b"))) {
                first++;
            }
            expected.add(NAMES[i] + " " + level(standard, i, first).get("result").getAsString());
        }
        assertEquals(expected, rows(result));
        // Entry 0 is the record just saved, and since ITEMS starts with leu its leuResult must be
        // leu's level 3 text.
        JsonObject saved = server.list("urine").get(0).getAsJsonObject();
        assertEquals(1, saved.get("userId").getAsInt());
        assertEquals(level(standard, 0, 3).get("result"), saved.get("leuResult"));
    }

    @Test
    public void cancellingAUrineTestAsksThenStopsTheToilet() throws Exception {
        // Only a connection is needed; the animation screen is built directly, without the step
        // screens.
        connectedMain();
        UrineAnimationActivity test = Robolectric.buildActivity(UrineAnimationActivity.class).setup().get();
        test.findViewById(R.id.bt_stop_detection).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定中断本次检测？", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        ask.findViewById(R.id.confirm_button).performClick();
        // Confirming writes 2 to register 0, the stop value, before the screen finishes.
        waitFor(register(0, 2));
        assertTrue(test.isFinishing());
    }

    @Test
    public void aUrineTestScreenClosedWithoutCancellingEndsItsWorker() throws Exception {
        connectedMain();
        ActivityController<UrineAnimationActivity> test = Robolectric.buildActivity(UrineAnimationActivity.class).setup();
        // Taken while the screen is live so the same thread object can still be checked after it
        // is torn down.
        Thread worker = (Thread) field(UrineAnimationActivity.class, "mThread").get(test.get());
        test.pause().stop().destroy();
        // Waits up to 3 s; a worker still running after that fails the test.
        worker.join(3000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void aTableFromTheServerWithTooFewRowsGivesWayToTheBuiltInOne() throws Exception {
        JsonArray standard = server.list("standard");
        // The item carries level 6's colour for every pad as "r,g,b" strings, colours[i] following
        // ITEMS order into the matching field.
        LSItemBase.NJLSItem item = new LSItemBase.NJLSItem();
        String[] colours = new String[ITEMS.length];
        for (int i = 0; i < ITEMS.length; i++) {
            JsonObject level = level(standard, i, 6);
            colours[i] = level.get("r") + "," + level.get("g") + "," + level.get("b");
        }
        item.leuValue = colours[0];
        item.nitValue = colours[1];
        item.ubgValue = colours[2];
        item.proValue = colours[3];
        item.phValue = colours[4];
        item.bldValue = colours[5];
        item.sgValue = colours[6];
        item.ketValue = colours[7];
        item.bilValue = colours[8];
        item.gluValue = colours[9];
        item.vcValue = colours[10];
        for (int i = 0; i < standard.size(); i++) {
            // Every server row gets the same marker text, so any row taken from the server table
            // would end with it.
            standard.get(i).getAsJsonObject().addProperty("result", "服务器");
        }
        // With one row fewer than seven per item, the server table must give way to the built-in
        // one, whose leu level 6 text is checked below.
        standard.remove(standard.size() - 1);
        Activity result = start(UrineResultActivity.class,
                new Intent().putExtra("type", 1).putExtra("result", item));
        // Rows appear asynchronously, so the test waits for one row per item before reading them.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LinearLayout) result.findViewById(R.id.ll_urine_items)).getChildCount() == ITEMS.length;
            }
        });
        assertEquals(NAMES[0] + " 大量", rows(result).get(0));
        for (String row : rows(result)) {
            assertTrue(row, !row.endsWith("服务器"));
        }
    }

    @Test
    public void aColourBetweenTwoLevelsTakesTheNearer() {
        // Per channel, 220,190,195 differs from level 1 by 13,10,15 and from level 2 by 10,8,13,
        // smaller in each channel, so index 2 wins; 228,198,206 is 5,2,4 from level 1 but 18,16,24
        // from level 2. Indices count from 0 in the list.
        List<Color> leu = Arrays.asList(new Color(255, 236, 236, 0), new Color(233, 200, 210, 0),
                new Color(210, 182, 182, 0));
        assertEquals(2, Color.nearest(leu, Color.parse("220,190,195")));
        assertEquals(1, Color.nearest(leu, Color.parse("228,198,206")));
    }

    private static int shownImage(Activity activity, int id) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPregnancyTestShowsItsResultAndIsSaved() throws Exception {
        signIn();
        MainActivity main = connectedMain();
        Intent toTest = throughSteps(main, R.id.ll_pregnancy, PregnancyActivity.class, 3);
        // The step flow passes type 1 for pregnancy, the same value the result screen later
        // carries into a restart.
        assertEquals(1, toTest.getIntExtra("type", 0));
        DetectionAnimationActivity test = start(DetectionAnimationActivity.class, toTest);
        // Register 12 holds the strip reading; 1 here must show the pregnancy image below.
        runOnToilet(test, 12, 1);

        DetectionResultActivity result = start(DetectionResultActivity.class, shadowOf(test).getNextStartedActivity());
        assertEquals(R.mipmap.pregnancy_big, shownImage(result, R.id.iv_result_center));
        // The save prompt appears after a delay, so the test waits for a showing dialog rather
        // than reading the latest one at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitForAlert("保存成功");
        // The saved pre value matches the 1 written to register 12.
        assertEquals(1, server.list("pregnant").get(0).getAsJsonObject().get("pre").getAsInt());

        result.findViewById(R.id.bt_restart_detection).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(DetectionAnimationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("type", 0));
    }

    @Test
    public void anOvulationTestIsReadFromTheToilet() throws Exception {
        connectedMain();
        // Type 2 selects ovulation; there is no sign-in, and the screen is started without the
        // steps.
        DetectionAnimationActivity test = start(DetectionAnimationActivity.class, new Intent().putExtra("type", 2));
        // A reading of 0 in register 12 must give the not-ovulating image.
        runOnToilet(test, 12, 0);
        Intent toResult = shadowOf(test).getNextStartedActivity();
        assertEquals(2, toResult.getIntExtra("type", 0));
        ActivityController<DetectionResultActivity> result = Robolectric.buildActivity(DetectionResultActivity.class, toResult).setup();
        assertEquals(R.mipmap.un_ovulation_big, shownImage(result.get(), R.id.iv_result_center));
        // Left within the second before the save prompt: the closed screen shows no prompt.
        result.pause().stop().destroy();
        // Advances the main looper 2 s, past the delayed prompt, so any callback still posted
        // would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void anInvalidPregnancyResultShowsTheInvalidImages() {
        LSItemBase.YJLSItem item = new LSItemBase.YJLSItem();
        // 2 is neither reading used above and must give the invalid images in both the centre and
        // the left view.
        item.pregnancyResult = 2;
        Activity result = start(DetectionResultActivity.class, new Intent().putExtra("type", 1).putExtra("result", item));
        assertEquals(R.mipmap.invalid_big, shownImage(result, R.id.iv_result_center));
        assertEquals(R.mipmap.invalid_small, shownImage(result, R.id.iv_result_left));
    }

    @Test
    public void theControlScreenOpensWithTheToiletSettings() {
        // idle lets the screen show its own popup before the popup is looked up.
        start(ControlActivity.class, new Intent());
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("静音", ((TextView) popup.getContentView().findViewById(R.id.tv_toilet_mute)).getText().toString());
    }
}
