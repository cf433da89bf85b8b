/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex. Both directions rebuild the key the same way: the secret's default-charset bytes
 * seed a SHA1PRNG that drives a 128-bit KeyGenerator, so decrypt must get the same secret string
 * that encrypt used. The IV is a fresh block-size array in both directions, so the two sides
 * match. Any exception is printed and turned into a null result instead of being thrown.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Returns null if key derivation or encryption throws; the content uses the platform default
     * charset, which decrypt also uses to rebuild the string.
     */
    public static String encrypt(String secretKey, String content) {
        byte[] data = null;
        try {
            byte[] secretBytes = secretKey.getBytes();
            byte[] key = generateAesKey(secretBytes);
            data = aesEncrypt(key, content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encrypt = null;
        if (data != null) {
            encrypt = toHex(data);
        }
        return encrypt;
    }

    /**
     * Null input gives an empty string; otherwise each byte becomes exactly two hex digits, so the
     * result is twice the array length.
     */
    public static String toHex(byte buf[]) {
        if (buf == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }

        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * 将一个字节分拆为两个 16 进制字符添加到 StringBuffer
     */
    private static void appendHexByte(StringBuffer buf, byte b) {
        // The 0x0f masks drop the sign bits that the shift carries in, so byte -92 (0xA4) gives
        // 'A' then '4'.
        buf.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * 将用 16 进制表示的字符串转为字节数组
     */
    public static byte[] fromHex(String str) {
        // An odd-length string loses its last character; each pair parses as 0..255 and byteValue
        // wraps values above 127, so "A4" gives 164 and then byte -92. Non-hex text throws
        // NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(i * 2, (i + 1) * 2), 16)
                    .byteValue();
        }
        return bytes;
    }

    private static byte[] aesEncrypt(byte[] key, byte[] clear)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * Returns null on any failure, such as malformed hex, a different secret causing a padding
     * error, or the PRNG provider being unavailable.
     */
    public static String decrypt(String secretKey, String encryptedHex) {
        String out = null;
        try {
            byte[] secretBytes = secretKey.getBytes();
            byte[] key = generateAesKey(secretBytes);
            byte[] content = fromHex(encryptedHex);
            byte[] decryptBytes = aesDecrypt(key, content);
            out = new String(decryptBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return out;
    }

    private static byte[] generateAesKey(byte[] secretIv) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The PRNG is requested from a specifically named provider; if it is absent, getInstance
        // throws and both encrypt and decrypt return null.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // Seeding before any output is drawn ties the generated key to the secret's bytes, which
        // is what lets decrypt reproduce encrypt's key.
        random.setSeed(secretIv);
        kgen.init(128, random);
        SecretKey secretKey = kgen.generateKey();
        return secretKey.getEncoded();
    }

    // AES解密函数
    private static byte[] aesDecrypt(byte[] key, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

}
