/*
 * Holds one shared device RSA key pair. It uses the pair to build a Base64 PKCS#10 certificate
 * request, and separately encrypts text with a fixed server public key. buildCertApplyCsr
 * generates a fresh pair through RsaUtil on every call and replaces the stored keys. So
 * getPrivateKey returns the key matching the latest request, or null before any request is built.
 */
package crypto;

import android.text.TextUtils;
import android.util.Base64;

import app.util2.AppLogger;

import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

public class DeviceKeyManager {
	public static final String TAG = "CertUtil";

	private RSAPrivateCrtKey privateKey;
	private RSAPublicKey publicKey;

	private DeviceKeyManager() {
	}

	private static DeviceKeyManager instance = null;

	/**
	 * Synchronized on the class so concurrent first calls create only one instance.
	 */
	public synchronized static DeviceKeyManager getInstance() {
		if (instance == null) {
			instance = new DeviceKeyManager();
		}

		return instance;
	}

	/**
	 * Replaces both key fields together with a newly generated pair, so the stored public and
	 * private keys always match each other.
	 */
	private synchronized void initKeys() {
		RsaUtil rsaUtil = new RsaUtil();
		rsaUtil.initKeyPair();
		publicKey = rsaUtil.getPublicKey();
		privateKey = rsaUtil.getPrivateKey();
	}


	/**
	 * Encrypts with the server's RSA-1024 public key and returns Base64 without line breaks.
	 */
	public String encryptByServerKey(String plainText) {
		try {
			String serverPublicKey = "-----BEGIN PUBLIC KEY-----\n" +
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHQdJmTqj6jufzPJPTzPiZA+/2CZh9EWSzbroCcX9REAiOjkR5inG22t7MVyjuryx6kRPRcA7uT7liDk7zZKwPWZer23uuDGmfjW9J8A3RSoGp43eCoT9crrTYhBTYknvjJZFHQ0Es3nMybUihCKXy3PrnUwMz9hxhI06OwIAoJQIDAQAB\n" +
					"-----END PUBLIC KEY-----";
			RSAPublicKey publicKey = RsaUtil.loadPublicKey(serverPublicKey);
			byte[] bytes = RsaUtil.encryptByPublicKey(plainText.getBytes(), publicKey);
			String encryptStr = Base64.encodeToString(bytes, Base64.DEFAULT);
			// Base64.DEFAULT wraps lines, so newlines are removed to return one continuous string.
			return encryptStr.replaceAll("\n", "");
		} catch (Exception ex) {
			AppLogger.debug("MyTag","encryptByServerPub error = " + ex.getMessage());
			// Any failure in key parsing or encryption gives null instead of an exception.
			return null;
		}
	}


	public synchronized RSAPrivateCrtKey getPrivateKey(){
		return privateKey;
	}

	/**
	 * 本地生成 csr request
	 */
	public synchronized String buildCertApplyCsr() {
		initKeys();

		String csr = "-----BEGIN CERTIFICATE REQUEST-----\n";
		try {
			org.bouncycastle.asn1.x500.X500NameBuilder pkcs10 = new org.bouncycastle.asn1.x500.X500NameBuilder(org.bouncycastle.asn1.x500.style.BCStyle.INSTANCE);

            //构造subject
		    StringBuilder extensionBuilder = new StringBuilder();
            String extensiondata = "12134454";
            if (!TextUtils.isEmpty(extensiondata)) {
                // Prefixes each of the first eight characters with "0", so "12134454" becomes
                // "0102010304040504". The string needs at least eight characters.
                for (int i = 0; i < 8; i++) {
                    extensionBuilder.append("0" + extensiondata.charAt(i));
                }
            }
            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.C, "xx");

            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.O, "samplewallet");
            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.OU, "samplewallet");
            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.CN, "samplecorp");
            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.SERIALNUMBER, extensionBuilder.toString());

            pkcs10.addRDN(org.bouncycastle.asn1.x500.style.BCStyle.ST, "xx");

            // Signs the request over the subject and fresh public key with SHA256withRSA, then
            // DER-encodes it.
            byte[] der = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(pkcs10.build(), publicKey).build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256WITHRSA").build(privateKey)).getEncoded();
            csr += Base64.encodeToString(der, Base64.DEFAULT);
		} catch (Exception ex) {
			// On failure the header and footer are still returned, with no body between them.
			AppLogger.logException(TAG, ex, "getCertApplyCSR: ");
		}

		// Base64.DEFAULT output ends with a newline, so the footer starts on its own line.
		csr+="-----END CERTIFICATE REQUEST-----";
		return csr;
	}
}
