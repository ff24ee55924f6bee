/*
 * Helpers that reach into an activity's window to read its stable insets, find the rendering
 * SurfaceView and switch screen-capture protection on or off. The two SurfaceView helpers share
 * one walk: start at the content view and keep taking the first child until the walk reaches a
 * view that is not a group, or a group with no children. setSecure changes the whole window from
 * the UI thread, while setUnitySurfaceViewSecure marks only the surface that the walk finds.
 */
package jp.valrotra.quaunity.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager.LayoutParams;

public class ScreenUtil {
    private ScreenUtil() {
    }

    /**
     * The Rect does not hold screen coordinates. Each side holds the stable inset thickness on
     * that edge, read after the display cutout has been consumed from the decor view's root
     * insets, so cutout area is not counted in them.
     */
    public static Rect getConsumeDisplayCutoutRect(Activity activity) {
        final View view = activity.getWindow().getDecorView();
        final WindowInsets windowInsets = view.getRootWindowInsets();
        final WindowInsets consumedWindowInsets = windowInsets.consumeDisplayCutout();
        final int left = consumedWindowInsets.getStableInsetLeft();
        final int top = consumedWindowInsets.getStableInsetTop();
        final int right = consumedWindowInsets.getStableInsetRight();
        final int bottom = consumedWindowInsets.getStableInsetBottom();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Returns null when the content view has no child, when the walk stops at an empty group, or
     * when the view it reaches is not a SurfaceView; for content -> FrameLayout -> SurfaceView it
     * returns that SurfaceView.
     */
    public static SurfaceView getUnitySurfaceView(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        ViewGroup contentView = rootView.findViewById(android.R.id.content);

        ViewGroup viewGroup = contentView;

        // Follow the first child down until a non-group view or an empty group is reached
        View surfaceView = viewGroup.getChildAt(0);
        while (surfaceView instanceof ViewGroup) {
            viewGroup = (ViewGroup) surfaceView;
            if (viewGroup.getChildCount() == 0) {
                break;
            }
            surfaceView = viewGroup.getChildAt(0);
        }

        if (surfaceView instanceof SurfaceView) {
            return (SurfaceView) surfaceView;
        }

        return null;
    }

    public static void setSecure(final Activity activity, boolean isSecure) {
        // Window flags are changed from the UI thread, so the change is posted there and may take
        // effect after this method returns.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Window win = activity.getWindow();
                if (isSecure) {
                    win.addFlags(LayoutParams.FLAG_SECURE);
                } else {
                    win.clearFlags(LayoutParams.FLAG_SECURE);
                }
            }
        });
    }

    public static void setUnitySurfaceViewSecure(final Activity activity, final boolean isSecure) {
        View rootView = activity.getWindow().getDecorView();
        ViewGroup contentView = rootView.findViewById(android.R.id.content);

        ViewGroup viewGroup = contentView;

        // Follow the first child down until a non-group view or an empty group is reached
        View surfaceView = viewGroup.getChildAt(0);
        while (surfaceView instanceof ViewGroup) {
            viewGroup = (ViewGroup) surfaceView;
            if (viewGroup.getChildCount() == 0) {
                break;
            }
            surfaceView = viewGroup.getChildAt(0);
        }
        if (surfaceView instanceof SurfaceView) {
            ((SurfaceView) surfaceView).setSecure(isSecure);
        }
    }
}
