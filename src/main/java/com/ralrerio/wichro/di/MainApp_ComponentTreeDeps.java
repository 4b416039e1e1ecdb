/*
 * Empty class with no members; it holds no state and no behavior.
 */
package com.ralrerio.wichro.di;

public final class MainApp_ComponentTreeDeps {
}
