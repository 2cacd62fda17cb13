package app.ids

import com.galnovo.main.R

/** The media picker's screen themes. */
object MediaTheme {
    @JvmField
    val Matisse_Zhihu = R.style.Matisse_Zhihu
}
