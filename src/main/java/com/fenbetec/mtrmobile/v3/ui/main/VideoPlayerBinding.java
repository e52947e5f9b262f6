/*
 * Abstract data binding for a video player layout. Its constructor stores the close button, a
 * cover frame and the LSYouTubePlayerView as final public fields, which VideoPlayerBindingImpl
 * supplies from its mapped views; it has no bindable variables.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeBtn, FrameLayout playerCoverV, LSYouTubePlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.closeBtn = closeBtn;
        this.playerCoverV = playerCoverV;
        this.playerView = playerView;
    }

    public final ImageButton closeBtn;
    public final FrameLayout playerCoverV;
    public final LSYouTubePlayerView playerView;

}
