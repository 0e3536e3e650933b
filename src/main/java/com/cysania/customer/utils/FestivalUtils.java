/*
 * Maps the current date to integer festival codes, with -1 meaning no match. The constructor
 * captures one Date, formats it as a yearless "-MM-dd" string and precomputes five solar-term
 * dates for its year. Every search method reads that fixed snapshot, so an instance kept past
 * midnight keeps answering for the day it was built. Callers can use the search methods in any
 * order: fixed Gregorian dates, lunar dates via GregorianToLunarUtils, movable dates such as solar
 * terms and Easter, nth-weekday-of-month dates, and the user's birthday from
 * ApplicationXpClient.userInfoResult. Some codes repeat across methods, such as 54 from both the
 * weekday search and the FATHER_DAY case.
 */
package com.cysania.customer.utils;

import com.cysania.customer.ApplicationXpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 返回值-1是没有符合的节日
 */
public class FestivalUtils {
    /**
     * Keys in the "-MM-dd" form are compared with strNowDate, and keys ending in "L" are compared
     * with the string from GregorianToLunarUtils.getLunar().
     */
    public static final String APRIL_FOOL_DAY = "-04-01";
    public static final String ARBOR_DAY = "-03-12";
    public static final String ARMY_DAY = "-08-01";
    public static final String A_LUNAR_YEAR = "-12-23L";
    public static final String BIRTHDAY = "*******";
    public static final String CHILDREN_DAY = "-06-01";
    public static final String CHINESE_JOURNALISTS = "-11-08";
    public static final String CHRISTMAS = "-12-25";
    public static final String CHRISTMAS_EVE = "-12-24";
    public static final String DRAGON_BOAT_FESTIVAL = "-05-05L";
    public static final String EASTER = "\u6625\u5206\u6708\u5706\u4e4b\u540e\u7b2c\u4e00\u4e2a\u661f\u671f\u65e5";
    public static final String EYE_CARE_DAY = "-05-05";
    public static final String FATHER_DAY = "6\u6708\u7684\u7b2c\u4e09\u4e2a\u661f\u671f\u65e5";
    public static final String HALLOWMAS = "-10-31";
    public static final String INTERNATIONAL_FAMILY_DAY = "-05-15";
    public static final String LABA_FESTIVAL = "-12-08L";
    public static final String LABOUR_DAY = "-05-01";
    public static final String LANTERN_FESTIVAL = "-01-15L";
    public static final String MID_AUTUMN_FESTIVAL = "-08-15L";
    public static final String MOTHER_DAY = "5\u6708\u7684\u7b2c\u4e8c\u4e2a\u661f\u671f\u65e5";
    public static final String NATIONAL_DAY = "-10-01";
    public static final String NEW_YEAR_DAY = "-01-01";
    public static final String NO_TOBACCO_DAY = "-05-31";
    public static final String POOAI_BIRTHDAY = "************";
    public static final String QIXI_FESTIVAL = "-07-07L";
    public static final String SINGLES_DAY = "-11-11";
    public static final String SPRING_FESTIVAL = "-01-01L";
    public static final String TEACHERS_DAY = "-09-10";
    public static final String TEETH_CARE_DAY = "-09-20";
    public static final String THANKSGIVING_DAY = "11\u6708\u7b2c\u56db\u4e2a\u661f\u671f4";
    public static final String THE_DOUBLE_NINTH_FESTIVAL = "-09-09L";
    public static final String TOMB_SWEEPING_DAY = "-04-04";
    public static final String VALENTINE_DAY = "-02-14";
    public static final String VICTORY_DAY = "-09-03";
    public static final String WOMEN_DAY = "-03-08";
    public static final String YOUTH_DAY = "-05-04";

    private GregorianToLunarUtils mGregorianToLunarUtils = new GregorianToLunarUtils();
    private Date now = new Date();//当前时间

    /**
     * Set once in the constructor, so 31 March gives "-03-31".
     */
    private String strNowDate;//陽歷日期

    /**
     * The pattern omits the year, so dates from any year compare equal on month and day alone,
     * which isUserBirthday relies on.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd");

    /**
     * Set to now in the constructor; it supplies the year for the solar-term and Easter formulas
     * and the weekday fields for searchDayOfWeekInMonthFestival.
     */
    private Calendar c = Calendar.getInstance();


    /**
     * Each holds a "-MM-dd" string for the current year, filled by init24SolarTerms and compared
     * in searchUnSureFestival.
     */
    private String strDongzhiDate;
    private String strLiChunDate;
    private String strLiXiaDate;
    private String strLiQiuDate;
    private String strLiDongDate;

