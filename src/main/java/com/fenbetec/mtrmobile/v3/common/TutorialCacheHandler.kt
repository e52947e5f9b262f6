/*
 * Keeps progress for two tutorials, home and TTP, in PreferenceStore: a step number and a finished
 * flag for each, plus a welcome-finished flag. The start methods write step 1 and raise an
 * in-memory pending flag. The companion's show methods call back with the stored step when a
 * tutorial is unfinished and below its limit, or when it is pending. Pending flags live only in
 * the companion and are cleared once the callback has run, so each start call forces at most one
 * display.
 */
package com.fenbetec.mtrmobile.v3.common

import app.cache2.PreferenceStore

class TutorialCacheHandler {

    companion object {
        private var instance: TutorialCacheHandler? = null
        private var homeTutorialPending = false
        private var ttpTutorialPending = false

        @Synchronized
        fun getInstance(): TutorialCacheHandler {
            if (instance == null) {
                instance = TutorialCacheHandler()
            }
            return instance as TutorialCacheHandler
        }

        fun showHomeTutorialIfNeeded(callback: (step: Int) -> Unit) {
            // && binds before ||, so this reads (not finished and step < 5) or pending. Example:
            // finished true and step 3 skips the callback, but after startHomeTutorial the pending
            // flag makes it call back with 1.
            if (!getInstance().isHomeTutorialFinished() && getInstance().readHomeTutorialStep() < 5 || homeTutorialPending) {
                callback(getInstance().readHomeTutorialStep())
                // Cleared only after the callback returns, so a callback that throws leaves it
                // set.
                homeTutorialPending = false
            }
        }

        fun showTtpTutorialIfNeeded(callback: (step: Int) -> Unit) {
            // Same rule with a limit of 4: an unfinished TTP tutorial at step 4 is not shown
            // unless it is pending.
            if (!getInstance().isTtpTutorialFinished() && getInstance().readTtpTutorialStep() < 4 || ttpTutorialPending) {
                callback(getInstance().readTtpTutorialStep())
                ttpTutorialPending = false
            }
        }
    }

    /**
     * Leaves the finished flag untouched; the pending flag alone makes the next show call fire.
     */
    fun startHomeTutorial() {
        markHomeTutorialPending()
        setHomeTutorialStep(1)
    }

    fun startTtpTutorial() {
        markTtpTutorialPending()
        setTtpTutorialStep(1)
    }

    private fun markHomeTutorialPending() {
        homeTutorialPending = true
    }

    private fun markTtpTutorialPending() {
        ttpTutorialPending = true
    }

    private fun readHomeTutorialStep(): Int {
        // Default 1 means a store with no saved step counts as step 1, below both limits.
        return PreferenceStore.getInstance().getInt("CACHE_HOME_TUTORIAL_STEP", 1)
    }

    private fun readTtpTutorialStep(): Int {
        return PreferenceStore.getInstance().getInt("CACHE_TTP_TUTORIAL_STEP", 1)
    }

    fun isHomeTutorialFinished(): Boolean {
        return PreferenceStore.getInstance().getBoolean("CACHE_HOME_TUTORIAL_FINISH", false)
    }

    fun isTtpTutorialFinished(): Boolean {
        return PreferenceStore.getInstance().getBoolean("CACHE_TTP_TUTORIAL_FINISH", false)
    }

    fun isWelcomeFinished(): Boolean {
        return PreferenceStore.getInstance().getBoolean("CACHE_WELCOME_FINISH", false)
    }

    fun setHomeTutorialFinished(inValue: Boolean) {
        PreferenceStore.getInstance().putBoolean("CACHE_HOME_TUTORIAL_FINISH", inValue)
    }

    fun setHomeTutorialStep(inValue: Int) {
        PreferenceStore.getInstance().putInt("CACHE_HOME_TUTORIAL_STEP", inValue)
    }

    fun setTtpTutorialFinished(inValue: Boolean) {
        PreferenceStore.getInstance().putBoolean("CACHE_TTP_TUTORIAL_FINISH", inValue)
    }

    fun setTtpTutorialStep(inValue: Int) {
        PreferenceStore.getInstance().putInt("CACHE_TTP_TUTORIAL_STEP", inValue)
    }

    fun setWelcomeFinished(inValue: Boolean) {
        PreferenceStore.getInstance().putBoolean("CACHE_WELCOME_FINISH", inValue)
    }
}
