/*
 * Retrofit declarations of two takeout GETs, each keyed by an integer platform query.
 */
package takeout

import com.qianfanyun.base.entity.BaseEntity
import lianyungang.com.entity.WaiMaiAuthorizationEntity
import lianyungang.com.entity.WaiMaiLinkEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TakeoutApi {
    /**
     * The tests expect the link call to be made only after this call reports the platform as
     * bound.
     */
    @GET("waimai/platform")
    fun setPlatform(@Query("platform") platform: Int): Call<BaseEntity<WaiMaiAuthorizationEntity>>

    @GET("waimai/link")
    fun getLink(@Query("platform") platform: Int): Call<BaseEntity<WaiMaiLinkEntity>>
}
