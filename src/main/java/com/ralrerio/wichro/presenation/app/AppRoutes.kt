/*
 * Lists the navigation destinations, whose names serve as route strings.
 */
package com.ralrerio.wichro.presenation.app

enum class AppRoutes {
    Loading,
    Menu,
    Settings,
    Levels,
    Game
}
