package model

import androidx.annotation.DrawableRes

/** One page of the in-app welcome pages: picture, title and text. */
data class TutorialPage(@DrawableRes val imageRes: Int, val title: String, val description: String)
