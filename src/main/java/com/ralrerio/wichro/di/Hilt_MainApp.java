/*
 * Builds the app-wide Hilt SingletonC component the first time it is asked for, and injects
 * MainApp's fields before Application.onCreate continues. The component manager holds a supplier
 * that creates the component with the application as its context module. generatedComponent goes
 * through that manager, and hiltInternalInject casts the result to MainApp's injector. Because
 * onCreate injects before calling super, a subclass that calls super.onCreate first sees its
 * fields filled.
 */
package com.ralrerio.wichro.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's processor writes for a @HiltAndroidApp: builds the SingletonC component and injects
 * MainApp before its onCreate runs.
 */
public abstract class Hilt_MainApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injection call, so a second call to hiltInternalInject, even one made during
   * injection, does nothing.
   */
  private boolean injected = false;

  /**
   * The manager calls this supplier only when it first needs the component. Hilt_MainApp.this is
   * passed so that the module holds the application rather than the anonymous supplier.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((MainApp_GeneratedInjector) generatedComponent()).injectMainApp(UnsafeCasts.<MainApp>unsafeCast(this));
    }
  }
}
