/*
 * Checks the Modbus framing the app uses with the toilet and the festival logic behind the screen
 * animations. The CRC and frame builders are compared with fixed byte sequences. A hand-built read
 * reply is sent through the BLE link to check that the service mirrors register 60 and drops a
 * frame with a bad CRC. The festival tests put a chosen date into FestivalUtils' private calendars
 * by reflection and check which festival number comes back.
 */
package com.cysania.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.icu.util.ChineseCalendar;

import com.cysania.customer.data.EntityDevice;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.FestivalUtils;
import com.cysania.customer.utils.GregorianToLunarUtils;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.bluetooth.CRCStuff;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

/** The toilet's Modbus frames, the screen animations and the festivals they follow. */
public class ToiletProtocolTest extends ToiletTestBase {

    /** A read reply for registers 50-79 with register 60 = value, its CRC optionally spoilt. */
    private static byte[] pollReply(int value, boolean spoilCrc) {
        // 65 bytes: slave, function and byte count (3), 30 registers of two bytes each for the
        // range 50-79 (60), and the CRC (2).
        byte[] reply = new byte[65];
        reply[0] = 1;
        reply[1] = 3;
        reply[2] = 60;
        // Register 60 is the 11th of the range starting at 50, so its high byte sits at 3 + 2 × 10
        // = 23 and its low byte at 24.
        reply[3 + 2 * 10] = (byte) (value >> 8);
        reply[4 + 2 * 10] = (byte) value;
        int[] crc = CRCStuff.calculateCRC(reply, 63);
        reply[63] = (byte) crc[0];
        // XOR with 1 flips the lowest bit of the CRC's high byte, enough to make the frame fail
        // the check.
        reply[64] = (byte) (crc[1] ^ (spoilCrc ? 1 : 0));
        return reply;
    }

    @Test
    public void framesCarryTheModbusCrcLowByteFirst() {
        assertArrayEquals(new int[]{0x64, 0x0D}, CRCStuff.calculateCRC(new byte[]{1, 3, 0, 0x32, 0, 0x1E}, 6));
        // Read of 30 registers (0x001E) from 50 (0x0032) on slave 1; the CRC bytes 0x64 0x0D are
        // the same as computed above.
        assertArrayEquals(new byte[]{1, 3, 0, 0x32, 0, 0x1E, 0x64, 0x0D}, BluetoothService.getF03String(1, 50, 30));
        assertArrayEquals(new byte[]{1, 6, 0, 0, 0, 1, 0x48, 0x0A}, BluetoothService.getF06String(1, 0, 1));
    }

    @Test
    public void aPollReplySplitOverNotificationsIsMirroredAndABadCrcIgnored() {
        toilet.inRange("Pooai-07", TOILET, -60);
        BluetoothController.getInstance().connectDevice(new EntityDevice("Pooai-07", TOILET));
        toilet.send(pollReply(0x1234, false));
        assertEquals(0x1234, service.getRegisterValue(1, 60));
        // The corrupted reply is ignored, so register 60 still holds the earlier 0x1234.
        toilet.send(pollReply(0x4321, true));
        assertEquals(0x1234, service.getRegisterValue(1, 60));
    }

    @Test
    public void after600PollsTheToiletIsSentAScreenAnimation() throws Exception {
        connectedMain();
        // Presets the service's private count to 599, one below the 600 the test name refers to.
        field(BluetoothService.class, "count").set(service, 599);
        final List<String> sent = new java.util.ArrayList<>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                sent.clear();
                // Copies the toilet's text commands afresh on each poll and drops p00029-000-01,
                // so only some other command ends the wait.
                sent.addAll(toilet.textCommands());
                sent.remove("p00029-000-01\r\n");
                return !sent.isEmpty();
            }
        });
        String command = sent.get(0);
        assertTrue(command, command.matches("p000\\d\\d-000-01\r\n"));
        FestivalUtils festivals = new FestivalUtils();
        List<Integer> possible = Arrays.asList(7, 33, 66, 28, 18, 57, 58, 16, 52, 51, 40, 43,
                festivals.isUserBirthday(), festivals.searchGregorianFestival(), festivals.searchDayOfWeekInMonthFestival(),
                festivals.searchUnSureFestival(), festivals.searchLunarFestival());
        // Characters 4-5 of p000NN-000-01 are the animation number, which must be one of the fixed
        // numbers or a festival search result.
        assertTrue(command, possible.contains(Integer.valueOf(command.substring(4, 6))));
    }

    @Test
    public void theLanternFestivalIsFoundOnLunarJanuaryFifteenth() throws Exception {
        ChineseCalendar lunar = new ChineseCalendar();
        GregorianCalendar day = new GregorianCalendar(2027, Calendar.JANUARY, 1);
        // Steps from the second day of 2027 one day at a time until the Chinese calendar reads the
        // first lunar month (MONTH is zero-based) day 15.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
            lunar.setTime(day.getTime());
        } while (lunar.get(ChineseCalendar.MONTH) != 0 || lunar.get(ChineseCalendar.DAY_OF_MONTH) != 15);
        FestivalUtils festivals = new FestivalUtils();
        // The date is put into the private ChineseCalendar inside FestivalUtils' own
        // GregorianToLunarUtils, so searchLunarFestival sees it as today.
        GregorianToLunarUtils today = (GregorianToLunarUtils) field(FestivalUtils.class, "mGregorianToLunarUtils").get(festivals);
        ((ChineseCalendar) field(GregorianToLunarUtils.class, "lunar").get(today)).setTime(day.getTime());
        assertEquals("-01-15L", today.getLunar());
        assertEquals(10, festivals.searchLunarFestival());
    }

    @Test
    public void inALeapYearSpringStartsOnTheFourthOfFebruary() throws Exception {
        FestivalUtils festivals = new FestivalUtils();
        ((Calendar) field(FestivalUtils.class, "c").get(festivals)).set(2024, Calendar.FEBRUARY, 4);
        // The current date string and the calendar must agree, and init24SolarTerms is re-run so
        // the solar-term table is rebuilt for 2024.
        field(FestivalUtils.class, "strNowDate").set(festivals, "-02-04");
        Method terms = FestivalUtils.class.getDeclaredMethod("init24SolarTerms");
        terms.setAccessible(true);
        terms.invoke(festivals);
        assertEquals(62, festivals.searchUnSureFestival());
    }
}
