/*
 * Declares a reaction bar made of a LinearLayout container and an LSNewsFeedReactionEmojiButton.
 * It offers static inflate helpers that build the bar from the news-feed reaction bar layout. The
 * three-argument form supplies the default DataBindingComponent, and both forms cast the result of
 * inflateInternal to this type.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedReactionEmojiButton;

public abstract class ReactionBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LSNewsFeedReactionEmojiButton reactionButton;

    protected ReactionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LSNewsFeedReactionEmojiButton reactionButton, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reactionButton = reactionButton;
        this.container = container;
    }

    @NonNull
    public static ReactionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReactionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReactionBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ls_news_feed_reaction_bar, root, attachToRoot, component);
    }
}
