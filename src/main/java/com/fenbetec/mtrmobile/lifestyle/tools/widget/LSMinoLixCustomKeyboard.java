/*
 * A numeric on-screen keypad view: building it inflates a digit layout, registers itself as click
 * handler for ten digit buttons, and maps each button id to its digit string. After a caller
 * supplies an InputConnection through setInputConnection, each tap looks up the tapped button's
 * digit and commits it to that connection.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;

import ui.ViewUtils;

public class LSMinoLixCustomKeyboard extends LinearLayout implements View.OnClickListener {

    private InputConnection inputConnection;
    /**
     * Keyed by view id, so onClick can find the digit from v.getId() alone; filled once in init.
     */
    private SparseArray<String> keyValues = new SparseArray<>();

    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButton0;

    public LSMinoLixCustomKeyboard(Context context) {
        // Both shorter constructors delegate to the three-argument one, so init runs on every
        // creation path.
        this(context, null, 0);
    }

    public LSMinoLixCustomKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSMinoLixCustomKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true adds the inflated buttons as children of this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_keyboard_view, this, true);

        keyButton1 = findViewById(R.id.button_1);
        ViewUtils.setClickListener(keyButton1, this);

        keyButton2 = findViewById(R.id.button_2);
        ViewUtils.setClickListener(keyButton2, this);

        keyButton3 = findViewById(R.id.button_3);
        ViewUtils.setClickListener(keyButton3, this);

        keyButton4 = findViewById(R.id.button_4);
        ViewUtils.setClickListener(keyButton4, this);

        keyButton5 = findViewById(R.id.button_5);
        ViewUtils.setClickListener(keyButton5, this);

        keyButton6 = findViewById(R.id.button_6);
        ViewUtils.setClickListener(keyButton6, this);

        keyButton7 = findViewById(R.id.button_7);
        ViewUtils.setClickListener(keyButton7, this);

        keyButton8 = findViewById(R.id.button_8);
        ViewUtils.setClickListener(keyButton8, this);

        keyButton9 = findViewById(R.id.button_9);
        ViewUtils.setClickListener(keyButton9, this);

        keyButton0 = findViewById(R.id.button_0);
        ViewUtils.setClickListener(keyButton0, this);


        // Each id here matches a button registered for clicks above; tapping button_7, for
        // example, yields "7".
        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");    }

    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before setInputConnection has supplied a connection are dropped with no
        // effect.
        if (inputConnection == null) return;

        String value = keyValues.get(v.getId());
        // A newCursorPosition of 1 puts the cursor just after the committed digit, so taps on 4
        // then 2 give "42".
        inputConnection.commitText(value, 1);
    }
}
