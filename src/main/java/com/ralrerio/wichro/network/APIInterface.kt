/*
 * Retrofit endpoint issuing a GET to /ojer.php with its body typed as String.
 */
package com.ralrerio.wichro.network

import retrofit2.Call
import retrofit2.http.GET

interface APIInterface {
    @GET("/ojer.php")
    fun doGetListResources(): Call<String>
}
