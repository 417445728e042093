/*
 * Retrofit declaration of the GET that returns face-auth status wrapped in a BaseEntity, sent with
 * an integer page query.
 */
package account

import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FaceAuthApi {
    @GET("user/face-auth")
    fun setPage(@Query("page") page: Int): Call<BaseEntity<FaceAuthResultEntity>>
}
