package br.com.pelretra.solar2.util.max;

import java.util.Arrays;

/**
 * Takes the parts out of a datalogger frame (see ModbusUtil for its layout).
 */
public class RegisterParseUtil {

    /** The Modbus RTU frame inside a datalogger frame: the frame without header and outer CRC. */
    public static byte[] removePro(byte[] bytes) {
        if (bytes == null || bytes.length < ModbusUtil.HEADER_LEN + 2) {
            return new byte[0];
        }
        return Arrays.copyOfRange(bytes, ModbusUtil.HEADER_LEN, bytes.length - 2);
    }

    /**
     * Just the data of a reply: the register bytes of a read (after the byte count), the register
     * and value of a single write, the first register and count of a multiple write.
     */
    public static byte[] removeFullPro(byte[] bytes) {
        byte[] rtu = removePro(bytes);
        if (rtu.length < 5) {
            return new byte[0];
        }
        int code = rtu[1] & 0xff;
        if (code == 3 || code == 4) {
            int count = Math.min(rtu[2] & 0xff, rtu.length - 5);
            return Arrays.copyOfRange(rtu, 3, 3 + count);
        }
        return Arrays.copyOfRange(rtu, 2, rtu.length - 2);
    }

    /** The register bytes of a read reply (header, address, function, count and CRCs removed). */
    public static byte[] removePro17(byte[] bytes) {
        return removeFullPro(bytes);
    }

    /** The register and the value that a single write (function 6) reply confirms. */
    public static byte[] removePro17Fun6(byte[] bytes) {
        return removeFullPro(bytes);
    }
}
