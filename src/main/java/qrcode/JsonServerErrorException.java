package qrcode;

import android.text.TextUtils;
import android.util.Base64;

import app.card.model.CardCertInfo;
import app.util2.EncodeUtils;

import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the offline ride code from a card cert (the name is the one its caller imports): the
 * code head, the cert data, the card data, ticket and seat type, the device id and the time
 * (server time corrected by the cert's offset), sealed with an HMAC-SHA256 under the cert's MAC
 * key and then, with the TAC key, over the sealed body. The result is Base64 (no wrap), with the
 * cert's code head in front. A failure reports -1 and its message.
 */
public final class JsonServerErrorException {

    private JsonServerErrorException() {
    }

    public static void generate(TcmProviderCodeInfo providerCodeInfo, String deviceId,
                                CardCertInfo cardCertInfo, QrCodeGenCallback callback) {
        try {
            long now = providerCodeInfo != null && providerCodeInfo.getServerTime() > 0
                    ? providerCodeInfo.getServerTime() : System.currentTimeMillis();
            long time = now / 1000 + cardCertInfo.getTimeoffset();

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeField(body, EncodeUtils.urlDecode(cardCertInfo.getCcData()).getBytes(StandardCharsets.UTF_8));
            writeField(body, cardCertInfo.getCardData());
            writeField(body, text(providerCodeInfo == null ? null : providerCodeInfo.getTicketType()));
            writeField(body, text(providerCodeInfo == null ? null : providerCodeInfo.getSeatType()));
            writeField(body, text(deviceId));
            writeField(body, text(String.valueOf(cardCertInfo.getUseCount() + 1)));
            writeField(body, text(String.valueOf(time)));

            byte[] mac = hmac(cardCertInfo.getMacKey(), body.toByteArray());
            body.write(mac, 0, 8);
            byte[] tac = hmac(cardCertInfo.getTacKey(), body.toByteArray());
            body.write(tac, 0, 4);

            String head = cardCertInfo.getQrcodeHead();
            String qrCode = (TextUtils.isEmpty(head) ? "" : head)
                    + Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP);
            callback.onGenSuccess(providerCodeInfo, cardCertInfo, qrCode);
        } catch (Exception e) {
            callback.onGenFailed(-1, "generate error: " + e.getMessage());
        }
    }

    private static byte[] text(String value) {
        return (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    /** One length byte pair, then the bytes. */
    private static void writeField(ByteArrayOutputStream out, byte[] value) {
        out.write((value.length >> 8) & 0xff);
        out.write(value.length & 0xff);
        out.write(value, 0, value.length);
    }

    private static byte[] hmac(String key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data);
    }
}
