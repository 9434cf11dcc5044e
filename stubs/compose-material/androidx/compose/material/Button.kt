// Stand-in for androidx.compose.material (not served by the registry): a clickable Surface that
// lays its content out in a centred row, with the colours and elevation from ButtonDefaults.
package androidx.compose.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ButtonColors internal constructor(val backgroundColor: Color, val contentColor: Color)

class ButtonElevation internal constructor(val defaultElevation: Dp)

object ButtonDefaults {
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor)
    ): ButtonColors = ButtonColors(backgroundColor, contentColor)

    fun elevation(defaultElevation: Dp = 2.dp): ButtonElevation = ButtonElevation(defaultElevation)
}

private val ButtonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

/**
 * Unlike the library Button, this one has no enabled, border, interactionSource or contentPadding
 * parameter. Its elevation stays at defaultElevation, whereas the library raises it to
 * pressedElevation (8.dp by default) while pressed.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = colors.backgroundColor,
        contentColor = colors.contentColor,
        elevation = elevation?.defaultElevation ?: 0.dp
    ) {
        CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.merge(MaterialTheme.typography.button)) {
            Row(
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onClick)
                    .defaultMinSize(minWidth = 64.dp, minHeight = 36.dp)
                    .padding(ButtonContentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
