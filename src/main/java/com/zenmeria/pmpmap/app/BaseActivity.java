package com.zenmeria.pmpmap.app;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the indoor map's screens. */
public class BaseActivity extends AppCompatActivity {
}
