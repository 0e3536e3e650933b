/*
 * Picks one animation number at random and sends it to the Bluetooth service to play. initData
 * rebuilds two candidate lists, one used when the app is in front and one when it is not, in a
 * fixed order. Each list gets three base numbers, then five copies of each festival number that
 * FestivalUtils finds for today, then one number for the current hour. The matching list is then
 * sampled once. Each call to initData starts the lists over, so entries never pile up across
 * calls.
 */
package com.cysania.customer.utils;

import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.service.BluetoothService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ToiletScreenUtil {

    private static ToiletScreenUtil mToiletScreenUtil;
    private Calendar calendar;
    private BluetoothService bluetoothService;
    private List<Integer> screenOffList;
    private List<Integer> screenOnList;
    private static final String[] WEATHER_RAIN = {"阵雨", "雷阵雨", "雷阵雨伴有冰雹",
            "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "冻雨", "小到中雨",
            "中到大雨", "大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨"};
    private static final String[] WEATHER_SNOY = {"雨夹雪", "阵雪", "小雪", "中雪", "大雪", "暴雪", "小到中雪", "中到大雪", "大到暴雪"};
    private int count = 0;

    /**
     * Lazily creates the single shared instance, testing for null both outside and inside a lock
     * on the ApplicationXpClient class.
     */
    public static ToiletScreenUtil getInstance() {
        if (mToiletScreenUtil == null) {
            synchronized (ApplicationXpClient.class) {
                if (mToiletScreenUtil == null) {
                    mToiletScreenUtil = new ToiletScreenUtil();
                }
            }
        }
        return mToiletScreenUtil;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The time is read once here. addCurrentState reads its hour, so this must run first.
        // animClassify must also come before the other adders, because it replaces both lists.
        calendar = Calendar.getInstance();
        animClassify();
        addFestivalAnimToClassify();
        addCurrentState();
        displayByStatus();
    }

    /**
     * 根据当前状态显示
     */
    private void displayByStatus() {
        bluetoothService = ApplicationXpClient.getInstance().getBluetoothService();
        if (ApplicationXpClient.getInstance().isInFront()) {
            // Math.random() is in [0,1), so scaling by size and truncating gives an index from 0
            // to size-1. For example, 0.9 × 4 entries gives index 3. The three base entries mean
            // the list is never empty.
            bluetoothService.displayAnim(screenOnList.get((int) (Math.random() * screenOnList.size())), 0, 1);

        } else {
            bluetoothService.displayAnim(screenOffList.get((int) (Math.random() * screenOffList.size())), 0, 1);
        }

    }

    /**
     * 把动画分类编号
     */
    private void animClassify() {
        // Fresh lists are created here, so anything added by an earlier initData call is dropped.
        screenOnList = new ArrayList<>();
        screenOffList = new ArrayList<>();

        screenOnList = new ArrayList<>();
        screenOnList.add(7);
        screenOnList.add(33);
        screenOnList.add(66);

        screenOffList = new ArrayList<>();
        screenOffList.add(45);
        screenOffList.add(55);
        screenOffList.add(42);

    }

    /**
     * 把节日动画添加到动画list
     */
    private void addFestivalAnimToClassify() {
        // Each FestivalUtils query returns -1 when nothing matches. It is called once to test the
        // result and again to read it.
        FestivalUtils utils = new FestivalUtils();

        //添加用户生日到动画list
        if (utils.isUserBirthday() != -1) {
            int birthdayAnim = utils.isUserBirthday();
            // Adding five copies raises the chance of this number being picked. With 3 base
            // entries, 5 birthday entries and 1 hour entry, the birthday number wins 5 of 9 draws.
            for (int i = 0; i < 5; i++) {
                screenOnList.add(birthdayAnim);
                screenOffList.add(birthdayAnim);
            }
        }

        //添加公历到动画list
        if (utils.searchGregorianFestival() != -1) {
            int gregorianAnim = utils.searchGregorianFestival();
            for (int i = 0; i < 5; i++) {
                screenOnList.add(gregorianAnim);
                screenOffList.add(gregorianAnim);
            }
        }

        //添加某月第几个星期几的节日动画list
        if (utils.searchDayOfWeekInMonthFestival() != -1) {
            int searchDayOfWeekInMonthFestival = utils.searchDayOfWeekInMonthFestival();
            for (int i = 0; i < 5; i++) {
                screenOnList.add(searchDayOfWeekInMonthFestival);
                screenOffList.add(searchDayOfWeekInMonthFestival);
            }
        }
        //添加未确定节日的节日动画到动画list
        if (utils.searchUnSureFestival() != -1) {
            int unSureFestival = utils.searchUnSureFestival();
            for (int i = 0; i < 5; i++) {
                screenOnList.add(unSureFestival);
                screenOffList.add(unSureFestival);
            }
        }

        //添加农历节日到动画list
        if (utils.searchLunarFestival() != -1) {
            int lunarAnim = utils.searchLunarFestival();
            for (int i = 0; i < 5; i++) {
                screenOnList.add(lunarAnim);
                screenOffList.add(lunarAnim);
            }
            //节日动画为46时额外添加动画43
            if (lunarAnim == 46) {
                for (int i = 0; i < 5; i++) {
                    screenOnList.add(43);
                    screenOffList.add(43);
                }
            }
        }
    }

    /**
     * 添加当前状态的动画
     */
    private void addCurrentState() {
        // HOUR_OF_DAY runs from 0 to 23. The branches below cover every hour, so exactly one
        // number is added to each list. For example, hour 14 falls in the 13–15 range and adds 58.
        // Hours 23 and 0–6 share that same number.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        //按当前小时添加对应动画
        if (hour >= 7 && hour < 8) {
            screenOnList.add(28);
            screenOffList.add(28);
        } else if (hour >= 8 && hour < 10) {
            screenOnList.add(18);
            screenOffList.add(18);
        } else if (hour >= 10 && hour < 12) {
            screenOnList.add(57);
            screenOffList.add(57);
        } else if (hour >= 12 && hour < 13) {
            screenOnList.add(18);
            screenOffList.add(18);
        } else if (hour >= 13 && hour < 15) {
            screenOnList.add(58);
            screenOffList.add(58);
        } else if (hour >= 15 && hour < 19) {
            screenOnList.add(57);
            screenOffList.add(57);
        } else if (hour >= 19 && hour < 20) {
            screenOnList.add(16);
            screenOffList.add(16);
        } else if (hour >= 20 && hour < 21) {
            screenOnList.add(52);
            screenOffList.add(52);
        } else if (hour >= 21 && hour < 22) {
            screenOnList.add(51);
            screenOffList.add(51);
        } else if (hour >= 22 && hour < 23) {
            screenOnList.add(40);
            screenOffList.add(40);
        } else if ((hour >= 23 && hour < 24) || (hour >= 0 && hour < 7)) {
            screenOnList.add(58);
            screenOffList.add(58);
        }
    }

}
