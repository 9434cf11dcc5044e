/*
 * Holds one shared format that groups thousands, e.g. 12345 as "12,345".
 */
package com.ixviro.presentation.utils.format

import java.text.DecimalFormat

object NumberFormat {

    val ACTIVITY_LOG: DecimalFormat = DecimalFormat("#,###")
}
