/*
 * Splits an int into four big-endian bytes, so 258 gives {0, 0, 1, 2}; negative values also work,
 * because a negative remainder still casts to the correct low byte and the shift is arithmetic.
 */
package unnamed;

public class IntByteConverter {
    public static byte[] toBytes(int src) {
        byte[] dst = new byte[4];
        dst[3] = (byte)(src % 256);
        src = src >> 8;
        dst[2] = (byte)(src % 256);
        src = src >> 8;
        dst[1] = (byte)(src % 256);
        src = src >> 8;
        dst[0] = (byte)(src % 256);
        return dst;
    }
}
