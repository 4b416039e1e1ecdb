/*
 * Declares one injection entry point that fills a MainActivity's members.
 */
package com.ralrerio.wichro.presenation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
