/*
 * Singleton that stores user and card certificates as serialized objects in files under the app's
 * data directory. init must run first: it sets the ids, the AES key and both directory paths that
 * every other method reads. The save methods AES-CBC encrypt the sensitive fields before writing,
 * and the get methods reverse this. State-touching methods lock on the class object, and because
 * the lock is reentrant, getCardCert can call clearUserAndCardCert inside it.
 */
package rentemex;

import android.content.Context;
import android.util.Base64;

import app.card.model.CardCertInfo;
import app.card.model.UserCertInfo;
import app.util2.AppLogger;
import app.util2.EncodeUtils;
import app.util2.FileUtils;
import com.tencent.rentemex.appsdk.SdkRuntime;
import crypto.AesUtil;

import java.io.File;

public class CertManager {

    /**
     * Plaintext card certificate held in memory: saveCardCert sets it, getCachedCardCert fills it
     * from disk, and clearCachedCardCert empties it.
     */
    private volatile CardCertInfo cachedCardCert;
    private static volatile CertManager instance;

    /**
     * The ids, cipherKey and directories are set only by init; before it, the directories are null
     * and path building breaks.
     */
    private String uin;
    private String userId;
    private String yktId;
    private byte[] cipherKey;
    private String userDir;
    private String cardDir;

    private static final String TAG = "RentemexCore";

    private CertManager() {
    }

    /**
     * Not locked itself; it is reached only from methods that already hold the class lock. Clears
     * the directory contents and always returns 0.
     */
    private int deleteAllUserCerts() {
        AppLogger.debug(TAG, "delAllUserCert: ");
        String dirPath = this.userDir;
        FileUtils.deleteDirContents(dirPath);
        return 0;
    }

    public static CertManager getInstance() {
        if (instance == null) {
            synchronized (CertManager.class) {
                if (instance == null) {
                    instance = new CertManager();
                }
            }
        }
        return instance;
    }

