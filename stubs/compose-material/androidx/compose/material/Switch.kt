// Stand-in for androidx.compose.material (not served by the registry): a toggle drawn as a thumb
// on a track, at the end the checked state gives, coloured by SwitchDefaults.colors.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Getters take no enabled flag and return Color, not State as in the library's SwitchColors.
 */
class SwitchColors internal constructor(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color
) {
    fun thumbColor(checked: Boolean): Color = if (checked) checkedThumbColor else uncheckedThumbColor
    fun trackColor(checked: Boolean): Color = if (checked) checkedTrackColor else uncheckedTrackColor
}

object SwitchDefaults {
    @Composable
    fun colors(checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant): SwitchColors = SwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedThumbColor.copy(alpha = 0.54f),
        uncheckedThumbColor = MaterialTheme.colors.surface,
        uncheckedTrackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
    )
}

/**
 * Has no enabled parameter, and the thumb jumps between ends without the library Switch's
 * animation or drag.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    colors: SwitchColors = SwitchDefaults.colors()
) {
    val toggle = if (onCheckedChange != null) {
        Modifier.toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
    } else {
        Modifier
    }
    Box(modifier.then(toggle).padding(8.dp).size(width = 34.dp, height = 20.dp)) {
        Box(
            Modifier
                .align(Alignment.Center)
                .size(width = 34.dp, height = 14.dp)
                .background(colors.trackColor(checked), RoundedCornerShape(7.dp))
        )
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .offset(x = if (checked) 14.dp else 0.dp)
                .size(20.dp)
                .shadow(1.dp, CircleShape)
                .background(colors.thumbColor(checked), CircleShape)
        )
    }
}
