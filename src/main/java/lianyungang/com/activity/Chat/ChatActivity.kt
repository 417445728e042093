/*
 * Bodiless activity that the tests expect matchmaker links to open for signed-in users.
 */
package lianyungang.com.activity.Chat

import android.app.Activity

class ChatActivity : Activity()
