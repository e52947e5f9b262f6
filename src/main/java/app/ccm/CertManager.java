/*
 * Stores per-user and per-card certificate data as serialized objects under the app's data
 * directory, encrypting sensitive fields with an AES key derived from uin and yktId. initCertPaths
 * must run first: it sets the key, the two directories, and the uin and ticketId that
 * getCachedCardCert later uses. Saves encrypt fields before writing, and loads decrypt them after
 * reading. A failed decryption can delete stored certificates. Public operations lock on
 * CertManager.class, so the shared key, paths and cache change under one lock, which nested calls
 * re-enter because Java monitors are reentrant.
 */
package app.ccm;

import android.content.Context;
import android.util.Base64;

import com.tencent.rentemex.appsdk.SdkRuntime;

import java.io.File;

import crypto.AesUtil;
import common.CodecUtils;
import app.util2.FileUtils;
import app.util2.AppLogger;
import app.card.model.CardCertInfo;
import app.card.model.UserCertInfo;

public class CertManager {
    private static final String TAG = "d";
    /**
     * Volatile so the double-checked creation in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile CertManager instance = null;
    /**
     * Set only by initCertPaths; until then it is null and every encrypt or decrypt here receives
     * a null key.
     */
    private byte[] cipherKey;
    private String uin;
    private String yktId;
    private String ticketId;
    /**
     * Holds the plain-valued card cert from the last save or load; clearCachedCardCert empties it
     * and getCachedCardCert refills it on demand.
     */
    private volatile CardCertInfo cachedCardCert;

    private String userCertDir;
    private String cardCertDir;

    private CertManager() {
    }

    /**
     * Takes no lock itself; each caller shown here already holds the class lock.
     */
    private int delAllUserCert() {
        AppLogger.debug(TAG, "delAllUserCert: ");
        FileUtils.deleteDirContents(userCertDir);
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
     * Re-initialises key and paths from the arguments, then deletes only the file
     * card<uin>_<ticketId>; cachedCardCert is left untouched.
     */
    public int clearCardCert(Context context, String uin, String yktId, String ticketId) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "clearCardCert: ");
            initCertPaths(context, uin, yktId, ticketId);

