/*
 * Answer data of the platform call, filled by Gson; bind stays null if the field is absent.
 */
package lianyungang.com.entity

class WaiMaiAuthorizationEntity {
    var bind: Int? = null
}