    public FestivalUtils() {
        strNowDate = sdf.format(now);
        c.setTime(now);
        // Must run after c.setTime(now), because the term formulas read the year from c.
        init24SolarTerms();
    }

    //陽歷24節氣計算
    private void init24SolarTerms() {
        int giYear = c.get(Calendar.YEAR);
        // Each term follows day = (int)(C + 0.2422 * (Y - 2000)) - (Y - 2000) / 4; 立春 comes before
        // this year's leap day, so it subtracts (Y - 2000 - 1) / 4. For 2024 that is
        // 24 * 0.2422 = 5.8128 and 23 / 4 = 5, so 立春 gives (int)(3.87 + 5.8128) - 5 = 4.
        double dA = 0.2422 * (giYear - 2000);
        int year = giYear - 2000;
        year = (year - 1) / 4;
        year = (int) (3.87 + dA) - year;
        // %02d pads single digits, so a day of 4 becomes "-02-04" and matches the format of
        // strNowDate.
        strLiChunDate = "-02-" + String.format("%02d", year);//立春

        dA = 0.2422 * (giYear - 2000);
        year = giYear - 2000;
        year = year / 4;
        // For 2024, (int)(5.52 + 5.8128) - 24 / 4 = 11 - 6 = 5, which gives "-05-05".
        year = (int) (5.52 + dA) - year;
        strLiXiaDate = "-05-" + String.format("%02d", year);//立夏

        dA = 0.2422 * (giYear - 2000);
        year = giYear - 2000;
        year = year / 4;
        year = (int) (7.5 + dA) - year;
        strLiQiuDate = "-08-" + String.format("%02d", year);//立秋

        dA = 0.2422 * (giYear - 2000);
        year = giYear - 2000;
        year = year / 4;
        year = (int) (7.438 + dA) - year;
        strLiDongDate = "-11-" + String.format("%02d", year);//立冬

        dA = 0.2422 * (giYear - 2000);
        year = giYear - 2000;
        year = year / 4;
        // For 2024, (int)(21.94 + 5.8128) - 6 = 27 - 6 = 21, which gives "-12-21".
        year = (int) (21.94 + dA) - year;
        strDongzhiDate = "-12-" + String.format("%02d", year);//冬至
    }


    /**
     * 检查是否为用户生日
     */
    public int isUserBirthday() {
        String strBirthdayNowYear;

        // A null birthday skips the check and yields -1.
        if (ApplicationXpClient.userInfoResult.getBirthday() != null) {
            //获取公历出生日期
            Date birthday = ApplicationXpClient.userInfoResult.getBirthday();
            strBirthdayNowYear = sdf.format(now);
            // Comparing yearless strings matches on month and day only, so any birth year
            // qualifies; 56 is the same code the BIRTHDAY case returns.
            if (strBirthdayNowYear.equals(sdf.format(birthday))) return 56;
        }

        return -1;
    }

    /**
     * 查找农历节日
     */
    public int searchLunarFestival() {
        int result = -1;
        // Only an exact match on one of the L-suffixed constants sets a code; any other string
        // leaves -1.
        String strLunarFestival = mGregorianToLunarUtils.getLunar();
        switch (strLunarFestival) {
            case LANTERN_FESTIVAL:
                result = 10;
                break;

            case LABA_FESTIVAL:
                result = 65;
                break;

            case A_LUNAR_YEAR:
                result = 26;
                break;

            case QIXI_FESTIVAL:
                result = 1;
                break;

            case MID_AUTUMN_FESTIVAL:
                result = 5;
                break;
            case THE_DOUBLE_NINTH_FESTIVAL:
                result = 69;
                break;
            case DRAGON_BOAT_FESTIVAL:
                result = 64;
                break;
            case SPRING_FESTIVAL:
                result = 46;
                break;
        }

        return result;
    }

    /**
     * 查找未定時間节日
     */
    public int searchUnSureFestival() {
        int result = -1;
        // The checks run in order and the first match wins, so if two computed dates coincide the
        // earlier term's code is returned.
        if (strNowDate.equals(strLiChunDate)) {
            result = 62;
        } else if (strNowDate.equals(strLiXiaDate)) {
            result = 61;
        } else if (strNowDate.equals(strLiQiuDate)) {
            result = 63;
        } else if (strNowDate.equals(strLiDongDate)) {
            result = 60;
        } else if (strNowDate.equals(initEaster())) {
            result = 22;
        } else if (strNowDate.equals(strDongzhiDate)) {
              result = 14;
        }

        return result;
    }

