package com.alipay.plus.android.transport;

public final class R {
}
