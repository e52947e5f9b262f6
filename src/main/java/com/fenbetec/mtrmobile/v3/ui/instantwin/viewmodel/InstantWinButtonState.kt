package com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel

/**
 * Button state for instant win detail screen
 */
sealed class InstantWinButtonState {
    /**
     * InstantWinDetailViewModel picks one of these from the detail's chance status and reward
     * type.
     */
    object DrawState : InstantWinButtonState()
    object PointsReviewState : InstantWinButtonState()
    object RewardReviewState : InstantWinButtonState()
}
