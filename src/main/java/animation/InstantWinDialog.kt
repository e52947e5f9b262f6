/*
 * Shows a dialog that plays one animation and closes itself when the animation ends, then runs the
 * caller's callback. The layout, the end listener and playback are all set up in onCreate, so
 * playback begins as soon as the dialog is first created; onDismiss must be assigned before the
 * animation ends to be called.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R

class InstantWinDialog : Dialog {
    constructor(context: Context) : this(context, R.style.v3DialogTheme)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Called from the animation-end listener only, after dismiss().
     */
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b =
            DataBindingUtil.inflate<LottieBinding>(
                layoutInflater,
                R.layout.v3_dialog_instant_win_animation,
                null,
                false,
            )
        setContentView(b.root)
        // Outside touches do not close the dialog, so it waits for the animation to finish.
        setCanceledOnTouchOutside(false)
        b.animationView.setAnimation(R.raw.v3_instasnt_win)
        b.animationView.addAnimatorListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The dialog is dismissed before the callback runs.
                    dismiss()
                    onDismiss?.invoke()
                }
            },
        )
        b.animationView.playAnimation()
    }
}
