/*
 * Composable that renders the given count as one text line, such as Count: 3.
 */
package us.zoom.zclips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * AnimatedContent 的内容，显示当前计数
 */
@Composable
fun MyUIExploringCount(scope: AnimatedVisibilityScope, count: Int) {
    Text("Count: $count")
}