            delCardCert2(uin, ticketId);
            return 0;
        }
    }

    public void clearCachedCardCert() {
        synchronized (CertManager.class) {
            cachedCardCert = null;
        }
    }

    public int clearUserAndCardCert(Context context, String uin, String yktId, String ticketId) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "clearUserAndCardCert: ");
            initCertPaths(context, uin, yktId, ticketId);
            delAllUserCert();
            delAllCardCert2();
            return 0;
        }
    }

    /**
     * Does not lock, so it clears whatever directory the last initCertPaths set.
     */
    public int delAllCardCert2() {
        AppLogger.debug(TAG, "delAllCardCert() called");
        FileUtils.deleteDirContents(cardCertDir);
        return 0;
    }

    public int delCardCert2(String uin, String yktid) {
        AppLogger.debug(TAG, "delCardCert() called with: uin = [" + uin + "], yktid = [" + yktid + "]");
        // Builds the same name as getCardCert and saveCardCert; for example, uin 123 and id 9 give
        // card123_9.
        String dstFile = cardCertDir + "/card" + uin + "_" + yktid ;
        FileUtils.deleteFile(dstFile);
        return 0;
    }

    public CardCertInfo getCardCert(String uin, String yktid) {
        synchronized (CertManager.class) {
            AppLogger.debug("", "core getCardCert");
            String path = cardCertDir + File.separatorChar + "card" + uin + "_" + yktid;
            CardCertInfo cardCert = null;

            try {
                cardCert = (CardCertInfo) FileUtils.loadObject(path);
                // The three text fields are stored as Base64 of AES ciphertext and cardData as raw
                // ciphertext, so each is undone the reverse way from saveCardCert.
                if (cardCert != null) {
                    String items = cardCert.getMacKey();
                    cardCert.setMacKey(new String(AesUtil.decryptAesCbc(Base64.decode(items, Base64.NO_WRAP), cipherKey, "")));

                    items = cardCert.getTacKey();
                    cardCert.setTacKey(new String(AesUtil.decryptAesCbc(Base64.decode(items, Base64.NO_WRAP), cipherKey, "")));

                    items = cardCert.getCcData();
                    cardCert.setCcData(new String(AesUtil.decryptAesCbc(Base64.decode(items, Base64.NO_WRAP), cipherKey, "")));

                    cardCert.setCardData(AesUtil.decryptAesCbc(cardCert.getCardData(), cipherKey, ""));
                }
            } catch (Exception e) {
                // Any exception while loading or decrypting wipes all user and card certs. This
                // call also re-runs initCertPaths with the device id as yktId, which replaces the
                // key and paths.
                clearUserAndCardCert(SdkRuntime.getContext(), uin, CodecUtils.getDeviceId(SdkRuntime.getContext()), yktid);
                AppLogger.debug("", "getCardCert: " + e.getMessage());
                cardCert = null;
            }
            return cardCert;
        }
    }

    public CardCertInfo getCachedCardCert() {
        synchronized (CertManager.class) {
            if (cachedCardCert == null) {
                // Uses the uin and ticketId recorded by the last initCertPaths. A null result is
                // not cached, so the next call reads the file again.
                cachedCardCert = getCardCert(uin, ticketId);
            }
            return cachedCardCert;
        }
    }

    public UserCertInfo getUserCert(String uin) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "getUserCert: ");
            String path = userCertDir + File.separatorChar + "user" + uin;
            UserCertInfo userCert = null;

            try {
                userCert = (UserCertInfo) FileUtils.loadObject(path);
                if (userCert != null) {
                    // A null decryption result deletes every user and card cert and returns null.
                    // An exception only logs and returns null, and leaves the files in place.
                    byte[] plainPrivKey = AesUtil.decryptAesCbc(userCert.getUserPrivateKey(), cipherKey, "");
                    if (plainPrivKey != null) {
                        userCert.setUserPrivateKey(plainPrivKey);
                    } else {
                        delAllUserCert();
                        delAllCardCert2();
                        return null;
                    }
                }
            } catch (Exception e) {
                AppLogger.debug("", "getUserCert: " + e.getMessage());
                userCert = null;
            }

            return userCert;
        }
    }

    public void initCertPaths(Context context, String uin, String yktId, String ticketId) {
        synchronized (CertManager.class) {
            this.uin = uin;
            this.yktId = yktId;
            this.ticketId = ticketId;

            {
                // key for the stored certs, derived from uin and yktId
                String cidData = uin + yktId;
                // substring(0, 16) throws if the hash string is shorter than 16 characters.
                cipherKey = CodecUtils.hash(cidData.getBytes()).substring(0, 16).getBytes();
            }

            // Certs live beside the files directory, in <app data dir>/rentemex. The parent is
            // created before its subdirectories.
            String dirPath = context.getFilesDir().getParentFile().getAbsolutePath() + File.separatorChar + "rentemex";
            userCertDir = dirPath + File.separatorChar + "rentemex_user";
            cardCertDir = dirPath + File.separatorChar + "rentemex_card";

            FileUtils.ensureDir(dirPath);
            FileUtils.ensureDir(userCertDir);
            FileUtils.ensureDir(cardCertDir);
        }
    }

    public int saveCardCert(CardCertInfo cardCert, String uin, String yktid) {
        synchronized (CertManager.class) {
            // Caches the caller's own object, which holds ciphertext only until the restore below.
            // The class lock keeps getCachedCardCert from reading it in that state.
            cachedCardCert = cardCert;
            AppLogger.debug("", "core saveCardCert :" + Thread.currentThread().getName());
            String path = cardCertDir + File.separatorChar + "card" + uin + "_" + yktid;
            String macKey = cardCert.getMacKey();
            // Text fields go in as default-charset bytes and are stored as Base64 without line
            // breaks, matching the decode in getCardCert.
            cardCert.setMacKey(Base64.encodeToString(AesUtil.encryptAesCbc(macKey.getBytes(), cipherKey), Base64.NO_WRAP));
            String tacKey = cardCert.getTacKey();
            cardCert.setTacKey(Base64.encodeToString(AesUtil.encryptAesCbc(tacKey.getBytes(), cipherKey), Base64.NO_WRAP));
            String ccData = cardCert.getCcData();
            cardCert.setCcData(Base64.encodeToString(AesUtil.encryptAesCbc(ccData.getBytes(), cipherKey), Base64.NO_WRAP));
            byte[] temp = cardCert.getCardData();
            cardCert.setCardData(AesUtil.encryptAesCbc(temp, cipherKey));
            FileUtils.saveObject(path, cardCert);

            // restore the plain values on the cached instance
            cardCert.setMacKey(macKey);
            cardCert.setTacKey(tacKey);
            cardCert.setCcData(ccData);
            cardCert.setCardData(temp);
            AppLogger.debug("", "core saveCardCert finish:");

            return 0;
        }
    }

    public int saveUserCert(UserCertInfo userCert, String uin) {
        synchronized (CertManager.class) {
            AppLogger.debug(TAG, "saveUserCert: ");
            String path = userCertDir + File.separatorChar + "user" + uin;

            // Encrypts the caller's object in place and does not restore it, so after return
            // userCert holds the encrypted private key.
            byte[] cipherPrivKey = AesUtil.encryptAesCbc(userCert.getUserPrivateKey(), cipherKey);
            userCert.setUserPrivateKey(cipherPrivKey);
            FileUtils.saveObject(path, userCert);
            return 0;
        }
    }
}
