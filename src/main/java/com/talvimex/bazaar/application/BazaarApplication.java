/*
 * Runs at process start, before any activity, registering Crashlytics crash reporting through
 * Fabric and then initializing the shared RetrofitHelper singleton.
 */
package com.talvimex.bazaar.application;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.talvimex.bazaar.retrofit.RetrofitHelper;

import io.fabric.sdk.android.Fabric;

public class BazaarApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

          Fabric.with(this, new Crashlytics());

        //Call Retrofit Helper Init class
        RetrofitHelper.getInstance().init();
    }
}
