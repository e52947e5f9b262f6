/*
 * Provides RSA over JCE. It encrypts with a public key and decrypts with a private key in PKCS#1
 * v1.5 ECB mode, chunked so that data longer than one RSA block can pass through. It loads keys
 * from PKCS#8 bytes and from PEM-wrapped X.509 text, and signs and verifies with SHA256withRSA by
 * default. The chunk sizes, 117 plaintext bytes and 128 ciphertext bytes per block, fit a 1024-bit
 * key, the size initKeyPair generates. The only instance state is the key pair, so initKeyPair
 * must run before either getter.
 */
package crypto;

import android.text.TextUtils;

import app.util2.AppLogger;

import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Rsa Util
 *
 */
public class RsaUtil {
    private KeyPair keyPair;

    /**
     * 私钥解密
     *
     * @param encryptedData  待解密数据
     * @param privateKey  key
     * @return byte[] 解密数据
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, PrivateKey privateKey){
        // Any path that does not return decrypted bytes reaches the RuntimeException below, so
        // this method never returns null.
        String errorInfo;

        try {
            PrivateKey tmpPrivKey = privateKey;
            if (null == tmpPrivKey){
                errorInfo = "getUserPrivateKey is null";
            }else{
                byte[] result = decryptBlocks(encryptedData, tmpPrivKey);
                return result;
            }
        } catch (Exception e) {
            // The message joins the top one or two stack frames with no separator; the exception
            // message is used only when no frames are available.
            StackTraceElement[] arr = e.getStackTrace();
            if((null == arr) || (0 >= arr.length)){
                errorInfo = "exception " + e.getMessage();
            }else{
                errorInfo = "";
                errorInfo += arr[0];
                if (1 < arr.length){
                    errorInfo += arr[1];
                }
            }
        }

        throw new RuntimeException(errorInfo);
    }

    /**
     * 分块解密
     *
     * @param crypted      需要解密的密文
     * @return 解密数组
     */
    public static byte[] decryptBlocks(byte[] crypted, PrivateKey privateKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // One 1024-bit RSA ciphertext block is 128 bytes, so the input is decrypted in 128-byte
        // slices, each with its own doFinal.
        int key_blocks = 128;
        int inputLen = crypted.length;
        byte[] decryptBytes = new byte[key_blocks];
        byte[] decryptData = new byte[inputLen];
        int decryptDataOffset = 0;

        int inputOffset = 0;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The loop takes all but the last slice. For example, 256 bytes runs the loop once and
        // leaves inputLen at 128, and the doFinal below decrypts bytes 128 to 255.
        while (inputLen > key_blocks) {
            System.arraycopy(crypted, inputOffset, decryptBytes, 0, key_blocks);
            byte[] tmp = cipher.doFinal(decryptBytes);
            System.arraycopy(tmp, 0, decryptData, decryptDataOffset, tmp.length);
            inputOffset += key_blocks;
            inputLen -= key_blocks;
            decryptDataOffset += tmp.length;
        }
        System.arraycopy(crypted, inputOffset, decryptBytes, 0, key_blocks);;
        byte[] tmp = cipher.doFinal(decryptBytes);
        System.arraycopy(tmp, 0, decryptData, decryptDataOffset, tmp.length);
        decryptDataOffset += tmp.length;

	    // Trims the buffer to the bytes actually produced. With PKCS#1 padding each 128-byte block
	    // yields at most 117 bytes, so 256 input bytes give at most 234.
	    if (decryptDataOffset < crypted.length) {
		    byte[] decryptDataSrc = decryptData;
		    decryptData = new byte[decryptDataOffset];
		    System.arraycopy(decryptDataSrc, 0, decryptData, 0, decryptDataOffset);
	    }

        return decryptData;
    }

