/*
 * Bodiless targets: the tests expect face-auth status -1 to open the first and 2 the second.
 */
package lianyungang.com.activity.My.identification

import android.app.Activity

class IdentificationInfoActivity : Activity()

class VerifiedResultActivity : Activity()
