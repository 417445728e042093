/*
 * Bodiless activity that the tests expect live links to open.
 */
package lianyungang.com.activity.live

import android.app.Activity

class LookLiveActivity : Activity()
