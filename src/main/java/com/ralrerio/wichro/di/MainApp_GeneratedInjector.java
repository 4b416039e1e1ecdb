/*
 * Declares the one method that injects a MainApp instance's dependencies.
 */
package com.ralrerio.wichro.di;

public interface MainApp_GeneratedInjector {
  void injectMainApp(MainApp mainApp);
}
