/*
 * Declares a data-binding class for a player cover layout. It exposes three views, the play
 * button, the cover container and the YouTube player view, as public final fields, each assigned
 * once in the constructor. Subclasses map the layout, pick out these views and pass the binding
 * component, root and observable field count up to ViewDataBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public abstract class PlayerCoverBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LSYouTubePlayerView playerView;

  protected PlayerCoverBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton playButton, FrameLayout coverContainer, LSYouTubePlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.coverContainer = coverContainer;
    this.playerView = playerView;
  }
}
