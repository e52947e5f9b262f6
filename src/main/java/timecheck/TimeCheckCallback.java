/*
 * Handles the time-check reply: stores the receive time and server timestamps, then either ends a
 * one-shot check for a caller's listener or computes the clock offset, saves it into the card's
 * cert info and schedules another request after the poll interval. TimeCheck.checking stays set
 * only while such a repeat is pending.
 */
package timecheck;

import android.content.Context;

import com.tencent.rentemex.appsdk.AttractionsMainBinding;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import org.json.JSONObject;

import app.ccm.CertManager;
import util.CodecUtils;
import util.Logger;
import util.PrefsStore;
import net.BaseJsonCallback;
import model.CardCertInfo;

class TimeCheckCallback extends BaseJsonCallback {

	final Context context;
	final AttractionsMainBinding callback;
	final Long startTime;
	final String uin;
	final String yktId;
	final String requestParams;

	TimeCheckCallback(String url, Context context, AttractionsMainBinding callback, Long startTime, String uin, String yktId, String requestParams) {
		super(url);
		this.context = context;
		this.callback = callback;
		this.startTime = startTime;
		this.uin = uin;
		this.yktId = yktId;
		this.requestParams = requestParams;
	}

	@Override
	public void onFailure(int ret, JSONObject data) {
		Logger.debug(TimeCheck.TAG, "sendTimeCheckRequest onBLCallbackFailure data=" + data);

		// A failure ends the cycle: the flag is cleared and a listener, if given, is told to
		// finish.
		TimeCheck.checking = false;
		if(callback!=null){
			callback.onFinish();
			TimeCheck.checking = false;
		}
	}

	@Override
	public void onSuccess(int ret, JSONObject data) {
		// Clears checking and returns.
		if (data == null) {
			TimeCheck.checking = false;
			return;
		}

		Logger.debug(TimeCheck.TAG, "sendTimeCheckRequest onBLCallbackSuccess data=" + data.toString());

		try {
			QrCodeManager qrManager = QrCodeManager.INSTANCE;

			// 记录服务器回包的时钟
			Long client_last_recv_time = qrManager.getServerTime();

			PrefsStore.putLong(context, "spct_time_check",
					"spkey_client_last_recv_time", client_last_recv_time);


			String time2 = data.optString("time2");
			String poll = data.optString("poll");
			String time3 = data.optString("time3");

			// A missing or non-numeric time2 or time3 throws here; the catch logs it and the flag
			// is cleared at the end.
			Long time2L = Long.parseLong(time2);
			Long time3L = Long.parseLong(time3);

			PrefsStore.putLong(context, "spct_time_check",
					"spkey_server_last_recv_time", time2L);

			PrefsStore.putLong(context, "spct_time_check",
					"spkey_server_last_recv_time", time3L);

			// 这里的差值是服务器的时间和本地时间的差值
			Long disMilli = time2L - System.currentTimeMillis();
			PrefsStore.putLong(context, "spct_time_check", "dis_milli", disMilli);

			// With a listener the check is one-shot: no offset is computed and no repeat is
			// scheduled.
			if(callback!=null){
				callback.onFinish();
				TimeCheck.checking = false;
				return ;
			}

			int pollInt = Integer.parseInt(poll);
			// A poll of zero or less falls back to 5 seconds; an empty poll string makes parseInt
			// throw.
			if (pollInt <= 0) {
				pollInt = 5;
			}

			int pollMillis = pollInt * 1000;

			// Averages both one-way gaps; e.g. start 1000, time2 1150, time3 1170, receive 1300
			// gives (150 + -130) / 2 = 10 ms.
			long offset = ((time2L - startTime) + (time3L - client_last_recv_time)) / 2;

			PrefsStore.putLong(context, "spct_time_check", "spkey_time_check_last_offset", offset);

			CertManager certManager = CertManager.getInstance();

			certManager.loadCertInfo(context,uin,CodecUtils.getDeviceId(context),yktId);

			CardCertInfo mCardCertInfo = CertManager.getInstance().getCertInfo(uin, yktId);

			if (mCardCertInfo != null) {

				// Integer division truncates toward zero, so 1999 ms becomes 1 and -1500 ms
				// becomes -1.
				int offset_new = (int) (offset / 1000); //秒
				Logger.debug(TimeCheck.TAG,"sendTimeCheckRequest offset =" + offset + "，offsetSecond=" + offset_new + ",time1L ="+ startTime);

				if (mCardCertInfo.getTimeoffset() != offset_new) {
					mCardCertInfo.setTimeoffset(offset_new);

					CertManager.getInstance().saveCertInfo(
							mCardCertInfo, uin, yktId);

				}

				int showTime = mCardCertInfo.getQrcodeShowTime();
				if (showTime == 0) {
					showTime = 60; //兜底策略，服务器如果意外没有下发，前端兜底,秒
				}

				// 距上次发起校时超过二维码展示时长，就不再继续校时
				long currentTime = qrManager.getServerTime();
				// With the default 60 s display time, repeats stop once more than 60000 ms have
				// passed since TimeCheck.lastCheckTime.
				if (currentTime - TimeCheck.lastCheckTime > showTime * 1000L) {
					TimeCheck.checking = false;
					return;
				}

				// 本地直接开一个线程，延迟下次时间校准请求
				new Thread(new DelayedCheck(this,pollMillis)).start();
				return;
			}
		} catch (Exception e) {
			Logger.error(TimeCheck.TAG, e,
					"sendTimeCheckRequest ");
		}
		// Reached when no cert info is found or an exception was caught.
		TimeCheck.checking = false;

	}
}
