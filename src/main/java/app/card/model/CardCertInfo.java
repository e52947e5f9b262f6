/*
 * Holds the state of one card certificate as a serializable bean: identifiers, keys, validity
 * timestamps, usage counters, QR code settings and related data, each read and written through a
 * plain getter and setter. Nothing is computed or validated here; callers set values and read them
 * back unchanged. Three accessor pairs, for cc_data, cc_no and the TAC key through
 * getTacKey/setTacKey, take the class lock of CertManager, so they wait for any other code holding
 * that same lock. Every other accessor runs without a lock. The byte array is stored and returned
 * by reference, and toString returns only the class name.
 */
package app.card.model;

import rentemex.CertManager;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes that value, and copies serialized before the
 * change then fail to deserialize.
 */
public class CardCertInfo implements Serializable{
    private int alg_id;                // 证书的算法ID。
    private String cn;                // 证书的CN。
    /**
     * Read and written only under the CertManager class lock, through getCcNo and setCcNo, unlike
     * most fields here.
     */
    private String cc_no;             // 卡证编号。

    private String card_id;           // 卡证ID。

    /**
     * Besides being volatile, this field is only touched inside blocks synchronized on
     * CertManager.class, so its reads and writes are ordered with any other code that takes that
     * lock.
     */
    private volatile String cc_data;  // 证卡数据。
    /**
     * Exposed as getMacKey and setMacKey rather than under the field's own name.
     */
    private String cc_mac_key;        // 证卡MAC密钥。
    /**
     * Reachable through two accessor pairs: getTacKey and setTacKey lock on CertManager.class,
     * while getCc_tac_key and setCc_tac_key touch the same field without that lock.
     */
    private String cc_tac_key;        // 证卡TAC密钥。

    private String card_state;        // 证卡的状态。
    private String card_state_time;   // 证卡状态的时间点。
    private String city_code;         // 所属城市代码。
    private int cc_use_limit;         // 卡证的使用限制，
    /**
     * Nothing here ties this count to cc_use_limit; setUseCount stores any int, including negative
     * values or values above the limit.
     */
    private int cc_use_count;         // 证卡的使用次数，
    private String cc_ver;            // 卡证规格版本。
    private long cc_begin_time;       // 证卡从哪个时间开始启用，时间戳。
    /**
     * Stored as given; nothing here checks that the begin time comes before the end time.
     */
    private long cc_end_time;         // 证卡从哪个时间开始作废，时间戳。
    private int cc_type;              // 证卡类型。
    private String cc_max_amount;     // 证卡最大允许扣款额度。
    private int cc_preupdate_count;     // 证卡预更新次数。
    private long cc_preupdate_time;      // 证卡上次预更新的时间点，时间戳。
    private String bar_code_json;     // QR Code 内容-JSON 格式
    private String bar_code;
    private String card_data_type;
    /**
     * setCardData keeps the caller's array and getCardData hands out that same array, so a write
     * through either reference shows up in this object; null is accepted.
     */
    private byte[] card_data;         // 证卡其它数据。
    private String card_data_expire_time;  // 其他数据过期时间
    /**
     * Not transient, so the key is written out with the rest of the object whenever it is
     * serialized.
     */
    private String private_key;       // 证书私钥。
    private String gen_times;         // 生成条码次数
    private String sm2_userid;
    private String sm2_public_key;
    private String acc_no;            // 虚拟户编号。
    private int cc_pay_type = 0;       // 付款交易方式，默认为0。
    private int qrcode_valid_time;    // 条码有效时间
    private String qrcode_head;       // 条码头部
    private int qrcode_show_time;

    private long time_offset;         // 证卡与当前系统的相对时差。
    private String user_function_tag;   // 用户标志。
    private String extra_data_fill_tag; // 附加数据填充标识。
    private String lbs_limit;           // LBS限制。
    private int max_deviation_time; // 最大离线消费允许时间偏差。
    private int refresh_interval; // 自动刷新间隔时间。
    private int pre_refresh_protect; // 到期自动刷新保护时间。
    private String ykt_id;
    private String ykt_card_id;

