package likes;

import android.widget.TextView;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;

import app.format.NewsFeedUtils;

/** Binding helper of a news item's like button: the like count, marked selected while the member likes it. */
public final class LikeBindings {

    private LikeBindings() {
    }

    public static void bindLikeCount(TextView view, Integer count, LSCMSContentTypeManager.ReactionStatus status) {
        view.setText(count != null ? NewsFeedUtils.formatLocalizedNumber(String.valueOf(count)) : "");
        view.setSelected(status == LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE);
    }
}
