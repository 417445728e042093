/*
 * AlertDialog whose positive button text, color and action are set separately, with the color
 * applied on show.
 */
package lianyungang.com.wedgit.dialog

import android.app.AlertDialog
import android.content.Context

class CommonDialog private constructor(context: Context?) : AlertDialog(context) {
    private var positiveColor: Int? = null
    private var positiveClick: () -> Unit = {}

    fun setPositiveText(text: CharSequence) {
        // The listener reads positiveClick at tap time, so setPositiveClick may be called before
        // or after this.
        setButton(BUTTON_POSITIVE, text) { _, _ -> positiveClick() }
    }

    fun setPositiveColor(color: Int) {
        positiveColor = color
    }

    fun setPositiveClick(click: () -> Unit) {
        positiveClick = click
    }

    override fun show() {
        super.show()
        // getButton returns null until show builds the dialog, so the stored color can only be
        // applied here.
        positiveColor?.let { getButton(BUTTON_POSITIVE).setTextColor(it) }
    }

    companion object {
        fun create(context: Context?) = CommonDialog(context)
    }
}
