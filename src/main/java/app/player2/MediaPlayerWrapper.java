/*
 * Thin wrapper over an AnimationController. pause and dispose both cancel the animation, and
 * setProgress drives it to a given progress. After dispose nulls the controller, every call
 * becomes a no-op.
 */
package app.player2;

import androidx.annotation.NonNull;

import app.animation.AnimationController;
import app.animation.AnimatorProvider;

import params.AnimationParams;

/**
 * 播放器
 */
public class MediaPlayerWrapper {

    private AnimationController delegate;

    public MediaPlayerWrapper(@NonNull AnimationParams params, AnimatorProvider.AnimationListener animationListener) {
        delegate = new AnimationController(params, animationListener);
    }

    /**
     * 销毁资源
     */
    public void dispose() {
        if (delegate != null) {
            delegate.cancelAnimation();
            // Clearing the reference makes later calls, including a second dispose, do nothing.
            delegate = null;
        }
    }


    /**
     * 暂停播放
     */
    public void pause() {
        if (delegate != null) {
            delegate.cancelAnimation();
        }
    }

    public void setProgress(float progress) {
        if (delegate != null) {
            delegate.startInteractiveAnimation(progress);
        }
    }
}
