package pulltorefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PtrHandlerBase implements PtrHandler {

	/**
	 * Default implement for check content scrolling up
	 *
	 * @param view
	 * @return true if it can scroll up, false if it can't scroll up.
	 */
	public static boolean canScrollUp(View view) {
		// -1 asks whether the content can still scroll toward its top.
		return view.canScrollVertically(-1);
	}

	/**
	 * Refresh is allowed only when the content is at its top. frame and header are ignored.
	 */
	public static boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		return !canScrollUp(content);
	}
}
