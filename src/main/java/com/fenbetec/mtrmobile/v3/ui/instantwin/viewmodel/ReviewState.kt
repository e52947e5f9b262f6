/*
 * Three singleton modes for the instant-win button: draw, review points, review reward.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel

sealed class ReviewState {
    object DrawState : ReviewState()
    object PointsReviewState : ReviewState()
    object RewardReviewState : ReviewState()
}
