/*
 * Builds the app's navigation graph, mapping each AppRoutes name to a screen and turning that
 * screen's callbacks into navigation calls. The graph starts at Loading and moves to Menu with the
 * whole back stack cleared. From Menu, Levels or Settings is pushed, and Levels pushes Game. Every
 * close callback pops one entry.
 */
package com.ralrerio.wichro.presenation.app

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralrerio.wichro.presenation.LoadingScreen
import com.ralrerio.wichro.presenation.MenuScreen
import com.ralrerio.wichro.presenation.game.GameApp
import com.ralrerio.wichro.presenation.levels.LevelsScreen
import com.ralrerio.wichro.presenation.settings.SettingsScreen
import com.ralrerio.wichro.presenation.settings.SettingsViewModel

@Composable
fun MyApp(
    context: Context,
    model: SettingsViewModel = hiltViewModel()
) {
    // The remembered controller survives recomposition, so the back stack is not reset.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = AppRoutes.Loading.name) {
        composable(AppRoutes.Loading.name){
            LoadingScreen(
                goToMenuScreen = {
                    navController.navigate(AppRoutes.Menu.name) {
                        // Popping up to the graph id, inclusively, clears Loading too, so Menu
                        // becomes the root and back never returns to loading.
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            )
        }
        composable(AppRoutes.Menu.name){
            MenuScreen(
                goToLevels = { navController.navigate(AppRoutes.Levels.name) },
                goToSettings = { navController.navigate(AppRoutes.Settings.name) }
            )
        }
        composable(AppRoutes.Settings.name){
            SettingsScreen(
                onClose = { navController.popBackStack() }
            )
        }
        composable(AppRoutes.Levels.name){
            LevelsScreen(
                onClose = { navController.popBackStack() },
                onStart = { navController.navigate(AppRoutes.Game.name) }
            )
        }
        // Game is pushed only from Levels, so closing it returns there.
        composable(AppRoutes.Game.name){
            GameApp(
                onClose = { navController.popBackStack() }
            )
        }
    }
}
