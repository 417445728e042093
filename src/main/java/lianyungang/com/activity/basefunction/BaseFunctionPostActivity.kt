/*
 * Bodiless activity that the tests expect thread links to open while isNewPostEnabled is true.
 */
package lianyungang.com.activity.basefunction

import android.app.Activity

class BaseFunctionPostActivity : Activity()
