/*
 * Bodiless activities whose class names serve as targets of deep-link intents.
 */
package lianyungang.com.activity

import android.app.Activity

class DatingHomeActivity : Activity()

class DatingCharmListActivity : Activity()

class MatchmakerActivity : Activity()

class LoginActivity : Activity()

class PostActivity : Activity()
