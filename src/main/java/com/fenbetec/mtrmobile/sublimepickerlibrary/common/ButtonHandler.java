package com.fenbetec.mtrmobile.sublimepickerlibrary.common;

/**
 * Callbacks of the picker's button bar (ButtonLayout): confirm, cancel and the switch between the
 * picker's views.
 */
public class ButtonHandler {

    public interface ButtonListener {
        void onConfirm();

        void onCancel();

        void onSwitch();
    }
}