    /**
     * 查找特定星期[dayNumOfWeek] 在 特定月份[month] 的第[weekDay]个的 节日
     */
    public int searchDayOfWeekInMonthFestival() {
        // 6月的第三个星期天
        int weekDay = c.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        int dayNumOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar months are zero-based, so adding 1 makes November equal 11.
        int month = c.get(Calendar.MONTH) + 1;

        // DAY_OF_WEEK_IN_MONTH is 1 for days 1 to 7, 2 for days 8 to 14 and so on, so a Thursday
        // falling on day 22 to 28 of November gives 4 and returns 39.
        if (month == 11 && weekDay == 4 && dayNumOfWeek == Calendar.THURSDAY) {
            return 39;  //感恩节
        } else if (month == 6 && weekDay == 3 && dayNumOfWeek == Calendar.SUNDAY) {
            // Codes 54 and 48 equal those of the FATHER_DAY and MOTHER_DAY cases in
            // searchGregorianFestival.
            return 54;
        } else if (month == 5 && weekDay == 2 && dayNumOfWeek == Calendar.SUNDAY) {
            return 48;
        }
        return -1;
    }

    /**
     * 计算复活节
     */
    private String initEaster() {
        // Years are counted from 1900, so 2024 gives y = 124, a = 10 and b = 71 / 19 = 3.
        int y = c.get(Calendar.YEAR) - 1900;
        int a = y % 19;
        int b = (7 * a + 1) / 19;
        // From here c names this local int and shadows the Calendar field, which is why the year
        // is read first; for 2024, c = 111 % 29 = 24.
        int c = (11 * a + 4 - b) % 29;
        int d = y / 4;
        int e = y + d + 31 - c;
        // For 2024, e = 124 + 31 + 31 - 24 = 162, so f = 25 - 24 - 162 % 7 = 1 - 1 = 0.
        int f = 25 - c - (e % 7);

        // A positive f is a day in April, and a negative f counts back from 31 March, so f = -3
        // gives "-03-28"; zero, as in 2024, gives "-03-31".
        if (f > 0) {
            return "-04-" + String.format("%02d", f);
        } else if (f < 0) {
            return "-03-" + String.format("%02d", (31 + f));
        } else {
            return "-03-31";
        }
    }

    /**
     * 查找陽歷节日
     */
    public int searchGregorianFestival() {
        int result = -1;
        // A case matches only when its constant equals today's string exactly, so 1 October gives
        // "-10-01" and returns 19; dates with no matching case keep -1.
        switch (strNowDate) {
            case BIRTHDAY://POOAI的生日 *******
                result = 56;
                break;
            case POOAI_BIRTHDAY:////POOAI正式的生日  ************
                result = 27;
                break;
            case CHRISTMAS_EVE://平安夜
                result = 31;
                break;
            case CHRISTMAS://圣诞节
                result = 21;
                break;
            case EASTER://复活节
                result = 22;
                break;
            case NEW_YEAR_DAY://新年
                result = 11;
                break;
            case VALENTINE_DAY://情人节
                result = 37;
                break;
            case CHILDREN_DAY://儿童节
                result = 9;
                break;
            case HALLOWMAS://万圣夜
                result = 2;
                break;
            case APRIL_FOOL_DAY://愚人节
                result = 38;
                break;
            case LABOUR_DAY://五一
                result = 17;
                break;
            case YOUTH_DAY://青年节
                result = 72;
                break;
            case EYE_CARE_DAY://爱眼日
                result = 53;
                break;
            case WOMEN_DAY://国际妇女节
                result = 25;
                break;
            case ARBOR_DAY://植树节
                result = 47;
                break;
            case TEETH_CARE_DAY://全国爱牙日
                result = 13;
                break;
            case ARMY_DAY://建军节
                result = 32;
                break;
            case SINGLES_DAY://光棍节
                result = 12;
                break;
            case NATIONAL_DAY://国庆节
                result = 19;
                break;
            case INTERNATIONAL_FAMILY_DAY://国际家庭日
                result = 20;
                break;
            case TEACHERS_DAY://教师节
                result = 44;
                break;
            case NO_TOBACCO_DAY://世界无烟日
                result = 4;
                break;
            case THANKSGIVING_DAY://感恩节
                result = 39;
                break;
            case FATHER_DAY://父亲节
                result = 54;
                break;
            case MOTHER_DAY://母亲节
                result = 48;
                break;
            case TOMB_SWEEPING_DAY://清明
                result = 50;
                break;
            case CHINESE_JOURNALISTS://中国记者日
                result = 67;
                break;
            case VICTORY_DAY://胜利日
                result = 41;
                break;
        }

        return result;
    }

}
