/*
 * Computes SHA-256 digests of a file's contents or of a string's ISO-8859-1 bytes, and renders
 * them as uppercase hex. The digest methods return raw bytes or null. The checksum methods wrap
 * them with toHex and return an empty string instead of null, so on failure callers get "".
 */
package app.update;

import java.io.FileInputStream;
import java.security.MessageDigest;

import utilV2.AppLogger;

public abstract class Checksum
{
    /**
     * Returns the SHA-256 digest of the file, or null if the file cannot be opened or read.
     */
    public static byte[] digestFile(String filePath) {
        byte[] shaBytes = null;
        MessageDigest md = null;
        FileInputStream inputStream = null;

        try {
            // strip relative path segments before opening
            filePath = filePath.replaceAll("\\.\\/|\\.\\.\\/|\\~\\/", "");
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[4096];
            md = MessageDigest.getInstance("SHA-256");
            int readedBytesCount;
            // read returns -1 only at end of file, and each chunk of up to 4096 bytes is fed into
            // the digest. An empty file yields the digest of empty input.
            do {
                readedBytesCount = inputStream.read(buffer);
                if(readedBytesCount > 0)
                    md.update(buffer, 0, readedBytesCount);
            } while(readedBytesCount != -1);
        } catch(Exception exception) {
            AppLogger.logException("ChecksumSHA1", "ChecksumSHA1", exception);
            // Clearing md makes a read failure partway through return null instead of the digest
            // of a partial file.
            md = null;
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch(Exception exception) {
                    AppLogger.logException("ChecksumSHA1", "ChecksumSHA1", exception);
                }
            }
        }
        if(md != null)
            shaBytes = md.digest();
        return shaBytes;
    }

    public static byte[] digestString(String string) {
        byte[] shaBytes = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            // ISO-8859-1 encodes at most one byte per char; a surrogate pair becomes a single byte.
            // Chars outside Latin-1 are encoded as '?'.
            byte[] stringBytes = string.getBytes("iso-8859-1");
            md.update(stringBytes,
                      0,
                      stringBytes.length);
        } catch(Exception exception) {
            // Unlike digestFile, this catch leaves md set. A null string throws at getBytes after
            // md already exists, so it yields the digest of empty input rather than null.
            AppLogger.logException("ChecksumSHA1", "ChecksumSHA1", exception);
        }
        if(md != null)
            shaBytes = md.digest();
        return shaBytes;
    }

    public static String checksumFile(String filePath) {
        byte[] shaBytes = digestFile(filePath);
        String result = "";
        if(shaBytes != null)
            result = toHex(shaBytes);
        return result;
    }

    public static String checksumString(String string) {
        byte[] shaBytes = digestString(string);
        String result = "";
        if(shaBytes != null)
            result = toHex(shaBytes);
        return result;
    }

    public static String toHex(byte[] digest) {
        if(digest == null)
            return null;
        String digitTable = "0123456789ABCDEF";
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for(byte b: digest) {
            // Masking before shifting undoes sign extension. Byte 0xA7 is the int -89: (b & 0xF0)
            // >> 4 is 10, giving 'A', and b & 0xF is 7, so it appends "A7". A SHA-256 digest
            // becomes 64 characters.
            hex.append(digitTable.charAt((b & 0xF0) >> 4));
            hex.append(digitTable.charAt(b & 0xF));
        }
        return hex.toString();
    }
}
