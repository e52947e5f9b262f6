package com.zenmeria.pmpmap.app;

/** Base of the indoor map's coupon screens. */
public class PMPBaseActivity extends BaseActivity {
}
