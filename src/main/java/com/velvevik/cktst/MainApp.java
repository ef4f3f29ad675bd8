/*
 * Application subclass whose onCreate only calls the superclass implementation.
 */
package com.velvevik.cktst;

import android.app.Application;

public class MainApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