    public String getAccNo() {
        return acc_no;
    }

    public int getAlgId() {
        return alg_id;
    }

    public String getBarCodeJson() {
        return bar_code_json;
    }

    public String getBarcode() {
        return bar_code;
    }

    public long getBeginTime() {
        return cc_begin_time;
    }

    public byte[] getCardData() {
        return card_data;
    }

    public String getCardDataExpireTime() {
        return card_data_expire_time;
    }

    public String getCardDataType() {
        return card_data_type;
    }

    public String getCardState() {
        return card_state;
    }

    public String getCardStateTime() {
        return card_state_time;
    }

    public String getCard_id() {
        return card_id;
    }

    /**
     * Takes the CertManager class monitor before reading, so the call waits while another thread
     * holds that lock, for example inside setCcData.
     */
    public String getCcData() {
        synchronized (CertManager.class) {
            return cc_data;
        }
    }

    public String getCcNo() {
        synchronized (CertManager.class) {
            return cc_no;
        }
    }

    public int getCcPayType() {
        return cc_pay_type;
    }

    public int getCcType() {
        return cc_type;
    }

    public String getCc_max_amount() {
        return cc_max_amount;
    }

    /**
     * Returns the same field as getTacKey but without taking the CertManager lock.
     */
    public String getCc_tac_key() {
        return cc_tac_key;
    }

    public String getCc_ver() {
        return cc_ver;
    }

    public String getCityCode() {
        return city_code;
    }

    public String getCn() {
        return cn;
    }

    public long getEndTime() {
        return cc_end_time;
    }

    public String getExtraDataFillTag() {
        return extra_data_fill_tag;
    }

    public String getGen_times() {
        return gen_times;
    }

    public String getLbsLimit() {
        return lbs_limit;
    }

    public String getMacKey() {
        return cc_mac_key;
    }

    public int getMaxDeviationtime() {
        return max_deviation_time;
    }

    public int getPreRefreshProtect() {
        return pre_refresh_protect;
    }

    public int getPreupdateCount() {
        return cc_preupdate_count;
    }

    public long getPreupdateTime() {
        return cc_preupdate_time;
    }

    public String getPrivateKey() {
        return private_key;
    }

    public String getQrcodeHead() {
        return qrcode_head;
    }

    public int getQrcodeShowTime() {
        return qrcode_show_time;
    }

    public int getQrcode_valid_time() {
        return qrcode_valid_time;
    }

    public int getRefreshInterval() {
        return refresh_interval;
    }

    public String getSm2PublicKey() {
        return sm2_public_key;
    }

    public String getSm2_userid() {
        return sm2_userid;
    }

    /**
     * Uses the same CertManager class lock as setTacKey, so a read never runs at the same moment
     * as a write made through setTacKey.
     */
    public String getTacKey() {
        synchronized (CertManager.class) {
            return cc_tac_key;
        }
    }

    public long getTimeoffset() {
        return time_offset;
    }

    public int getUseCount() {
        return cc_use_count;
    }

    public int getUseLimit() {
        return cc_use_limit;
    }

    public String getUserFunctionTag() {
        return user_function_tag;
    }

    public String getYktId() {
        return ykt_id;
    }

    public String getYkt_card_id() {
        return ykt_card_id;
    }

    public void setAccNo(String accNo) {
        this.acc_no = accNo;
    }

    public void setAlgId(int algId) {
        this.alg_id = algId;
    }

    public void setBarCodeJson(String barCodeJson) {
        this.bar_code_json = barCodeJson;
    }

    public void setBarcode(String barcode) {
        this.bar_code = barcode;
    }

    public void setBeginTime(long beginTime) {
        this.cc_begin_time = beginTime;
    }

    /**
     * Stores the reference only; the array is not copied, and later writes by the caller change
     * what getCardData returns.
     */
    public void setCardData(byte[] cardData) {
        this.card_data = cardData;
    }

    public void setCardDataExpireTime(String cardDataExpireTime) {
        this.card_data_expire_time = cardDataExpireTime;
    }

