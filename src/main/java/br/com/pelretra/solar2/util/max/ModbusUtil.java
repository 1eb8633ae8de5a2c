package br.com.pelretra.solar2.util.max;

/**
 * Frames spoken with the datalogger over its TCP socket.
 *
 * A frame is an 8-byte header, a body and the Modbus CRC16 of header and body (low byte first):
 * <pre>
 *   tid(2) | 0x0007(2) | length(2) = 2 + body length | address 0x01 | function | body | crc(2)
 * </pre>
 * Function 0x04 passes a Modbus RTU frame (address 0x01, function code, data, CRC16) to the
 * device behind the datalogger; 0x18 sets and 0x19 reads one of the datalogger's own parameters.
 * Modbus function codes: 3 read holding registers, 4 read input registers (start, count),
 * 6 write one register (address, value), 16 write several registers (start, count, bytes, values).
 */
public class ModbusUtil {
    public static final int HEADER_LEN = 8;
    public static final int FUN_MODBUS = 0x04;
    public static final int FUN_SET_PARAM = 0x18;
    public static final int FUN_READ_PARAM = 0x19;
    private static int tid;

    /**
     * The Modbus RTU frame of a request: {3|4, first register, last register},
     * {6, register, value}, or {16, first register, last register} with values.
     */
    public static byte[] modbusFrame(int[] fun, int[] values) {
        int code = fun[0];
        byte[] pdu;
        if (code == 6) {
            pdu = new byte[]{0x01, 6, hi(fun[1]), lo(fun[1]), hi(fun[2]), lo(fun[2])};
        } else if (code == 16) {
            int count = fun[2] - fun[1] + 1;
            pdu = new byte[7 + count * 2];
            pdu[0] = 0x01;
            pdu[1] = 16;
            pdu[2] = hi(fun[1]);
            pdu[3] = lo(fun[1]);
            pdu[4] = hi(count);
            pdu[5] = lo(count);
            pdu[6] = (byte) (count * 2);
            for (int i = 0; i < count; i++) {
                int v = values != null && i < values.length ? values[i] : 0;
                pdu[7 + i * 2] = hi(v);
                pdu[8 + i * 2] = lo(v);
            }
        } else {
            int count = fun[2] - fun[1] + 1;
            pdu = new byte[]{0x01, (byte) code, hi(fun[1]), lo(fun[1]), hi(count), lo(count)};
        }
        return withCrc(pdu);
    }

    /** The whole frame that carries a body with the given datalogger function. */
    public static byte[] frame(int function, byte[] body) {
        byte[] out = new byte[HEADER_LEN + body.length];
        synchronized (ModbusUtil.class) {
            tid = (tid + 1) & 0xffff;
            out[0] = hi(tid);
            out[1] = lo(tid);
        }
        out[2] = 0x00;
        out[3] = 0x07;
        out[4] = hi(body.length + 2);
        out[5] = lo(body.length + 2);
        out[6] = 0x01;
        out[7] = (byte) function;
        System.arraycopy(body, 0, out, HEADER_LEN, body.length);
        return withCrc(out);
    }

    /** A frame whose outer CRC and inner Modbus CRC both hold and that is no exception reply. */
    public static boolean checkModbus(byte[] bytes) {
        return checkCrc(bytes) && bytes.length > HEADER_LEN + 2
                && (bytes[7] & 0xff) == FUN_MODBUS && MaxUtil.checkReceiver(RegisterParseUtil.removePro(bytes));
    }

    /** True when the last two bytes are the CRC16 of the bytes before them. */
    public static boolean checkCrc(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        int crc = crc16(bytes, bytes.length - 2);
        return (bytes[bytes.length - 2] & 0xff) == (crc & 0xff) && (bytes[bytes.length - 1] & 0xff) == (crc >> 8);
    }

    /** Modbus CRC16 (polynomial 0xA001, start 0xFFFF) of the first len bytes. */
    public static int crc16(byte[] bytes, int len) {
        int crc = 0xffff;
        for (int i = 0; i < len; i++) {
            crc ^= bytes[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }

    private static byte[] withCrc(byte[] bytes) {
        byte[] out = new byte[bytes.length + 2];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        int crc = crc16(bytes, bytes.length);
        out[bytes.length] = (byte) (crc & 0xff);
        out[bytes.length + 1] = (byte) (crc >> 8);
        return out;
    }

    static byte hi(int v) {
        return (byte) ((v >> 8) & 0xff);
    }

    static byte lo(int v) {
        return (byte) (v & 0xff);
    }
}
