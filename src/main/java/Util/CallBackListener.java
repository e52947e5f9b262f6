package Util;

/** Result of a dialog or a timeout: onFinish gets the chosen index (0 for the positive choice). */
public interface CallBackListener {

    void onFinish(int index);

    void onError();
}
