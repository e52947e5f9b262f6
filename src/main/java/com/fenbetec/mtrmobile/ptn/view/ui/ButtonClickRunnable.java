/*
 * Reopens the start or end time picker by simulating a click on the matching view in the
 * activity's binding, run after a time-error dialog is dismissed.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

class ButtonClickRunnable implements Runnable{
    final AddPTNActivity activity;
    final boolean isEndTime;

    ButtonClickRunnable(AddPTNActivity activity, boolean isEndTime) {
        this.activity = activity;
        this.isEndTime = isEndTime;
    }

    @Override
    public void run() {
        if (isEndTime) {
            activity.binding.frequencyCell.endTimeView.performClick();
        } else {
            activity.binding.frequencyCell.startTimeView.performClick();
        }
    }
}
