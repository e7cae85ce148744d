/*
 * Stand-in for the AppMetrica SDK: the real library (mobmetricalib) refuses to start without an
 * API key issued for the app, and none is given here. Only the members this app calls; it writes
 * what it is sent to the log under the tag AppMetrica.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class YandexMetrica {
  private static final String TAG = "AppMetrica";

  private YandexMetrica() {
  }

  public static void activate(Context context, YandexMetricaConfig config) {
    Log.i(TAG, "activated for " + context.getPackageName());
  }

  public static void enableActivityAutoTracking(Application application) {
    Log.i(TAG, "activity tracking on");
  }

  public static void reportEvent(String eventName, Map<String, Object> attributes) {
    Log.i(TAG, "event " + eventName + (attributes == null ? "" : " " + attributes));
  }

  public static void reportError(String message, Throwable error) {
    Log.e(TAG, "error " + message, error);
  }
}
