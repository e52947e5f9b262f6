// Stand-in for the Cocos2d-x Android runtime (not served here): a plain activity, no engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds an empty frame layout as its content; nothing is rendered and GL work runs on the UI thread. */
public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    protected FrameLayout mFrameLayout;
    private GLSurfaceView glSurfaceView;

    public static Context getContext() { return sContext; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.sActivity = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    /** A surface view that is never attached and gets no renderer. */
    public GLSurfaceView getGLSurfaceView() {
        if (glSurfaceView == null) glSurfaceView = new GLSurfaceView(this);
        return glSurfaceView;
    }

    public void runOnGLThread(Runnable runnable) { runOnUiThread(runnable); }

    @Override protected void onDestroy() {
        if (Cocos2dxHelper.sActivity == this) Cocos2dxHelper.sActivity = null;
        super.onDestroy();
    }
}
