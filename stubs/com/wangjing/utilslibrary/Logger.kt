// Stand-in for the utils library's Logger, which no registry serves.
package com.wangjing.utilslibrary

import android.util.Log

object Logger {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
