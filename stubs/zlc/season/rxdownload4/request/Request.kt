// Stand-in for RxDownload4's Request and RequestImpl (the library is not served here): only what
// the stand-in download needs, over OkHttp.
package zlc.season.rxdownload4.request

import okhttp3.OkHttpClient
import okhttp3.Response

/** Makes the HTTP GET of a download. */
interface Request {
    fun get(url: String, headers: Map<String, String>): Response
}

object RequestImpl : Request {
    private val okHttpClient by lazy { OkHttpClient() }

    override fun get(url: String, headers: Map<String, String>): Response {
        val builder = okhttp3.Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        return okHttpClient.newCall(builder.build()).execute()
    }
}
