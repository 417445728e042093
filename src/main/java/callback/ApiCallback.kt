/*
 * Retrofit callback that sorts each answer into success, another ret code or failure, and always
 * calls onAfter last, whichever of the three ran.
 */
package callback

import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T : BaseEntity<*>> : Callback<T> {
    abstract fun onSuc(body: T?)

    abstract fun onOtherRet(body: T?, ret: Int)

    abstract fun onFail(call: Call<T>?, t: Throwable?, code: Int)

    abstract fun onAfter()

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        when {
            // A non-2xx answer or one without a body fails with the HTTP status and no throwable,
            // so a 500 gives onFail(call, null, 500).
            !response.isSuccessful || body == null -> onFail(call, null, response.code())
            body.ret == 0 -> onSuc(body)
            else -> onOtherRet(body, body.ret)
        }
        onAfter()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // -1 marks transport errors, which have no HTTP status.
        onFail(call, t, -1)
        onAfter()
    }
}
