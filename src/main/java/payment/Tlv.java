/*
 * Holds a TLV tag with its data bytes, and builds BER-style length fields as hex strings.
 */
package payment;

public class Tlv {
    public String tag;
    public byte[] data;

    /**
     * Lengths up to 127 fit one byte; longer ones get a prefix 81, 82 or 83 that gives how many
     * length bytes follow.
     */
    public static String encodeLength(int length) {

        int lengthBytesCount = 0;
        if (length > 127) {
            if (length <= 255) { //(2^8)-1
                lengthBytesCount = 1;
            } else if (length <= 65535) { //(2^16)-1
                lengthBytesCount = 2;
            } else if (length <= 16777215) {  //(2^24)-1
                lengthBytesCount = 3;
            }
        }

        String result;
        if (lengthBytesCount == 0) {
            // Short form, e.g. 5 gives "5", padded to "05".
            result = padHex(Integer.toHexString(length));
        } else {
            String tag;

            switch (lengthBytesCount) {
                case 2:
                    tag = "82";
                    break;
                case 3:
                    tag = "83";
                    break;
                default:
                    tag = "81";
            }

            // Long form, e.g. 300 gives "12c", padded to "012c", so the result is "82012c"; digits
            // stay lowercase here, unlike HexUtil.toHex.
            result = tag + padHex(Integer.toHexString(length));
        }

        return result;

    }

    /**
     * Prepends one zero to odd-length hex so it forms whole bytes, e.g. "5" becomes "05" and "c8"
     * stays as it is.
     */
    public static String padHex(String key) {
        return key.length() % 2 == 1 ? "0" + key : key;
    }

    /**
     * Odd-length input is left-padded by HexUtil.fromHex, so "ABC" stores {0x0A, 0xBC}.
     */
    public final void setDataHex(String dataHex) {
        data = HexUtil.fromHex(dataHex);
    }

    @Override
    public String toString() {
        return "TLV{" +
                "id=" + tag +
                "[" + tag + "]" +
                ", data=" + HexUtil.toHex(data) +
                '}';
    }
}
