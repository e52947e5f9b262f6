// Stand-in for the Cocos2d-x Android runtime (not served here): a plain activity, no engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    static Activity sActivity;

    public static Activity getActivity() { return sActivity; }
}
