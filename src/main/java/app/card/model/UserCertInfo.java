/*
 * Holds one person's certificate, its number, the signature algorithm name and the signing private
 * key as a serializable bean with plain accessors. The three-argument constructor fills everything
 * except the algorithm name, which stays null until setCertSignAlgName is called. toString returns
 * only the class name, so no field value reaches its output.
 */
package app.card.model;

import java.io.Serializable;

public class UserCertInfo implements Serializable{
    private String cert_sign_alg_name;
    private String user_cert;              // 个人的数字证书。
    private String user_cert_no;           // 个人数字证书的编号。
    private byte[] user_private_key;       // 个人签名私钥。

    public UserCertInfo(){
    }

    public UserCertInfo(String userCertNo, String userCert,byte[] userPrivateKey){
        this.user_cert_no = userCertNo;
        this.user_cert = userCert;
        this.user_private_key = userPrivateKey;
    }

    public String getCertSignAlgName() {
        return cert_sign_alg_name;
    }

    public String getUserCert() {
        return user_cert;
    }

    public String getUserCertNo() {
        return user_cert_no;
    }

    /**
     * Returns the stored array itself, so writes to it change this object's key.
     */
    public byte[] getUserPrivateKey() {
        return user_private_key;
    }

    public void setCertSignAlgName(String certSignAlgName) {
        this.cert_sign_alg_name = certSignAlgName;
    }

    public void setUserCert(String userCert) {
        this.user_cert = userCert;
    }

    public void setUserCertNo(String userCertNo) {
        this.user_cert_no = userCertNo;
    }

    public void setUserPrivateKey(byte[] userPrivateKey) {
        this.user_private_key = userPrivateKey;
    }

    @Override
    public String toString() {
        return "UserCertInfo";
    }
}