    /**
     * Re-runs init with the given ids, then deletes only that one card file.
     */
    public int clearCardCert(Context context, String uin, String userid, String yktid) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "clearCardCert: ");
            init(context, uin, userid, yktid);
            deleteCardCert(uin, yktid);
            return 0;
        }
    }

    /**
     * Drops only the in-memory copy; the card file on disk stays.
     */
    public void clearCachedCardCert(){
        synchronized (CertManager.class) {
            cachedCardCert = null;
        }
    }

    /**
     * Re-runs init, then empties both the user and card directories.
     */
    public int clearUserAndCardCert(Context context, String uin, String userid, String yktid) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "clearUserAndCardCert: ");
            init(context, uin, userid, yktid);
            deleteAllUserCerts();
            deleteAllCardCerts();
            return 0;
        }
    }

    /**
     * Public but not locked itself, unlike the callers that reach it through the class lock.
     */
    public int deleteAllCardCerts() {
        AppLogger.debug(TAG, "delAllCardCert() called");
        String dirPath = this.cardDir;
        FileUtils.deleteDirContents(dirPath);
        return 0;
    }

    public int deleteCardCert(String uin, String yktid) {
        AppLogger.debug(TAG, "delCardCert() called with: uin = [" + uin + "], yktid = [" + yktid + "]");
        // Builds the same path as getCardCert, since '/' is the separator on Android; uin "42" and
        // yktid "7" give cardDir/card42_7.
        String filePath = new StringBuilder(this.cardDir).append("/card").append(uin).append("_").append(yktid).toString();
        FileUtils.deleteFile(filePath);
        return 0;
    }

    /**
     * Reverses saveCardCert. Each string field is Base64-decoded and then AES-decrypted with
     * cipherKey. A null load returns null with no deletion, but any exception wipes both
     * directories and returns null.
     */
    public CardCertInfo getCardCert(String uin, String yktid) {
        synchronized (CertManager.class) {
            AppLogger.debug("", "core getCardCert");
            CardCertInfo cardCertInfo = null;
            String filePath = this.cardDir + File.separatorChar + "card" + uin + "_" + yktid;
            try {
                cardCertInfo = (CardCertInfo) FileUtils.loadObject(filePath);

                if (cardCertInfo != null) {

                    String macKey = cardCertInfo.getMacKey();
                    // Unlike the other string fields, macKey is also URL-decoded after decryption.
                    macKey = EncodeUtils.urlDecode(new String(AesUtil.decryptAesCbc(Base64.decode(macKey, Base64.NO_WRAP), cipherKey, "")));
                    cardCertInfo.setMacKey(macKey);

                    String tacKey = cardCertInfo.getTacKey();
                    tacKey = new String(AesUtil.decryptAesCbc(Base64.decode(tacKey, Base64.NO_WRAP), cipherKey, ""));
                    cardCertInfo.setTacKey(tacKey);

                    String ccData = cardCertInfo.getCcData();
                    ccData = new String(AesUtil.decryptAesCbc(Base64.decode(ccData, Base64.NO_WRAP), cipherKey, ""));
                    cardCertInfo.setCcData(ccData);

                    // cardData was saved as raw ciphertext bytes, so there is no Base64 step here.
                    byte[] cardData = cardCertInfo.getCardData();
                    cardData = AesUtil.decryptAesCbc(cardData, cipherKey, "");
                    cardCertInfo.setCardData(cardData);
                }
            } catch (Exception e) {
                // The device UUID is passed as userid, so this init call also recomputes cipherKey
                // from uin plus that UUID.
                clearUserAndCardCert(SdkRuntime.getContext(), uin, EncodeUtils.getDeviceUuid(SdkRuntime.getContext()), yktid);
                AppLogger.debug("", "getCardCert: " + e.getMessage());
                cardCertInfo = null;
            }
            return cardCertInfo;
        }
    }

    /**
     * Uses the uin and yktId from the last init. A null result is not kept, so the next call reads
     * the file again.
     */
    public CardCertInfo getCachedCardCert(){
        synchronized (CertManager.class) {
            if (cachedCardCert == null) {
                cachedCardCert = getCardCert(uin, yktId);
            }
            return cachedCardCert;
        }
    }

    public UserCertInfo getUserCert(String userid) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "getUserCert: ");
            UserCertInfo userCert = null;
            // The path is userDir/user followed by the user id.
            String filePath = this.userDir + File.separatorChar + "user" + userid;
            try {
                userCert = (UserCertInfo) FileUtils.loadObject(filePath);
                if (userCert != null) {
                    // A null result counts as a key mismatch and wipes both directories.
                    // An exception gives null.
                    byte[] dPriKey = AesUtil.decryptAesCbc(userCert.getUserPrivateKey(), cipherKey, "");
                    //如果key对不上，则删除所有证书
                    if (dPriKey != null) {
                        userCert.setUserPrivateKey(dPriKey);
                    } else {
                        deleteAllUserCerts();
                        deleteAllCardCerts();
                        userCert = null;
                    }
                }
            } catch (Exception e) {
                AppLogger.debug("", "getUserCert: " + e.getMessage());
                userCert = null;
            }
            return userCert;
        }
    }

    /**
     * Records the ids, derives the key and creates the directories, parent first.
     */
    public void init(Context context, String uin, String userid, String yktid) {
        synchronized (CertManager.class) {
            this.uin = uin;
            this.userId = userid;
            this.yktId = yktid;
            // Files live under the parent of the files dir, in rentemex/rentemex_user and
            // rentemex/rentemex_card.
            String storagePath = context.getFilesDir().getParentFile().getAbsolutePath();
            // The first 16 hex characters of MD5(uin + userid) become 16 ASCII bytes, which form a
            // 128-bit AES key.
            cipherKey = EncodeUtils.md5Hex((uin + userid).getBytes()).substring(0, 16).getBytes();
            storagePath += File.separatorChar + "rentemex";
            this.userDir = storagePath + File.separatorChar + "rentemex_user";
            this.cardDir = storagePath + File.separatorChar + "rentemex_card";
            FileUtils.ensureDir(storagePath);
            FileUtils.ensureDir(this.userDir);
            FileUtils.ensureDir(this.cardDir);
        }
    }

    /**
     * Caches the caller's own object, swaps its fields to ciphertext only while it is written to
     * disk, then restores the plaintext. If a step throws before the restore, the cached object
     * keeps whatever fields were already encrypted.
     */
    public int saveCardCert(CardCertInfo cardCert, String uin, String yktid) {
        synchronized (CertManager.class) {
            cachedCardCert = cardCert;
            AppLogger.debug("", "core saveCardCert :" + Thread.currentThread().getName());
            String filePath = this.cardDir + File.separatorChar + "card" + uin + "_" + yktid;

            //保存避免被修改
            String macKey = cardCert.getMacKey();
            // getBytes here and new String in getCardCert both use the default charset, so the
            // round trip matches.
            byte[] cipherText = AesUtil.encryptAesCbc(macKey.getBytes(), cipherKey);
            cardCert.setMacKey(Base64.encodeToString(cipherText, Base64.NO_WRAP));
            String tacKey = cardCert.getTacKey();
            cipherText = AesUtil.encryptAesCbc(tacKey.getBytes(), cipherKey);
            cardCert.setTacKey(Base64.encodeToString(cipherText, Base64.NO_WRAP));

            String ccData = cardCert.getCcData();
            cipherText = AesUtil.encryptAesCbc(ccData.getBytes(), cipherKey);
            cardCert.setCcData(Base64.encodeToString(cipherText, Base64.NO_WRAP));

            byte[] cardData = cardCert.getCardData();
            cipherText = AesUtil.encryptAesCbc(cardData, cipherKey);
            // Stored as raw ciphertext, without Base64, which is what getCardCert expects.
            cardCert.setCardData(cipherText);

            FileUtils.saveObject(filePath, cardCert);

            cardCert.setMacKey(macKey);
            cardCert.setTacKey(tacKey);
            cardCert.setCcData(ccData);
            cardCert.setCardData(cardData);
            AppLogger.debug("", "core saveCardCert finish:");
            return 0;
        }
    }

    /**
     * Unlike saveCardCert, the caller's object keeps the encrypted private key after the call, and
     * no cache is updated.
     */
    public int saveUserCert(UserCertInfo userCert, String userid) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "saveUserCert: ");
            String filePath = this.userDir + File.separatorChar + "user" + userid;

            byte[] cipherText = AesUtil.encryptAesCbc(userCert.getUserPrivateKey(), cipherKey);
            userCert.setUserPrivateKey(cipherText);

            FileUtils.saveObject(filePath, userCert);

            return 0;
        }
    }

}
