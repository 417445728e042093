/*
 * Answer data of the link call; Gson fills wechat.mini_direct from the nested JSON.
 */
package lianyungang.com.entity

class WaiMaiLinkEntity {
    var wechat: Wechat? = null

    class Wechat {
        var mini_direct: String? = null
    }
}
