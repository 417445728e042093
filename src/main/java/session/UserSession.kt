/*
 * Process-wide login state: uid 0 means signed out, and any other value means signed in.
 */
package session

class UserSession private constructor() {
    var uid = 0

    val isLogin: Boolean get() = uid != 0

    companion object {
        private val instance = UserSession()

        fun getInstance() = instance
    }
}