    /**
     * 公钥加密
     *
     * @param data 待加密数据
     * @return byte[] 加密数据
     */
    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey) {
        // 对数据加密
        try {
            // Reserves one 128-byte block per started 117-byte chunk. For example, 200 bytes gives
            // (199/117 + 1) * 128 = 256; empty input still reserves one block, since max(-1, 0) is
            // 0.
            byte[] result = new byte[(Math.max(data.length - 1, 0) / 117 + 1) * 128];
            int inputLen = data.length;
            byte[] inputTemp = new byte[117];
            int resultOffset = 0;
            int inputOffset = 0;

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Full 117-byte chunks go through the loop, and the remaining 1 to 117 bytes (0 for
            // empty data) are encrypted straight from data below.
            while (inputLen > 117) {
                System.arraycopy(data, inputOffset, inputTemp, 0, 117);
                byte[] tmp = cipher.doFinal(inputTemp);
                System.arraycopy(tmp, 0, result, resultOffset, tmp.length);
                inputOffset += 117;
                inputLen -= 117;
                resultOffset += tmp.length;
            }
            byte[] key_data = cipher.doFinal(data, inputOffset, data.length - inputOffset);
            System.arraycopy(key_data, 0, result, resultOffset, key_data.length);
            return result;
        } catch (Exception ex) {
            // Unlike decryptByPrivateKey, failures here are logged and reported as null instead of
            // thrown.
            AppLogger.logException("",ex,"encrypt: ");
            return null;
        }
    }

    /**
     * 生成rsa密钥对
     *
     * @param rsaKeyBytes              密钥大小
     */
    private KeyPair generateKeyPair(int rsaKeyBytes) {
        // Tries the requested size first, then 1024 bits if the RSA generator is unavailable. It
        // returns null if both attempts fail.
        KeyPairGenerator gen = null;
        try {
            gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(rsaKeyBytes);
            return gen.genKeyPair();
        }catch(NoSuchAlgorithmException ex){
            AppLogger.debug("RSA", "RSA generateRSAKeyPair failed");
        }
        try {
            gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            return gen.genKeyPair();
        }catch(NoSuchAlgorithmException ex){
            AppLogger.debug("RSA", "RSA generateRSAKeyPair failed again");
        }

        return null;
    }

    /**
     * Needs the DER bytes of a PKCS#8 key, because PKCS8EncodedKeySpec does no text decoding;
     * failures propagate as checked exceptions.
     */
    public static PrivateKey loadPrivateKey(byte[] key64byte) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(key64byte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(spec);
        return privateKey;
    }

    public static RSAPublicKey loadPublicKey(String derPublicKey) {
        try {
	        StringReader sr = new StringReader(derPublicKey);
	        org.bouncycastle.util.io.pem.PemReader pem = new org.bouncycastle.util.io.pem.PemReader(sr);
	        // Uses the decoded body of the first PEM block as an X.509 key. Any failure, including
	        // text with no PEM block, is logged and gives null.
	        byte[] bytePub = pem.readPemObject().getContent();

	        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(bytePub);
	        KeyFactory keyFactory = null;

	        keyFactory = KeyFactory.getInstance("RSA");

	        return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        } catch (Exception x) {
            AppLogger.debug("MyTag","loadPublicKey error " + x.getMessage());
        }

        return null;

    }

    /**
     * Returns null rather than throwing when the key is null or any Signature step fails.
     */
    public static byte[] sign(byte[] data, PrivateKey privateKey, String signAlgName) {
        try {
            if (privateKey == null) {
                AppLogger.error("smartid", "sign key is null");
                return null;
            }

            if (TextUtils.isEmpty(signAlgName)) {
                signAlgName = "SHA256withRSA";
            }
            AppLogger.debug("", "signAlgName = " + signAlgName);
           Signature sigEng = Signature.getInstance(signAlgName);
           sigEng.initSign(privateKey);
           sigEng.update(data);
           return sigEng.sign();
       } catch (Exception x) {
           AppLogger.logException("",x,"sign: ");
       }

        return null;
    }

    /**
     * Any failure, from an unknown algorithm name to a malformed signature, gives false, the same
     * result as a mismatch.
     */
    public static boolean verify(byte[] signedData, RSAPublicKey publicKey, byte[] signature, String signAlgName) {
        try {
            if (TextUtils.isEmpty(signAlgName)) {
                signAlgName = "SHA256withRSA";
            }

            //verify the signature
            Signature sigEng = Signature.getInstance(signAlgName);
            sigEng.initVerify(publicKey);
            sigEng.update(signedData);
            return sigEng.verify(signature);
        } catch (Exception x) {
        }

        return false;
    }

    /**
     * Replaces any previous pair; keyPair becomes null if both generation attempts fail.
     */
    public void initKeyPair() {
        keyPair = generateKeyPair(1024);
    }

    public RSAPrivateCrtKey getPrivateKey() {
        return (RSAPrivateCrtKey) keyPair.getPrivate();
    }

    public RSAPublicKey getPublicKey() {
        return (RSAPublicKey) keyPair.getPublic();
    }
}
