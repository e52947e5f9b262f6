/*
 * Tracks, in one process-wide counter, the furthest registration step reached and reports it to
 * analytics; steps only move forward until reset, and zero means nothing to report.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import utilV2.AnalyticsTracker

abstract class RegistrationProgress {
    companion object {
        var currentStep = 0

        @JvmStatic
        fun reset() {
            currentStep = 0
        }

        /**
         * A lower step, such as 5 after 6, is ignored.
         */
        fun advanceStep(step: Int) {
            if (currentStep > step) {
                return
            }
            currentStep = step
        }

        @JvmStatic
        fun report(isCompleted: Boolean, forceReset: Boolean) {
            if (currentStep == 0) {
                return
            }
            AnalyticsTracker.trackRegistrationFlow(currentStep.toString(), isCompleted)

            if (forceReset) {
                currentStep = 0
            }
        }
    }
}
