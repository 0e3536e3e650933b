/*
 * Drives the health-record screens under Robolectric against the test server from ServerTestBase.
 * Each test puts timed records into the server's named lists, opens a screen from the signed-in
 * home page or from a built intent, and waits for the asynchronous load before it reads views or
 * chart data. The helpers build records and times, poll until a chart has data, and read a data
 * set's values in order. The tests cover the urine trend chart, the calendar's one-day list with
 * its heart and urine results, retrying a failed day, the latest-test dates, and blood oxygen by
 * day, week and month.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cysania.customer.activity.BloodOxygenDataActivity;
import com.cysania.customer.activity.CalendarActivity;
import com.cysania.customer.activity.HeartResultActivity;
import com.cysania.customer.activity.MyHealthDataActivity;
import com.cysania.customer.activity.UrineResultActivity;
import com.cysania.customer.data.BandDataDetail;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.AutoLocateHorizontalView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** The health records: trend chart, calendar and day list, my health data and blood oxygen. */
public class HealthRecordsTest extends ServerTestBase {
    /** zhangsan signed in, on the main screen. */
    private static MainActivity signedIn() throws Exception {
        // signIn() runs before the start, and the intent it returns launches MainActivity.
        return start(MainActivity.class, signIn());
    }

    /** The screen the tile of the home page opens. */
    private static <T extends Activity> T open(MainActivity main, int tile, Class<T> screen) {
        main.findViewById(tile).performClick();
        // A click only records the intent under Robolectric, so the intent is read from the
        // shadow, checked to name the expected class, and then started by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * Month is 1-based here and shifted for Calendar's 0-based months. clear() zeroes the seconds
     * and milliseconds, so at(2025, 3, 2, 9) is exactly 2 March 2025 09:00:00.000 local time, and
     * equal arguments always give equal times.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** Adds a record of zhangsan's, taken at the time, to the server's list. */
    private static JsonObject record(String list, long time, Object... fields) {
        JsonObject record = new JsonObject();
        // The id is the list's current size plus one, so a list's first record gets 1 and its
        // second gets 2. The urine detail check relies on this when it swaps id=1 for id=3.
        record.addProperty("id", server.list(list).size() + 1);
        record.addProperty("userId", 1);
        record.addProperty("createTime", time);
        // Fields are alternating name/value pairs. A Number stays a JSON number and any other
        // value is cast to String, so an odd count runs past the array and a non-String name or
        // value throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                record.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                record.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        // The stored object is returned, so callers can add or override properties after
        // insertion, as the cardiotach trace and the userId override do.
        server.list(list).add(record);
        return record;
    }

    /** A urine record of all-normal items, but for the white cells' and the protein's scores. */
    private static void urine(long time, String leuStandard, String proStandard) {
        JsonObject record = record("urine", time);
        // Every item in ITEMS gets three properties: its value, item+"Result" and item+"Standard".
        // The lines after the loop then overwrite the white cells' result and the two scores.
        for (String item : ITEMS) {
            record.addProperty(item, "阴性");
            record.addProperty(item + "Result", "正常");
            record.addProperty(item + "Standard", "0");
        }
        record.addProperty("leuResult", "少量");
        record.addProperty("leuStandard", leuStandard);
        record.addProperty("proStandard", proStandard);
    }

    /**
     * A poll condition for waitFor. Charts get their data only after an asynchronous load, so a
     * null result means the chart has not been drawn yet.
     */
    private static Callable<Boolean> drawn(final com.github.mikephil.charting.charts.BarLineChartBase<?> chart) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getData() != null;
            }
        };
    }

    /**
     * Collects the y values of a data set in entry order, so a whole series can be compared with
     * one list.
     */
    private static List<Float> values(IDataSet<?> set) {
        List<Float> values = new ArrayList<Float>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(set.getEntryForIndex(i).getVal());
        }
        return values;
    }

    @Test
    public void theTrendChartFirstDrawsTheHighlightedWhiteCellsThenTheChosenItem() throws Exception {
        // The records are inserted newest first, but the chart orders them by time: 1 March (score
        // 1) comes before 2 March (score 3), giving [1, 3] and the first x label 2025-03-01
        // 09:00:00. The protein scores in that same order are 2 and 1.
        urine(at(2025, 3, 2, 9), "3", "1");
        urine(at(2025, 3, 1, 9), "1", "2");
        EchartsActivity chart = open(signedIn(), R.id.ll_health_chart, EchartsActivity.class);
        assertEquals("张三", text(chart, R.id.user_name));
        LineChart line = (LineChart) chart.findViewById(R.id.chart);
        waitFor(drawn(line));
        assertEquals("白细胞", line.getData().getDataSetByIndex(0).getLabel());
        assertEquals(Arrays.asList(1f, 3f), values(line.getData().getDataSetByIndex(0)));
        assertEquals("2025-03-01 09:00:00", line.getData().getXVals().get(0));

        // Switching items redraws synchronously, which is why the assertions that follow do not
        // wait.
        chart.findViewById(R.id.urine_4).performClick();
        assertEquals("蛋白质", line.getData().getDataSetByIndex(0).getLabel());
        assertEquals(Arrays.asList(2f, 1f), values(line.getData().getDataSetByIndex(0)));
    }

    @Test
    public void aDayOfTheCalendarListsItsRecordsAndOpensTheHeartAndUrineResults() throws Exception {
        // The month comes from today so the calendar opens on the records' month. Day 10 exists in
        // every month.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        JsonObject heart = record("heartrate", at(year, month, 10, 8), "heartRate", 72, "result", "正常");
        JsonArray trace = new JsonArray();
        // The trace is sent on as the comma-joined string "0,100,1,20" in the heartData extra.
        for (int b : new int[]{0, 100, 1, 20}) {
            trace.add(b);
        }
        heart.add("cardiotach", trace);
        record("ovulation", at(year, month, 10, 9), "ovu", 1);
        record("weight", at(year, month, 10, 10), "weight", 60.5);
        record("pregnant", at(year, month, 10, 11), "pre", 0);
        urine(at(year, month, 10, 12), "2", "0");
        // The day-11 record and the second user's urine record are decoys. Day 10 must list
        // exactly the five records of this user.
        record("pregnant", at(year, month, 11, 9), "pre", 1);
        // The override happens after creation, and record() returned the stored object, so this
        // urine record belongs to userId 2.
        record("urine", at(year, month, 10, 13)).addProperty("userId", 2);

        CalendarActivity calendar = open(signedIn(), R.id.ll_health_calendar, CalendarActivity.class);
        GridView days = (GridView) calendar.findViewById(R.id.gv_calendar);
        int cell = 0;
        // The grid position of day 10 is found by comparing each adapter item with the string
        // "10". The loop has no bound, so it relies on that cell being present.
        while (!"10".equals(days.getAdapter().getItem(cell))) {
            cell++;
        }
        shadowOf(days).performItemClick(cell);
        Intent dayIntent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(month, dayIntent.getIntExtra("month", 0));
        DetectionOfOneDayActivity day = start(DetectionOfOneDayActivity.class, dayIntent);
        final ListView list = (ListView) day.findViewById(R.id.lv);
        // The day list loads asynchronously. Waiting for exactly five rows also shows that both
        // decoys were left out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 5;
            }
        });
        // The expected type and info pairs follow the records' times, from 08:00 to 12:00.
        String[][] rows = {{"心电", "72BPM"}, {"排卵", "已排卵"}, {"体重", "60.5kg"}, {"怀孕", "未怀孕"}, {"尿检", "11项数据"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
        }
        assertEquals(year + "-" + String.format("%02d", month) + "-10 08:00",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_time)).getText().toString());

        shadowOf(list).performItemClick(0);
        // The heart row starts its screen asynchronously, so the test waits for the started intent
        // before reading it. The urine row below needs no wait.
        waitFor(nextStarted(day));
        Intent heartIntent = shadowOf(day).getNextStartedActivity();
        assertEquals("0,100,1,20", heartIntent.getStringExtra("heartData"));
        HeartResultActivity heartResult = start(HeartResultActivity.class, heartIntent);
        assertEquals("72BPM", text(heartResult, R.id.tv_heart_rate));
        assertEquals(Arrays.asList(100f, 148f),
                values(((LineChart) heartResult.findViewById(R.id.chart_heart)).getData().getDataSetByIndex(0)));

        shadowOf(list).performItemClick(4);
        Intent urineIntent = shadowOf(day).getNextStartedActivity();
        assertEquals(UrineResultActivity.class.getName(), urineIntent.getComponent().getClassName());
        // The urine result arrives as extra "type" 2, together with the serialized DetectionUrine
        // that carries the white cells' result.
        assertEquals(2, urineIntent.getIntExtra("type", 0));
        assertEquals("少量", ((DetectionUrine) urineIntent.getSerializableExtra("result")).getLeuResult());

        UrineResultActivity urine = start(UrineResultActivity.class, urineIntent);
        urine.findViewById(R.id.bt_urine_detail).performClick();
        Activity detail = start(UrineDetailActivity.class, next(urine));
        // The detail page's URL is fetched from the test server by page(). It must contain the
        // record's 12:00 time and an LEU row with the value and result.
        String url = shadowOf((WebView) detail.findViewById(R.id.wv_uridetial)).getLastLoadedUrl();
        String page = page(url, "text/html");
        assertTrue(page.contains(year + "-" + String.format("%02d", month) + "-10 12:00"));
        assertTrue(page.contains("<td>LEU</td><td>阴性</td><td>少量</td>"));
        // This user has only urine ids 1 and 2, so id=3 is answered with code 404.
        assertTrue(page(url.replace("id=1", "id=3"), "application/json").contains("\"code\":404"));
    }

    @Test
    public void aFailedDayIsReloadedOnATapAndADayWithoutRecordsSaysThereIsNoData() throws Exception {
        // The only record is on day 11, while the screen asks for 10 March 2025.
        record("pregnant", at(2025, 3, 11, 9), "pre", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectionOfOneDayActivity.class)
                .putExtra("year", 2025).putExtra("month", 3).putExtra("day", 10);
        // The screen starts before any sign-in, so its first load fails and shows the retry text.
        DetectionOfOneDayActivity day = start(DetectionOfOneDayActivity.class, intent);
        waitFor(shows(day, R.id.tv_loading_fail));
        assertEquals("加载失败，点击重试", text(day, R.id.tv_loading_fail));
        // Once signed in, tapping the failure text reloads. The day has no records, so both the
        // failure text and the list are hidden and only the no-data view shows.
        signIn();
        day.findViewById(R.id.tv_loading_fail).performClick();
        waitFor(shows(day, R.id.tv_no_data));
        assertEquals(View.GONE, day.findViewById(R.id.tv_loading_fail).getVisibility());
        assertEquals(View.GONE, day.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void myHealthDataShowsTheLatestTestsAndBloodOxygenByDayWeekAndMonth() throws Exception {
        // Of the two urine records, the later one (1 February) is shown as the latest. No
        // pregnancy record exists, so its date shows the empty text.
        urine(at(2025, 1, 5, 10), "0", "0");
        urine(at(2025, 2, 1, 10), "0", "0");
        record("heartrate", at(2025, 1, 20, 10), "heartRate", 70);
        // Two readings are taken seconds ago, which is normally within the same hour, so today's
        // day view keeps the later 97.
        long now = System.currentTimeMillis();
        record("bloodOxygen", now - 2000, "bloodOxygen", 95);
        record("bloodOxygen", now - 1000, "bloodOxygen", 97);
        // Yesterday: 05:10, and 07:05 and 07:40 in one hour. All five readings still average 96.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        int[][] readings = {{5, 10, 96}, {7, 5, 95}, {7, 40, 97}};
        for (int[] reading : readings) {
            yesterday.set(Calendar.HOUR_OF_DAY, reading[0]);
            yesterday.set(Calendar.MINUTE, reading[1]);
            record("bloodOxygen", yesterday.getTimeInMillis(), "bloodOxygen", reading[2]);
        }

        MyHealthDataActivity health = open(signedIn(), R.id.ll_my_health, MyHealthDataActivity.class);
        waitFor(shows((TextView) health.findViewById(R.id.tv_urine_date), "2025-02-01"));
        assertEquals("2025-01-20", text(health, R.id.tv_heart_date));
        assertEquals("暂无记录", text(health, R.id.tv_pregnant_date));
        // Waits until the screen has cached the blood oxygen details under this key, before the
        // day view is opened.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ControlSave.read(RuntimeEnvironment.getApplication(), "band_blood_oxygen_data_detail", "").isEmpty();
            }
        });

        health.findViewById(R.id.tv_blood_oxygen_day).performClick();
        Intent intent = shadowOf(health).getNextStartedActivity();
        // Extra "type" 1 opens the day view. The week test below uses 2.
        assertEquals(1, intent.getIntExtra("type", 0));
        BloodOxygenDataActivity bloodOxygen = start(BloodOxygenDataActivity.class, intent);
        // Readings of one hour count once, the later one.
        waitFor(shows((TextView) bloodOxygen.findViewById(R.id.tv_highest_blood_oxygen), "97"));
        AutoLocateHorizontalView days = (AutoLocateHorizontalView) bloodOxygen.findViewById(R.id.horizontal_view_date);
        // Scrolling by a fifth of the width and then reporting IDLE selects the previous day.
        // Yesterday's 05:10 reading (96) counts, and of the 07:05 and 07:40 readings only the
        // later 97 counts. That gives (96 + 97) / 2 = 96.50, two bars and a minimum of 96.
        days.scrollBy(-days.getWidth() / 5, 0);
        days.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(shows((TextView) bloodOxygen.findViewById(R.id.tv_average_blood_oxygen), "96.50"));
        final BarChart bars = (BarChart) bloodOxygen.findViewById(R.id.barChat_blood_oxygen);
        assertEquals(2, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("96", text(bloodOxygen, R.id.tv_minimum_blood_oxygen));
        // The day before has no readings: no average is left over from yesterday.
        days.scrollBy(-days.getWidth() / 5, 0);
        days.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(shows((TextView) bloodOxygen.findViewById(R.id.tv_highest_blood_oxygen), "0"));
        assertEquals("0.00", text(bloodOxygen, R.id.tv_average_blood_oxygen));
        // The week and month views average every reading, including both readings within one hour:
        // (95 + 97 + 96 + 95 + 97) / 5 = 96.00, with a highest of 97 and a lowest of 95.
        bloodOxygen.findViewById(R.id.tv_selected_week).performClick();
        waitFor(shows((TextView) bloodOxygen.findViewById(R.id.tv_average_blood_oxygen), "96.00"));
        assertEquals("97", text(bloodOxygen, R.id.tv_highest_blood_oxygen));
        assertEquals("95", text(bloodOxygen, R.id.tv_minimum_blood_oxygen));
        bloodOxygen.findViewById(R.id.tv_selected_month).performClick();
        // The month view's bars are redrawn asynchronously, so the test waits until there are 31 x
        // slots before it reads the average.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bars.getData().getXValCount() == 31;
            }
        });
        assertEquals("96.00", text(bloodOxygen, R.id.tv_average_blood_oxygen));
    }

    @Test
    public void theWeekAveragesEveryReadingOfThisWeekAndBarsEachDaysMean() throws Exception {
        // The date before "/" in the last entry of getWeekdateDatail() is parsed as the week's
        // first day. All the readings below are offsets from it.
        List<String> weeks = DateUtils.getWeekdateDatail();
        Date monday = DateUtils.YMDToDateTwo(weeks.get(weeks.size() - 1).split("/")[0]);
        long hour = 3600 * 1000L;
        // The reading an hour before the week (50) must be ignored. So the average is (96 + 97 +
        // 93) / 3 = 95.33 and the minimum is 93, not 50.
        List<BandDataDetail> readings = Arrays.asList(
                new BandDataDetail(new Date(monday.getTime() - hour), 50),
                new BandDataDetail(new Date(monday.getTime() + 8 * hour), 96),
                new BandDataDetail(new Date(monday.getTime() + 20 * hour), 97),
                new BandDataDetail(new Date(monday.getTime() + 58 * hour), 93));
        // Readings are saved locally in JSON under the key the screen reads, so the week is
        // computed without the server.
        ControlSave.save(RuntimeEnvironment.getApplication(), "band_blood_oxygen_data_detail",
                HttpUtils.gb.create().toJson(readings));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodOxygenDataActivity.class).putExtra("type", 2);
        BloodOxygenDataActivity week = start(BloodOxygenDataActivity.class, intent);
        BarChart bars = (BarChart) week.findViewById(R.id.barChat_blood_oxygen);
        waitFor(shows((TextView) week.findViewById(R.id.tv_average_blood_oxygen), "95.33"));
        assertEquals("97", text(week, R.id.tv_highest_blood_oxygen));
        assertEquals("93", text(week, R.id.tv_minimum_blood_oxygen));
        IDataSet<?> set = bars.getData().getDataSetByIndex(0);
        // Only days with readings get a bar. Day 0's mean of 96 and 97 shows as 96, and the
        // 58-hour reading falls on day 2 with 93.
        assertEquals(2, set.getEntryCount());
        assertEquals(96f, set.getEntryForIndex(0).getVal(), 0);
        assertEquals(0, set.getEntryForIndex(0).getXIndex());
        assertEquals(93f, set.getEntryForIndex(1).getVal(), 0);
        assertEquals(2, set.getEntryForIndex(1).getXIndex());
    }
}
