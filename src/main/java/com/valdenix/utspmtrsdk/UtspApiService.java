/*
 * Serves the IMtrBelvoRia provider interface by producing a signed QR code string for the current
 * channel user and reporting it, or an error code, through IBelvoRiaCallback. generateCodeString
 * checks the stored context and user state. When online, it asks the server for the user's status,
 * may run a key exchange that calls generateCodeString again, and then goes to
 * generageCodeChecked, which prunes expired cached codes, refills the cache and signs one. When
 * offline, it signs a cached code, limited by a per-user counter. signQr builds a hex payload,
 * signs it on an AsyncTask and hands the result to generateCallBack, which turns a type code into
 * an Error and calls the host. setContext must run first, and the singleton's context, lastTime
 * and frequentCount persist across calls.
 */
package com.valdenix.utspmtrsdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenbetec.tcm.interfacesdk.IMtrBelvoRia;
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.SdkConfig;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;
import com.valdenix.utspmtrsdk.api.SdkApi;
import com.valdenix.utspmtrsdk.db.QrDataStore;
import com.valdenix.utspmtrsdk.db.SystemParams;
import com.valdenix.utspmtrsdk.db.entity.QrData;
import com.valdenix.utspmtrsdk.exception.EmptyArgumentException;
import com.valdenix.utspmtrsdk.exception.NotInitializedException;
import com.valdenix.utspmtrsdk.util.CipherManager;
import com.valdenix.utspmtrsdk.util.DataElement;
import com.valdenix.utspmtrsdk.util.EcdsaSigner;
import com.valdenix.utspmtrsdk.util.HexUtil;
import com.valdenix.utspmtrsdk.util.JsonUtil;
import com.valdenix.utspmtrsdk.util.SignatureVerifier;
import com.valdenix.utspmtrsdk.util.UtspHttpClient;
import com.valdenix.utspmtrsdk.entity.Error;
import com.valdenix.utspmtrsdk.entity.SdkContext;
import com.valdenix.utspmtrsdk.entity.request.ExchangeKeyRequest;
import com.valdenix.utspmtrsdk.entity.request.GenerateCodeRequest;
import com.valdenix.utspmtrsdk.entity.request.UserStatusRequest;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UtspApiService implements IMtrBelvoRia {
    static final String TAG = UtspApiService.class.getName();
    /**
     * Created lazily by getInstance; the context and throttle counters live on this one object, so
     * every caller shares them.
     */
    static UtspApiService SINGLETON;
    TcmProviderContext context;
    /**
     * Wall-clock milliseconds of the last online attempt that passed the throttle; a rejected
     * attempt leaves it unchanged.
     */
    private long lastTime;
    /**
     * Number of consecutive online attempts each less than 1000 ms after the previous accepted
     * one; the "96" response branch also reads it to decide whether another key exchange is
     * allowed.
     */
    private int frequentCount;

    public static UtspApiService getInstance() {
        if (SINGLETON == null) {
            SINGLETON = new UtspApiService();
        }
        return SINGLETON;
    }

    @Override
    public void setContext(TcmProviderContext tcmProviderContext) {
        this.context = tcmProviderContext;
        // The SdkContext copy is built only for the debug log below and is not kept.
        SdkContext sdkContext = new SdkContext();
        sdkContext.setChannelUserId(context.getChannelUserId());
        sdkContext.setLanguageId(context.getLanguageId());
        printUtspDebugLog("setContext:", "tcmProviderContext", sdkContext);
    }

    @Override
    public void setAccessToken(String accessToken) {
        try {
            // The token is UTF-8 encoded, encrypted by CipherManager under the SDK key alias and
            // hex-encoded before being stored under param "a". A null token throws from getBytes,
            // while database and init failures are only printed, so the caller gets no signal
            // either way.
            SystemParams.getInstance().putParam("a", HexUtil.bytesToHex(CipherManager.getInstance().encrypt(accessToken.getBytes(StandardCharsets.UTF_8), "UPI_UTSP_SDK_KEY_ALIAS")));
            printUtspDebugLog("setAccessToken:", "accessToken", "***");
        } catch (SQLException | NotInitializedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SdkConfig getSdkConfig() {
        SdkConfig sdkConfig = new SdkConfig();
        // Fixed version string reported to the host on every call; a new SdkConfig is built each
        // time.
        sdkConfig.setSdkVersion("1.15");
        printUtspDebugLog("getSdkConfig:", "SdkConfig", sdkConfig);
        return sdkConfig;
    }

    @Override
    public BelvoRiaConfig getBelvoRiaConfig() {
        BelvoRiaConfig belvoRiaConfig = new BelvoRiaConfig();
        // Reports 60 as the auto-generation QR time; the value is constant and not read from
        // storage.
        belvoRiaConfig.setAutoGenQRTime(60);
        printUtspDebugLog("getBelvoRiaConfig:", "codeConfig", belvoRiaConfig);
        return belvoRiaConfig;
    }

    @Override
    public void generateCodeString(final TcmProviderCodeInfo tcmProviderCodeInfo, final IBelvoRiaCallback iBelvoRiaCallback) {

        // Precondition for every code request: the provider context, its channel user id and its
        // Android context must all be set, otherwise the host gets -10001 with no network call.
        if (context == null || context.getChannelUserId() == null || context.getContext() == null) {
            Log.e(TAG, "not set context");
            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
            return;
        }
        try {
            // No stored user id maps to -40003, the same code used when the server reports an
            // invalid token.
            if (TextUtils.isEmpty(SystemParams.getInstance().getUserId())) {
                Log.e(TAG, "not set context");
                generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40003");
                return;
            }
            // An empty backup value for this channel user sends the request to exchangeKey, whose
            // success path calls generateCodeString again from the top.
            if (TextUtils.isEmpty(SystemParams.getInstance().getBackupValue(context.getChannelUserId()))) {
                exchangeKey(tcmProviderCodeInfo, iBelvoRiaCallback);
                return;
            }
            /**
             * 网络可用，联网操作
             */
            if (UtspHttpClient.isNetworkAvailable(context.getContext())) {

                // Throttle: suppose earlier calls are far in the past, then calls arrive at 0,
                // 200, 400, 600 and 800 ms. frequentCount becomes 1, 2, 3 and 4, and the fifth
                // call sees 4 > 3 and gets -40001. A gap of 1000 ms or more resets the count to 1.
                long time = System.currentTimeMillis() - lastTime;

                if (time < 1000) {
                    if (frequentCount > 3) {
                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40001");
                        return;
                    }
                    frequentCount++;
                } else {
                    frequentCount = 1;
                }
                // Only calls that pass the throttle refresh lastTime, so each gap is measured from
                // the last accepted attempt.
                lastTime = System.currentTimeMillis();
                // Everything after this point runs in the asynchronous status callback;
                // generateCodeString itself returns as soon as the request is issued.
                SdkApi.getInstance().checkUserStatus(context.getChannelUserId(), new UtspHttpClient.ResultCallback() {

                    @Override
                    public void onSuccess(String s) {
                        UserStatusRequest userStatusRequest = JsonUtil.fromJson(s, UserStatusRequest.class);
                        // An unparsable body or one without msgResponse is treated as an interface
                        // error (-10001).
                        if (userStatusRequest == null || userStatusRequest.getMsgResponse() == null) {
                            Log.e(TAG, "User status interface error");
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                            return;
                        }
                        if ("00".equals(userStatusRequest.getMsgResponse().getResponseCode())) {
                            // A normal status stores backup value "1" for this user and then picks
                            // which clock signQr will stamp into the code.
                            if (userStatusRequest.isNormalStatus()) {
                                try {
                                    //更新标志位
                                    SystemParams.getInstance().setBackupValue(context.getChannelUserId(), "1");
                                    /**
                                     * 传入时间大于0则用传入时间，否则用服务器返回时间戳
                                     */
                                    if (tcmProviderCodeInfo.getServerTime() > 0 || userStatusRequest.getTimestamp() == null) {
                                        generageCodeChecked(tcmProviderCodeInfo, iBelvoRiaCallback);
                                    } else {
                                        // A copy of the code info that keeps the ticket, seat and
                                        // gen-code types but uses the server timestamp as server
                                        // time, so signQr stamps the server clock instead of the
                                        // device clock.
                                        TcmProviderCodeInfo tcmProviderCodeInfo1 = new TcmProviderCodeInfo(tcmProviderCodeInfo.getTicketType(), tcmProviderCodeInfo.getSeatType(), tcmProviderCodeInfo.getGenCodeType(), Long.valueOf(userStatusRequest.getTimestamp()));
                                        generageCodeChecked(tcmProviderCodeInfo1, iBelvoRiaCallback);
                                    }
                                } catch (NotInitializedException | SQLException | EmptyArgumentException e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "DB Exception");
                                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                                }
                            } else {
                                try {
                                    //更新标志位
                                    SystemParams.getInstance().setBackupValue(context.getChannelUserId(), "0");
                                    // A non-normal status stores backup value "0". Not contracted
                                    // gives -40004, contracted but unpaid gives -40005, and any
                                    // other combination gives -10001.
                                    int isContracted = userStatusRequest.getIsContracted();
                                    if (1 != isContracted) {
                                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40004");
                                    } else if (1 != userStatusRequest.getIsPaid()) {
                                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40005");
                                    } else {
                                        Log.e(TAG, "User status error");
                                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                                    }
                                } catch (SQLException | NotInitializedException e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "DB exception");
                                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                                }
                            }
                        } else {
                            // Response "96" triggers a key exchange only while frequentCount is
                            // below 4. Since the exchange calls generateCodeString again through
                            // the throttle, this limits rapid repeated exchanges.
                            if ("96".equals(userStatusRequest.getMsgResponse().getResponseCode())) {
                                if (frequentCount < 4) {
                                    exchangeKey(tcmProviderCodeInfo, iBelvoRiaCallback);
                                } else {
                                    Log.e(TAG, "exchangeKey error");
                                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                                }
                            } else {
                                // Server code "40003" is passed through as -40003; any other
                                // non-"00" code becomes -10001.
                                if ("40003".equals(userStatusRequest.getMsgResponse().getResponseCode())) {
                                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40003");
                                } else {
                                    Log.e(TAG, "User status interface error");
                                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Any transport failure of the status request becomes -10001; the int code
                        // is logged only through the message.
                        Log.e(TAG, "检查用户状态失败---" + s);
                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                    }
                });
                /**
                 * 网络不可用，使用本地二维码
                 */
            } else {
                // Offline codes are served only while SystemParams.getIntValue for this user is
                // below 2 and the "cc"-prefixed flag equals "1"; otherwise the result is -40002.
                if (SystemParams.getInstance().getIntValue(context.getChannelUserId()) < 2) {
                    if ("1".equals(SystemParams.getInstance().getParam("cc" + context.getChannelUserId()))) {
                        QrData qrData = QrDataStore.getInstance().popLatestQrData(context.getChannelUserId());
                        // Writes the counter plus one under the "dd"-prefixed key before checking
                        // for a cached code, so the write happens even when the cache turns out to
                        // be empty. generageCodeChecked resets it to "0" on each online pass.
                        SystemParams.getInstance().putParam("dd" + context.getChannelUserId(), String.valueOf(SystemParams.getInstance().getIntValue(context.getChannelUserId()) + 1));
                        if (qrData != null) {
                            // Any exception from signQr here, including the one for a missing
                            // code, falls into the catch below and becomes -10001.
                            signQr(qrData, tcmProviderCodeInfo, iBelvoRiaCallback);
                            return;
                        }
                    }
                    // An enabled flag with an empty cache falls through to the same -40002 as a
                    // disabled flag.
                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40002");
                } else {
                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40002");
                }
            }
        } catch (NotInitializedException | SQLException | EmptyArgumentException e) {
            // Database, init and empty-argument failures anywhere in the synchronous part end the
            // request with -10001.
            e.printStackTrace();
            Log.e(TAG, "DB Error");
            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
        }
    }


    /**
     * Runs the server key exchange and, on a verified "00" response, stores the server's signing
     * public key under the "bb"-prefixed key for this user before calling generateCodeString
     * again.
     */
    private void exchangeKey(final TcmProviderCodeInfo tcmProviderCodeInfo, final IBelvoRiaCallback iBelvoRiaCallback) {
        try {
            SdkApi.getInstance().exchangeKey(context, new UtspHttpClient.ResultCallback() {
                @Override
                public void onSuccess(String s) {
                    ExchangeKeyRequest exchangeKeyRequest = JsonUtil.fromJson(s, ExchangeKeyRequest.class);
                    // Any parse failure or non-"00" code stops the flow; only an explicit "40003"
                    // is reported as -40003, everything else as -10001.
                    if (exchangeKeyRequest == null || exchangeKeyRequest.getMsgResponse() == null || !"00".equals(exchangeKeyRequest.getMsgResponse().getResponseCode())) {
                        if (exchangeKeyRequest != null && exchangeKeyRequest.getMsgResponse() != null
                                && "40003".equals(exchangeKeyRequest.getMsgResponse().getResponseCode())) {
                            Log.e(TAG, "token 无效");
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-40003");
                        } else {
                            Log.e(TAG, "交换密钥失败---");
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                        }
                        return;
                    }
                    // The signature check runs over the raw response string, and the public key is
                    // stored only when it passes.
                    if (SignatureVerifier.verify(s, context)) {
                        try {
                            SystemParams.getInstance().putParam("bb" + context.getChannelUserId(), exchangeKeyRequest.getUtspSignPublicKey());
                        } catch (NotInitializedException | SQLException e) {
                            e.printStackTrace();
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                            return;
                        }
                        // Calling generateCodeString again puts the request back through all the
                        // checks and the throttle with the new key in place.
                        generateCodeString(tcmProviderCodeInfo, iBelvoRiaCallback);
                    } else {
                        Log.e(TAG, "签名验证失败---");
                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                    }
                }

                @Override
                public void onError(int i, String s) {
                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                }
            });
        } catch (NotInitializedException | SQLException e) {
            // Failures raised while preparing the request itself, not from the response, also
            // become -10001.
            e.printStackTrace();
            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
        }
    }


    /**
     * Called only after a normal online status check. It prunes expired codes, then either signs a
     * cached code right away, refills the cache from the server, or both, depending on how many
     * codes remain.
     */
    private void generageCodeChecked(final TcmProviderCodeInfo tcmProviderCodeInfo, final IBelvoRiaCallback iBelvoRiaCallback) throws NotInitializedException, SQLException, EmptyArgumentException {
        QrDataStore qrDataStore = QrDataStore.getInstance();

        String userId = context.getChannelUserId();
        // The expiry delete below compares this fixed-width yyyyMMddHHmmss string with the stored
        // "d" values as text, which matches time order only while stored expiries use the same
        // pattern. It uses the device clock and default time zone.
        String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // drop this user's expired codes
        DeleteBuilder<QrData, Long> deleteBuilder = qrDataStore.helper.getQrDataDao().deleteBuilder();
        deleteBuilder.where().eq("b", userId).and().lt("d", currentTime);
        deleteBuilder.delete();

        // Counts the codes left for this user after pruning; the ordering clause has no effect on
        // the count.
        long qrCount = qrDataStore.helper.getQrDataDao().countOf(qrDataStore.helper.getQrDataDao().queryBuilder()
                .setCountOf(true).orderBy("d", true).where().eq("b", userId).prepare());
        // An online pass resets the offline usage counter for this user to "0".
        SystemParams.getInstance().putParam("dd" + context.getChannelUserId(), "0");

        // With 1 to 4 cached codes, one is signed now and the refill runs in the background, so
        // the host gets one callback. With 0, the host waits for the refill and is answered from
        // its first new code. With 5 or more, a cached code is signed with no server call.
        if (qrCount < 5) {
            // A copy of the count made final so the anonymous callback below can read it.
            final long finalQrCount = qrCount;
            if (qrCount != 0) {
                QrData qrData = QrDataStore.getInstance().popLatestQrData(context.getChannelUserId());
                signQr(qrData, tcmProviderCodeInfo, iBelvoRiaCallback);
            }
            SdkApi.getInstance().generateQrCode(context.getChannelUserId(), new UtspHttpClient.ResultCallback() {
                @Override
                public void onSuccess(String s) {
                    GenerateCodeRequest generateCodeRequest = JsonUtil.fromJson(s, GenerateCodeRequest.class);
                    if ("00".equals(generateCodeRequest.getMsgResponse().getResponseCode())) {
                        try {
                            QrDataStore qrDataStore = QrDataStore.getInstance();
                            String userId = context.getChannelUserId();
                            // Each returned hex code is turned into bytes, encrypted under the SDK
                            // key alias and stored as Base64, with the batch's private sign key
                            // and expiry time copied onto every row.
                            for (String qrcData : generateCodeRequest.getQrcDataList()) {
                                QrData qrData = new QrData();
                                qrData.userId = userId;
                                qrData.cryptogramInformationData = Base64.encodeToString(
                                        CipherManager.getInstance().encrypt(HexUtil.hexToBytes(qrcData), "UPI_UTSP_SDK_KEY_ALIAS"), Base64.DEFAULT);
                                qrData.signKey = generateCodeRequest.getPassengerPrivateKey();
                                qrData.dateTime = generateCodeRequest.getExpirationTime();
                                qrDataStore.helper.getQrDataDao().create(qrData);
                            }
                            // Only the empty-cache case signs here; otherwise the host was already
                            // answered before the request was sent.
                            if (finalQrCount == 0) {
                                QrData qrData = QrDataStore.getInstance().popLatestQrData(context.getChannelUserId());
                                signQr(qrData, tcmProviderCodeInfo, iBelvoRiaCallback);
                            }
                        } catch (NotInitializedException | SQLException e) {
                            e.printStackTrace();
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                        }
                    } else {
                        // When a cached code was already signed, a failed refill stays silent,
                        // because the host already has a result.
                        if (finalQrCount == 0) {
                            generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "生码失败---" + s);
                    // Same rule as above: a refill error is reported only if no cached code was
                    // signed beforehand.
                    if (finalQrCount == 0) {
                        generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                    }
                }
            });
        } else {
            QrData qrData = QrDataStore.getInstance().popLatestQrData(context.getChannelUserId());
            signQr(qrData, tcmProviderCodeInfo, iBelvoRiaCallback);
        }
    }

    /**
     * Builds the payload as a hex string: the decrypted code, a 4-byte timestamp, a count byte,
     * then tag-length-value elements. The ECDSA signature is appended on a background thread and
     * the bytes are delivered through generateCallBack.
     */
    private void signQr(QrData qrData, TcmProviderCodeInfo tcmProviderCodeInfo, IBelvoRiaCallback iBelvoRiaCallback) throws NotInitializedException {
        // A missing code becomes NotInitializedException, which each caller either catches and
        // maps to -10001 or passes on to its own handler.
        if (qrData == null) {
            throw new NotInitializedException();
        }
        // Undoes the storage encoding: Base64 decode, decrypt under the same alias used on insert,
        // then re-encode as hex to start the payload.
        byte[] qrDataBytes = CipherManager.getInstance().decrypt(Base64.decode(qrData.cryptogramInformationData, Base64.DEFAULT), "UPI_UTSP_SDK_KEY_ALIAS");
        StringBuffer cryptogramInformationStringBuffer = new StringBuffer(HexUtil.bytesToHex(qrDataBytes));

        long millis = new Date().getTime();
        // Seconds, not milliseconds, are stamped, taken from the host's server time when positive
        // and from the device clock otherwise. For example, 123,456,789 ms becomes 123,456 s,
        // which is bytes 00 01 E2 40.
        int finalTime = (int) (((tcmProviderCodeInfo.getServerTime() > 0 ? tcmProviderCodeInfo.getServerTime() : millis) / 1000));
        // A 4-byte buffer written at absolute index 0 in ByteBuffer's default big-endian order,
        // giving exactly eight hex digits.
        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        buffer.putInt(0, finalTime);
        cryptogramInformationStringBuffer.append(HexUtil.bytesToHex(buffer.array()));

        List<DataElement> dataElementList = new ArrayList<>();

        // Seat type "01" adds element tag "02" with value "01"; any other seat type adds nothing.
        if ("01".equals(tcmProviderCodeInfo.getSeatType())) {
            DataElement dataElement = new DataElement();
            dataElement.tag = "02";
            dataElement.setValue("01");
            dataElementList.add(dataElement);
        }
        // Ticket type "00" gives C1 value "00", and any other ticket type, including null, gives
        // "05", so a C1 element is always present.
        if ("00".equals(tcmProviderCodeInfo.getTicketType())) {
            DataElement dataElement = new DataElement();
            dataElement.tag = "C1";
            dataElement.setValue("00");
            dataElementList.add(dataElement);
        } else {
            DataElement dataElement = new DataElement();
            dataElement.tag = "C1";
            dataElement.setValue("05");
            dataElementList.add(dataElement);
        }

        // The element count (1 or 2 here) is written as two uppercase hex digits, for example 2
        // becomes "02". The byte cast and +256 map counts of 128 to 255 back to positive values.
        byte len = (byte) dataElementList.size();
        StringBuffer buffer1 = new StringBuffer(2);
        int intLen = len;
        if (intLen < 0) {
            intLen = intLen + 256;
        }
        String s = Integer.toHexString(intLen);
        if (intLen < 16) {
            buffer1.append("0");
        }
        buffer1.append(s);
        cryptogramInformationStringBuffer.append(buffer1.toString().toUpperCase(Locale.US));

        // Each element is appended as its tag, then DataElement.encodeLength of its value's byte
        // length, then the hex of the value.
        for (DataElement dataElement : dataElementList) {
            cryptogramInformationStringBuffer.append(new StringBuffer().append(dataElement.tag).append(
                    DataElement.encodeLength(dataElement.value.length)).append(HexUtil.bytesToHex(dataElement.value)).toString());
        }

        // Signing runs off the calling thread. onPostExecute runs on the Android main thread, so
        // success and signing-failure callbacks are delivered there.
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... objects) {
                // Signs the full hex payload text with the private key stored on this cached code
                // row.
                return EcdsaSigner.signData(cryptogramInformationStringBuffer.toString(), qrData.signKey);
            }

            @Override
            protected void onPostExecute(String s) {
                // An empty or null signature from the signer becomes -10001.
                if (TextUtils.isEmpty(s)) {
                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, null, "-10001");
                } else {
                    // The signature's byte count is its hex length divided by 2, and that count
                    // goes through DataElement.lengthPrefix in front of the signature. The whole
                    // hex string is then converted to bytes, and ISO-8859-1 maps each byte to
                    // exactly one char, so the byte values survive inside the String.
                    cryptogramInformationStringBuffer.append(DataElement.lengthPrefix(Integer.toHexString(s.length() / 2))).append(s);
                    byte[] finalDataBytes = HexUtil.hexToBytes(cryptogramInformationStringBuffer.toString());

                    generateCallBack(tcmProviderCodeInfo, iBelvoRiaCallback, new String(finalDataBytes, StandardCharsets.ISO_8859_1), null);
                }
            }
        }.execute();
    }

    /**
     * Calls the host callback with a null type on success or an error type such as "-10001"
     * together with a null string. The language falls back to "en" when no context is set, and
     * each result is logged before delivery.
     */
    private void generateCallBack(TcmProviderCodeInfo tcmProviderCodeInfo, IBelvoRiaCallback iBelvoRiaCallback, final String s, String type) {
        /*
         *type转换成Error类
         */
        Error error;
        if (context == null) {
            error = new Error(type, "en");
        } else {
            error = new Error(type, context.getLanguageId());
        }
        // The double-brace initializer creates an anonymous HashMap subclass; it is used only to
        // feed the debug log.
        printUtspDebugLog("generateCodeString:", "tcmProviderCodeInfo", tcmProviderCodeInfo, "callback", new HashMap<String, String>() {{
            put("codeString", s);
            put("errorCode", error.getCode());
            put("errorDescription", error.getLocalizedDescription());
        }});
        iBelvoRiaCallback.onResult(s, error.getCode(), error.getLocalizedDescription());
    }

    public TcmProviderContext getContext() {
        return this.context;
    }

    /**
     * Expects objs to hold a String key at index 0 and a map-like value at index 1, which Gson
     * turns into a JSON tree; any further entries are ignored.
     */
    private void printUtspDebugLog(String trace, String key, Object obj, Object... objs) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(key, obj);
        if (objs.length > 0) {
            JsonElement map = new Gson().toJsonTree(objs[1], HashMap.class);
            parameters.put((String) objs[0], map);
        }
        // All debug output, including normal results, is written at error log level under the
        // class name.
        Log.e(TAG, trace + JsonUtil.toJson(parameters));
    }

}
