/*
 * Signs and verifies byte arrays with SHA256withECDSA through the BouncyCastle provider, taking
 * keys as PKCS#8 private or X.509 public encodings. sha256WithECDSA records the Base64 private key
 * in the static PrivateKey field and then calls initKey, which re-registers the provider as BC and
 * builds a secp112r1 key-pair map, before it signs. sign and verity ask for BC by name, so it must
 * already be registered, as it is after one sha256WithECDSA call.
 */
package com.brabeto.sjqr.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public class SJQRMobileSDKECDSACrypto {

    public static String PRIVATE_NAME = "ECDSAPrivate";
    private static final String PUBLIC_NAME = "ECDSAPublic";
    public static final String KEY_ALGORITHM = "ECDSA";
    public static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    public static String PrivateKey = "";
    public static String PublicKey = "";

    /**
     * keyMap must hold a Key under PRIVATE_NAME, as initKey builds it; a missing entry throws
     * NullPointerException.
     */
    public static byte[] getPrivateKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(PRIVATE_NAME);
        return key.getEncoded();
    }

    /**
     * Reads the entry under PUBLIC_NAME in the same way; a missing entry also throws
     * NullPointerException.
     */
    public static byte[] getPublicKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(PUBLIC_NAME);
        return key.getEncoded();
    }

    private static Map<String, Object> initKey() throws Exception {

        // BouncyCastleProvider配置加入到java.security.Security类
        BouncyCastleProvider provider = new BouncyCastleProvider();
        // Removing any provider named BC first lets a fresh BouncyCastleProvider be added, because
        // addProvider does nothing when that name is already installed.
        Security.removeProvider("BC");
        Security.addProvider(provider);


        // 根据椭圆曲线取得参数

        ECNamedCurveParameterSpec params = ECNamedCurveTable.getParameterSpec("secp112r1");
        // 取得密钥对生成器
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM, "BC");
        // 初始化密钥对生成器
        keyPairGenerator.initialize(params, new SecureRandom());
        // 生成密钥对
        KeyPair keyPair = keyPairGenerator.generateKeyPair();


        // 得到公匙
        PublicKey publicKey = keyPair.getPublic();

        // 得到私匙
        PrivateKey privateKey = keyPair.getPrivate();

        // 存入map
        Map<String, Object> keyMap = new HashMap<>(2);
        // These keys are the names the two getters read back.
        keyMap.put(PUBLIC_NAME, publicKey);
        keyMap.put(PRIVATE_NAME, privateKey);

        return keyMap;
    }

    /**
     * @param data       data to sign
     * @param privateKey private key
     * @return ECDSA的数字签名
     */
    public static byte[] sha256WithECDSA(byte[] data, byte[] privateKey) throws Exception {

        // 经过Base64编码的私钥
        String encodedKey = Base64.encodeToString(privateKey, Base64.NO_WRAP);
        // This is shared static state: each call overwrites PrivateKey with the latest key in
        // Base64.
        PrivateKey = encodedKey;

        // 生成密钥对（结果未使用）
        initKey();

        // 执行签名
        return sign(data, Base64.decode(encodedKey.getBytes("ISO8859-1"), Base64.NO_WRAP));
    }

    /**
     * 签名
     *
     * @param data   待签名数据
     * @param keyBytes 私钥
     */
    public static byte[] sign(byte[] data, byte[] keyBytes) throws Exception {
        // 取得私钥
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        // No provider is named here, so an ECDSA key factory such as BouncyCastle's must be
        // installed.
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // 生成私钥
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        // 实例化Signature
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM, "BC");
        // 初始化Signature
        signature.initSign(privateKey);
        // 更新
        signature.update(data);
        // 签名
        return signature.sign();
    }

    /**
     * 验签
     *
     * @param data  待验签数据
     * @param keyBytes 公钥
     * @param sign  数字签名
     */
    public static boolean verity(byte[] data, byte[] keyBytes, byte[] sign) throws Exception {
        // 初始化公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        // 实例化密钥工厂，产成公钥
        PublicKey publicKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(x509KeySpec);
        // 实例化Signature
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM, "BC");
        // 初始化Signature
        signature.initVerify(publicKey);
        // 更新
        signature.update(data);
        // 验证
        return signature.verify(sign);
    }
}
