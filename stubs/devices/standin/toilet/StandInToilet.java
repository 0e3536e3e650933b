// A stand-in toilet for the tests and the start command, on the far end of the BLE stand-in. The
// device is not rebuilt: it only keeps a Modbus register table (slave 1) and answers F03 reads
// and F06/F10 writes with a correct CRC, so that tests can set what the toilet reports. It also
// keeps the text (screen) commands and the firmware blocks it was sent.
package standin.toilet;

import com.cysania.customer.utils.bluetooth.CRCStuff;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.heaton.blelibrary.ble.StandInRadio;

public class StandInToilet implements StandInRadio.Peripheral {
    private static final int SLAVE = 1;
    /** The register that controls a firmware update, and the first firmware data register. */
    private static final int UPDATE_CONTROL = 0x5A;
    private static final int FIRMWARE = 0x64;

    private final int[] registers = new int[2000];
    private final List<String> textCommands = new ArrayList<>();
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private int refusal = -1;
    private StandInRadio.Link link;

    /** Announces this toilet to the stand-in radio under the name and address. */
    public StandInToilet inRange(String name, String address, int rssi) {
        StandInRadio.announce(name, address, rssi, this);
        return this;
    }

    public synchronized void set(int register, int value) {
        registers[register] = value & 0xFFFF;
    }

    public synchronized int get(int register) {
        return registers[register];
    }

    public synchronized List<String> textCommands() {
        return new ArrayList<>(textCommands);
    }

    /** The firmware bytes written to registers 100-104 since the last erase. */
    public synchronized byte[] firmware() {
        return firmware.toByteArray();
    }

    /** The next write to the update control register is refused with this exception code. */
    public synchronized void refuseNextUpdateStep(int exceptionCode) {
        refusal = exceptionCode;
    }

    /** Sends bytes to the app as the toilet's notifications (an ECG stream, a stray frame). */
    public void send(byte[] data) {
        link.notifyApp(data);
    }

    @Override
    public void onLink(StandInRadio.Link link) {
        this.link = link;
    }

    @Override
    public void onWrite(byte[] data) {
        byte[] reply;
        synchronized (this) {
            reply = answer(data);
        }
        if (reply != null) {
            link.notifyApp(reply);
        }
    }

    private byte[] answer(byte[] data) {
        if (data.length >= 4 && data[0] == SLAVE && crcOk(data)) {
            int register = word(data, 2);
            switch (data[1]) {
                case 0x03:
                    return readReply(register, word(data, 4));
                case 0x06:
                    return writeSingle(register, word(data, 4), data);
                case 0x10:
                    return writeMultiple(register, word(data, 4), data);
                default:
                    return withCrc(new byte[]{SLAVE, (byte) (data[1] | 0x80), 0x01});
            }
        }
        if (data.length > 0 && data[0] >= 'a' && data[0] <= 'z') {
            textCommands.add(new String(data, StandardCharsets.US_ASCII));
        }
        return null;
    }

    private byte[] readReply(int start, int count) {
        byte[] reply = new byte[3 + count * 2];
        reply[0] = SLAVE;
        reply[1] = 0x03;
        reply[2] = (byte) (count * 2);
        for (int i = 0; i < count; i++) {
            reply[3 + 2 * i] = (byte) (registers[start + i] >> 8);
            reply[4 + 2 * i] = (byte) registers[start + i];
        }
        return withCrc(reply);
    }

    private byte[] writeSingle(int register, int value, byte[] request) {
        if (register == UPDATE_CONTROL && refusal >= 0) {
            byte code = (byte) refusal;
            refusal = -1;
            return withCrc(new byte[]{SLAVE, (byte) 0x86, code});
        }
        if (register == UPDATE_CONTROL && value == 2) {
            firmware.reset();
        }
        registers[register] = value;
        return Arrays.copyOf(request, 8);
    }

    private byte[] writeMultiple(int start, int count, byte[] request) {
        for (int i = 0; i < count; i++) {
            registers[start + i] = word(request, 7 + 2 * i);
        }
        if (start == FIRMWARE) {
            firmware.write(request, 7, count * 2);
        }
        return withCrc(Arrays.copyOf(request, 6));
    }

    private static int word(byte[] data, int at) {
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    private static boolean crcOk(byte[] frame) {
        int[] crc = CRCStuff.calculateCRC(frame, frame.length - 2);
        return crc[0] == (frame[frame.length - 2] & 0xFF) && crc[1] == (frame[frame.length - 1] & 0xFF);
    }

    private static byte[] withCrc(byte[] body) {
        byte[] frame = Arrays.copyOf(body, body.length + 2);
        int[] crc = CRCStuff.calculateCRC(body, body.length);
        frame[body.length] = (byte) crc[0];
        frame[body.length + 1] = (byte) crc[1];
        return frame;
    }
}
