/*
 * Wraps the content in MaterialTheme with its default colours, typography and shapes.
 */
package com.ralrerio.wichro.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SugarRushTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
