/*
 * Drives a feedback screen. On init it fetches the suggestion categories. On submit it uploads
 * each attached image in its own request, then posts the suggestion with the ids of the uploads
 * that succeeded. Results reach observers through sendMessage codes: 1035/1036 for the category
 * list and 1037/1038 for the submission. A failure carries the ApiException's display message or
 * an empty string. The submission body is a JSON string built by hand that also holds app, device
 * and login details.
 */
package com.selvanix.yzl.model

import android.os.Build
import android.os.Bundle
import app.base.BaseViewModel
import app.util.GsonUtils
import app.util.jsonEscape
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class SuggestViewModel : BaseViewModel() {


    override fun initData(bundle: Bundle?) {
        getSuggestList()
    }

    private fun getSuggestList() {
        NetworkManager.INSTANCE.apiService?.getSuggestTypeList()?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.subscribe({
                sendMessage(1035,it)
            },{
                sendMessage(1036,if(it is ApiException) it.displayMessage else "")
            })
    }

    /**
     * cateId defaults to 1. With no images the suggestion is posted at once; otherwise only the
     * first four collected image ids are sent.
     */
    fun commitSuggest(cateId : Int? = 1,suggestion:String? = null,contact:String? = null,imgs : List<String>? = null){
        var index = 0
        // Ids are added in the order uploads finish, not the order of imgs, and failed uploads
        // leave no gap: if the second of three fails, the third's id becomes imageId2.
        val ids = mutableListOf<Int?>()

        // Commits once every image upload has finished, successfully or not
        fun checkAndCommit(id : Int?){
            index ++
            id?.apply {
                ids.add(this)
            }
            // index counts finished uploads of either outcome, so with three images the commit
            // fires on the third callback.
            if(index == imgs?.size){
                commit(
                    cateId,suggestion,contact,ids.getOrNull(0),ids.getOrNull(1),ids.getOrNull(2),ids.getOrNull(3)
                )
            }
        }


        if(imgs == null || imgs.isEmpty()){
            commit(cateId,suggestion,contact)
        }else{
            imgs?.forEach {
                val file = File(it)
                val content = RequestBody.create(MediaType.parse("image/png"), file)
                val newPart = MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    content
                )
                val timeStamp = System.currentTimeMillis()
                val userSign = LoginManager.INSTANCE.authorization
                // userSignHash is the authorization with the timestamp appended as text: sign
                // "abc" at timestamp 123 gives "abc123".
                val userSignHash = userSign + timeStamp
                val args = HashMap<String, String?>()
                args["type"] = "suggestion"
                args["timestamp"] = timeStamp.toString()
                args["userSign"] = userSign
                args["userSignHash"] = userSignHash

                NetworkManager.INSTANCE.apiService?.uploadImage(args,newPart)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                    ?.subscribe ({
                        checkAndCommit(it.id)
                    },{
                        checkAndCommit(null)
                    })
            }
        }
    }

    private fun commit(cateId : Int? = 1,suggestion:String? = null,contact:String? = null,imageId1 : Int? = null,imageId2 : Int? = null,imageId3 : Int? = null,imageId4 : Int? = null){


        // A missing versionName becomes JSON null and a missing versionCode becomes 0; any
        // exception leaves an empty object.
        var appInfo = try {
            val info = context?.packageManager?.getPackageInfo(context?.packageName ?: "", 0)
            "{\"version\":${info?.versionName?.let { "\"$it\"" } ?: "null"},\"versionCode\":${info?.versionCode ?: 0}}"
        } catch (e : Exception) {
            "{}"
        }

        // sdk_int is written as a quoted string, for example "30", not as a number.
        var deviceInfo = try {
            "{\"manufacturer\":\"${Build.MANUFACTURER}\"," +
                "\"product\":\"${Build.PRODUCT}\"," +
                "\"brand\":\"${Build.BRAND}\"," +
                "\"model\":\"${Build.MODEL}\"," +
                "\"board\":\"${Build.BOARD}\"," +
                "\"device\":\"${Build.DEVICE}\"," +
                "\"fingerprint\":\"${Build.FINGERPRINT}\"," +
                "\"type\":\"${Build.TYPE}\"," +
                "\"bootloader\":\"${Build.BOOTLOADER}\"," +
                "\"hardware\":\"${Build.HARDWARE}\"," +
                "\"host\":\"${Build.HOST}\"," +
                "\"display\":\"${Build.DISPLAY}\"," +
                "\"id\":\"${Build.ID}\"," +
                "\"user\":\"${Build.USER}\"," +
                "\"serial\":\"${Build.SERIAL}\"," +
                "\"sdk_int\":\"${Build.VERSION.SDK_INT}\"," +
                "\"release\":\"${Build.VERSION.RELEASE}\"," +
                "\"language\":\"${Locale.getDefault().language}\"}"
        } catch (e : Exception) {
            "{}"
        }

        val extraServer = "{\"appInfo\":$appInfo,\"deviceInfo\":$deviceInfo,\"loginInfo\":${GsonUtils.instance.value.toJson(LoginManager.INSTANCE.user)}}"

        // Serializing the finished JSON text with Gson yields a quoted, escaped string, so extra
        // reaches the server as a string holding the object rather than as a nested object.
        val extra = GsonUtils.instance.value.toJson(extraServer)

        // A null suggestion or contact is interpolated as null inside the quotes, giving the text
        // "null".
        var content = "\"cateId\":$cateId," +
            "\"suggestion\":\"${suggestion?.let(::jsonEscape)}\"," +
            "\"contact\":\"${contact?.let(::jsonEscape)}\"," +
            "\"extra\":$extra"

        // Each image id is appended only when present: ids 7 and 9 add ,"imageId1":7,"imageId2":9.
        content = "$content${if(imageId1==null) "" else ",\"imageId1\":$imageId1"}"
        content = "$content${if(imageId2==null) "" else ",\"imageId2\":$imageId2"}"
        content = "$content${if(imageId3==null) "" else ",\"imageId3\":$imageId3"}"
        content = "$content${if(imageId4==null) "" else ",\"imageId4\":$imageId4"}"
        // The fields are wrapped as the object of a single "add" entry inside an outer list, and
        // this string is what commitSuggest receives.
        content = "[[\"add\",{$content}]]"
        // delaySubscription holds the request back for 200 ms after subscribe before it is sent.
        NetworkManager.INSTANCE.apiService?.commitSuggest(content)?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(200,TimeUnit.MILLISECONDS)
            ?.subscribe ( {

            sendMessage(1037,it)
        },{
            sendMessage(1038,if(it is ApiException) it.displayMessage else "")
        })
    }

    override fun onDestory() {

    }
}