    public void setCardDataType(String cardDataType) {
        this.card_data_type = cardDataType;
    }

    public void setCardState(String cardState) {
        this.card_state = cardState;
    }

    public void setCardStateTime(String cardStateTime) {
        this.card_state_time = cardStateTime;
    }

    public void setCard_id(String cardId) {
        this.card_id = cardId;
    }

    /**
     * Writes under the CertManager class lock, so a concurrent getCcData sees either the old or
     * the new value.
     */
    public void setCcData(String ccData) {
        synchronized (CertManager.class) {
            this.cc_data = ccData;
        }
    }

    public void setCcNo(String ccNo) {
        synchronized (CertManager.class) {
            this.cc_no = ccNo;
        }
    }

    public void setCcPayType(int ccPayType) {
        this.cc_pay_type = ccPayType;
    }

    public void setCcType(int ccType) {
        this.cc_type = ccType;
    }

    public void setCc_max_amount(String cc_max_amount) {
        this.cc_max_amount = cc_max_amount;
    }

    /**
     * Writes the same field as setTacKey but without the CertManager lock.
     */
    public void setCc_tac_key(String tacKey) {
        this.cc_tac_key = tacKey;
    }

    public void setCc_ver(String cc_ver) {
        this.cc_ver = cc_ver;
    }

    public void setCityCode(String cityCode) {
        this.city_code = cityCode;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEndTime(long endTime) {
        this.cc_end_time = endTime;
    }

    public void setExtraDataFillTag(String extraDataFillTag) {
        this.extra_data_fill_tag = extraDataFillTag;
    }

    public void setGen_times(String gen_times) {
        this.gen_times = gen_times;
    }

    public void setLbsLimit(String lbsLimit) {
        this.lbs_limit = lbsLimit;
    }

    public void setMacKey(String macKey) {
        this.cc_mac_key = macKey;
    }

    public void setMaxDeviationtime(int maxDeviationtime) {
        this.max_deviation_time = maxDeviationtime;
    }

    public void setPreRefreshProtect(int preRefreshProtect) {
        this.pre_refresh_protect = preRefreshProtect;
    }

    public void setPreupdateCount(int cc_preupdate_count) {
        this.cc_preupdate_count = cc_preupdate_count;
    }

    public void setPreupdateTime(long preupdateTime) {
        this.cc_preupdate_time = preupdateTime;
    }

    public void setPrivateKey(String privateKey) {
        this.private_key = privateKey;
    }

    public void setQrcodeHead(String qrcodeHead) {
        this.qrcode_head = qrcodeHead;
    }

    public void setQrcodeShowTime(int qrcodeShowTime) {
        this.qrcode_show_time = qrcodeShowTime;
    }

    public void setQrcode_valid_time(int qrcode_valid_time) {
        this.qrcode_valid_time = qrcode_valid_time;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refresh_interval = refreshInterval;
    }

    public void setSm2PublicKey(String sm2PublicKey) {
        this.sm2_public_key = sm2PublicKey;
    }

    public void setSm2_userid(String sm2_userid) {
        this.sm2_userid = sm2_userid;
    }

    /**
     * The parameter is stored into cc_tac_key under the CertManager class lock, the same lock
     * getTacKey takes.
     */
    public void setTacKey(String macKey) {
        synchronized (CertManager.class) {
            this.cc_tac_key = macKey;
        }
    }

    public void setTimeoffset(long timeoffset) {
        this.time_offset = timeoffset;
    }

    public void setUseCount(int useCount) {
        this.cc_use_count = useCount;
    }

    public void setUseLimit(int useLimit) {
        this.cc_use_limit = useLimit;
    }

    public void setUserFunctionTag(String userFunctionTag) {
        this.user_function_tag = userFunctionTag;
    }

    public void setYktId(String yktId) {
        this.ykt_id = yktId;
    }

    public void setYkt_card_id(String ykt_card_id) {
        this.ykt_card_id = ykt_card_id;
    }

    @Override
    public String toString() {
        // Returns a fixed string, so logging or concatenating this object never prints any field
        // value, keys included.
        return "CardCertInfo";
    }
}
