/*
 * Runnable that simulates a tap on the activity's frequency end-time view when positive is true,
 * otherwise on its start-time view.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

class ErrorDialogAction implements Runnable {
    final AddPTNActivity activity;
    final boolean positive;

    @Override
    public void run() {
        if (positive){
            // performClick invokes the view's click listener just as a user tap would.
            activity.binding.frequencyCell.endTimeView.performClick();
        }else{
            activity.binding.frequencyCell.startTimeView.performClick();
        }
    }

    ErrorDialogAction(AddPTNActivity activity, boolean positive) {
        this.activity = activity;
        this.positive = positive;
    }
}
