/*
 * Singleton factory for Retrofit services whose callbacks are posted to the main looper.
 */
package network

import android.os.Handler
import android.os.Looper
import config.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() {
    /**
     * Reads Config.apiBaseUrl on every call, so a URL change reaches only the services created
     * after it.
     */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(Config.apiBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(service)

    companion object {
        private val instance = ApiClient()

        fun getInstance() = instance
    }
}
