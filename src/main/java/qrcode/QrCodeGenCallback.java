package qrcode;

import app.card.model.CardCertInfo;

import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;

/** Result of JsonServerErrorException.generate: the ride code built from a card cert, or why not. */
public interface QrCodeGenCallback {

    void onGenFailed(int errcode, String errorMsg);

    void onGenSuccess(TcmProviderCodeInfo tcmProviderCodeInfo, CardCertInfo cardCertInfo, String qrCode);
}
