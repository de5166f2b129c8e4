/**
 * Stand-in under the decompiler's name: the arrangement that `Arrangement.spacedBy(space.dp)`
 * gives (foundation's SpacedAligned), made from the space in dp. Hands every member on to it.
 */
package A

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class i_2(space: Int) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
