/*
 * Detects screen orientation changes and forwards them to a Unity GameObject, and builds a text
 * snapshot of the current orientation state. Starting monitoring registers a configuration
 * callback on the application context and a default-display listener. Both pass a source tag to
 * notifyOrientationChanged, which sends OnNativeOrientationChanged to whichever GameObject name is
 * stored at that moment. Start and stop change the static fields only on the UI thread, and
 * display events arrive on the main looper. Stop unregisters both listeners and clears every
 * field, after which events are dropped.
 */
package jp.valrotra.vision;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public final class OrientationUtil {
    /**
     * Kept so the callbacks can be unregistered from the same context they were registered on.
     */
    private static Context applicationContext;
    private static String gameObjectName;
    private static ComponentCallbacks orientationComponentCallbacks;
    private static DisplayManager displayManager;
    private static DisplayManager.DisplayListener orientationDisplayListener;

    private OrientationUtil() {
        // No instances.
    }

    static void reportOrientationChange(String source) {
        notifyOrientationChanged(source);
    }

    /**
     * Produces comma-separated key=value pairs such as
     * requestedOrientation=1,configurationOrientation=1,displayRotation=0,displayPixels=1080x2400,density=2.625,windowPixels=1080x2400.
     * The context must be an Activity, otherwise the cast fails. Any exception keeps the text
     * built so far and appends nativeError with the exception's class name and message, for
     * example nativeError=ClassCastException:...
     */
    public static String getScreenOrientationDiagnostic(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            Activity activity = (Activity) context;
            Configuration configuration = context.getResources().getConfiguration();
            builder.append("requestedOrientation=")
                    .append(activity.getRequestedOrientation())
                    .append(",configurationOrientation=")
                    .append(configuration.orientation);

            WindowManager windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = null;
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            }
            if (display != null) {
                builder.append(",displayRotation=").append(display.getRotation());
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                // Locale.US makes the decimal separator a dot on any device, so a density of 2.625
                // is written as 2.625.
                builder.append(",displayPixels=").append(metrics.widthPixels)
                        .append('x').append(metrics.heightPixels)
                        .append(",density=").append(String.format(Locale.US, "%.3f", metrics.density));
            } else {
                builder.append(",display=unavailable");
            }

            // Before the first layout the decor view reports 0x0, so windowPixels can be zero
            // while displayPixels is not.
            if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                builder.append(",windowPixels=")
                        .append(activity.getWindow().getDecorView().getWidth())
                        .append('x').append(activity.getWindow().getDecorView().getHeight());
            } else {
                builder.append(",window=unavailable");
            }
        } catch (Exception e) {
            builder.append(",nativeError=").append(e.getClass().getSimpleName())
                    .append(':').append(e.getMessage());
        }
        return builder.toString();
    }

    private static void notifyOrientationChanged(String source) {
        // Before any start, or after stop, the name is null and the event is dropped instead of
        // being sent.
        if (gameObjectName != null) {
            UnityPlayer.UnitySendMessage(gameObjectName, "OnNativeOrientationChanged", source);
        }
    }

    /**
     * Listens for configuration changes and default display changes and forwards them
     * to the given Unity GameObject. If monitoring is already running, only the target
     * GameObject name is updated.
     */
    public static void startScreenOrientationMonitoring(Activity activity, String unityGameObjectName) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // A repeated start keeps the existing listeners and only changes which GameObject
            // receives events, so listeners are not registered twice.
            if (orientationComponentCallbacks != null || orientationDisplayListener != null) {
                gameObjectName = unityGameObjectName;
                return;
            }

            applicationContext = activity.getApplicationContext();
            gameObjectName = unityGameObjectName;

            orientationComponentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    reportOrientationChange("configurationChanged");
                }

                @Override
                public void onLowMemory() {
                    // No-op.
                }
            };
            applicationContext.registerComponentCallbacks(orientationComponentCallbacks);

            displayManager = (DisplayManager) applicationContext.getSystemService(Context.DISPLAY_SERVICE);
            // Without a DisplayManager, only configuration changes are reported.
            if (displayManager != null) {
                orientationDisplayListener = new DisplayManager.DisplayListener() {
                    @Override
                    public void onDisplayAdded(int displayId) {
                        // No-op for orientation monitoring.
                    }

                    @Override
                    public void onDisplayChanged(int displayId) {
                        // Events from other displays, such as external or virtual ones, are
                        // ignored.
                        if (displayId == Display.DEFAULT_DISPLAY) {
                            reportOrientationChange("displayChanged");
                        }
                    }

                    @Override
                    public void onDisplayRemoved(int displayId) {
                        // No-op for orientation monitoring.
                    }
                };
                displayManager.registerDisplayListener(orientationDisplayListener, new Handler(Looper.getMainLooper()));
            }
        });
    }

    public static void stopScreenOrientationMonitoring(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(OrientationUtil::stopScreenOrientationMonitoringInternal);
    }

    /**
     * Each unregister runs only if the matching registration happened. Clearing the fields
     * afterwards lets a later start register fresh listeners.
     */
    private static void stopScreenOrientationMonitoringInternal() {
        if (applicationContext != null && orientationComponentCallbacks != null) {
            applicationContext.unregisterComponentCallbacks(orientationComponentCallbacks);
        }
        if (displayManager != null && orientationDisplayListener != null) {
            displayManager.unregisterDisplayListener(orientationDisplayListener);
        }
        orientationComponentCallbacks = null;
        orientationDisplayListener = null;
        displayManager = null;
        applicationContext = null;
        gameObjectName = null;
    }
}
