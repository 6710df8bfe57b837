/*
 * Keeps one process-wide Timer that periodically runs a RefreshTask, which uploads reports using
 * the context set through setContext. start replaces any running timer and task, and stop cancels
 * both.
 */
package com.fn.sdk.library;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
  public static TimerManager instance = null;
  public Timer timer;
  /**
   * Because this field is static, an interval set by start persists: start(30) makes it 30000 ms,
   * and a later start(0) reuses 30000.
   */
  public static int defaultIntervalMs = 60 * 1000;
  public Context context;
  public TimerTask timerTask;

  public static synchronized TimerManager getInstance() {
    if (instance == null) {
      instance = new TimerManager();
    }
    return instance;
  }

  public TimerManager setContext(Context context) {
    this.context = context;
    return this;
  }

  public static Context getContext(TimerManager manager) {
    return manager.context;
  }

  public void start(int intervalSeconds) {
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    if (intervalSeconds > 0) {
      defaultIntervalMs = intervalSeconds * 1000;
    }
    if (timerTask != null) {
      timerTask.cancel();
    }
    timerTask = new RefreshTask(this);
    // The first run comes after 5 seconds, then runs repeat every defaultIntervalMs with
    // fixed-delay scheduling.
    timer.schedule(timerTask, 5000, defaultIntervalMs);
  }

  public void stop() {
    if (timer != null) {
      timer.cancel();
    }
    if (timerTask != null) {
      timerTask.cancel();
    }
  }
}
