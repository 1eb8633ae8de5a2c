package br.com.pelretra.solar2.util.max;

/**
 * Register values out of the bytes of a reply: a register is two bytes, high byte first.
 */
public class MaxWifiParseUtil {

    /** One register's value from the first two bytes. */
    public static int obtainValueOne(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return 0;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    /**
     * A value kept in two registers as ConfigTypeHLActivity writes it: the second (low) register
     * holds up to 65535, the first (high) one the rest; the value is their sum.
     */
    public static int obtainValueHAndL(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return obtainValueOne(bytes);
        }
        return obtainValueOne(bytes) + obtainValueOne(subBytes(bytes, 1, 0, 1));
    }

    /**
     * The bytes of count registers from register pos on, starting offset bytes into it; bytes
     * past the end of src read as 0.
     */
    public static byte[] subBytes(byte[] src, int pos, int offset, int count) {
        byte[] out = new byte[count * 2];
        int start = pos * 2 + offset;
        for (int i = 0; i < out.length; i++) {
            int j = start + i;
            out[i] = src != null && j >= 0 && j < src.length ? src[j] : 0;
        }
        return out;
    }
}
