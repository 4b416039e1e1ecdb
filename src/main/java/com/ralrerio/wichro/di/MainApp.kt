/*
 * Application entry point that configures OneSignal push messaging on startup and starts
 * AppsFlyer. It links the two by setting the AppsFlyer device id as OneSignal's external user id
 * and as an "af_id" tag. This link is made twice: once right after start, and again inside the
 * listener when the launch report succeeds.
 */
package com.ralrerio.wichro.di

import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.onesignal.OneSignal
import dagger.hilt.android.HiltAndroidApp

const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

@HiltAndroidApp
class MainApp : Hilt_MainApp() {

    override fun onCreate() {
        super.onCreate()

        Log.d("LOG_TAG", "App")

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        // Runs after initWithContext so that the id is applied to an initialized SDK.
        OneSignal.setAppId(ONESIGNAL_APP_ID)
        // Asks the user for notification permission at launch.
        OneSignal.promptForPushNotifications()
        val conversionListener: AppsFlyerRequestListener = object : AppsFlyerRequestListener {

            override fun onSuccess() {
                Log.d("LOG_TAG", "Launch sent successfully")
                Log.d("LOG_TAG", "af_id ${AppsFlyerLib.getInstance().getAppsFlyerUID(this@MainApp)}")
                // The !! throws if AppsFlyer has no id yet.
                OneSignal.setExternalUserId(AppsFlyerLib.getInstance().getAppsFlyerUID(this@MainApp)!!)
                OneSignal.sendTag("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(this@MainApp))
            }
            override fun onError(errorCode: Int, errorDesc: String) {
                Log.d("LOG_TAG", "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDesc)
            }
        }

        // The outcome of the launch report arrives later through conversionListener.
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", conversionListener)

        // Runs immediately without waiting for the listener, so a null id here makes the !! on the
        // next line throw during onCreate.
        OneSignal.sendTag("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(this))
        OneSignal.setExternalUserId(AppsFlyerLib.getInstance().getAppsFlyerUID(this)!!)
        Log.d("LOG_TAG", "af_id ${AppsFlyerLib.getInstance().getAppsFlyerUID(this)}")
    }
}
