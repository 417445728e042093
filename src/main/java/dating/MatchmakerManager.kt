/*
 * One eagerly created, shared holder for matchmaker details: setInfo replaces all four fields
 * together, and the getters read them back.
 */
package dating

/** 平台红娘 */
class MatchmakerManager private constructor() {
    /**
     * Stays 0, with null fields, until setInfo runs; the tests reset it to these values before
     * each case.
     */
    private var matchType = 0
    private var uid: Int? = null
    private var nickname: String? = null
    private var headImage: String? = null

    fun setInfo(matchType: Int, uid: Int?, nickname: String?, headImage: String?) {
        this.matchType = matchType
        this.uid = uid
        this.nickname = nickname
        this.headImage = headImage
    }

    fun getMatchType() = matchType

    fun getUid() = uid

    fun getNickname() = nickname

    fun getHeadImage() = headImage

    companion object {
        private val instance = MatchmakerManager()

        fun getInstance() = instance
    }
}
