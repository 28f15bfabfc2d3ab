/*
 * Declares the Retrofit contract for the app's HTTP API, where each abstract method describes
 * exactly one request. The verb and path come from @GET/@POST, and the parameters come from @Field
 * (form body), @Query/@QueryMap (query string), @Part (multipart) or @Url (whole address). Every
 * call returns an RxJava 3 Observable, and most of them wrap a BaseResponse<T> whose T is the
 * entity class expected back. Many device, audio, advert, flag, article and suggestion methods
 * share one shape: they post a single cmdList string to a path ending in command. Other methods
 * fetch the lists and details those commands act on.
 */
package com.selvanix.yzl.network

import com.selvanix.yzl.entity.AccountInfo
import com.selvanix.yzl.entity.AdDataBean
import com.selvanix.yzl.entity.AdInfoDataBean
import com.selvanix.yzl.entity.ArticleInfoBean
import com.selvanix.yzl.entity.AudioAddResultBean
import com.selvanix.yzl.entity.AudioDefaultResultBean
import com.selvanix.yzl.entity.AudioEditResultBean
import com.selvanix.yzl.entity.AudioFixedResultBean
import com.selvanix.yzl.entity.AudioTemplateResultBean
import com.selvanix.yzl.entity.BusinessLicenseImgBean
import com.selvanix.yzl.entity.CashRecordDataBean
import com.selvanix.yzl.entity.DeviceInfoBean
import com.selvanix.yzl.entity.DingdongResultBean
import com.selvanix.yzl.entity.EmployeeListBean
import com.selvanix.yzl.entity.HelpDataBean
import com.selvanix.yzl.entity.HourStatBean
import com.selvanix.yzl.entity.LatlngAreaInfoEntity
import com.selvanix.yzl.entity.MessageDataBean
import com.selvanix.yzl.entity.NearlyDataResultBean
import com.selvanix.yzl.entity.OnlineStatusBean
import com.selvanix.yzl.entity.OpenBellInfoBean
import com.selvanix.yzl.entity.ReginResultBean
import com.selvanix.yzl.entity.RegisterBean
import com.selvanix.yzl.entity.ScoreEarningsBean
import com.selvanix.yzl.entity.ScoreInfoDataBean
import com.selvanix.yzl.entity.SevenDaysDataBean
import com.selvanix.yzl.entity.StoreBean
import com.selvanix.yzl.entity.StoreChangeResultBean
import com.selvanix.yzl.entity.SuggestTypeBean
import com.selvanix.yzl.entity.UnReadMessageBean
import com.selvanix.yzl.entity.UserInfo
import com.selvanix.yzl.entity.VisitBroadBean
import com.selvanix.yzl.entity.VoiceListenResultBean
import com.selvanix.yzl.entity.WithdrawTimesBean

import java.util.HashMap

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**
     * 根据手机号验证码修改用户信息
     * mobile	手机号	参数类型:字符串   是否必填:否
     * code	验证码	参数类型:字符串   是否必填:否
     * password	密码	参数类型:字符串   是否必填:否
     * password2	确认密码	参数类型:字符串   是否必填:否
     * account	账号	参数类型:字符串   是否必填:否
     * email	邮箱	参数类型:字符串   是否必填:否
     * name	姓名	参数类型:字符串   是否必填:否
     * status	用户状态	参数类型:数字   是否必填:否
     * /api/mobile/v1/user/saveBySms
     */
    @POST("/api/mobile/v1/user/saveBySms")
    @FormUrlEncoded
    fun resetPasswordByPhone(
        @Field("mobile") mobile: String? = null,
        @Field("code") code: String? = null,
        @Field("password") password: String? = null,
        @Field("password2") password2: String? = null,
        @Field("account") account: String? = null,
        @Field("email") email: String? = null,
        @Field("name") name: String? =null,
        @Field("status") status: Int? = null

    ): Observable<BaseResponse<Any>>

    /**
     * 通用接口
     */
    @GET
    fun getRequest(@Url url:String):Observable<Any>


    /**
     * Posts account changes as a form to /user/save. The Kotlin parameter phone is sent under the
     * wire name mobile, and status is sent as a string. Every argument is nullable and defaults to
     * null, and Retrofit leaves null fields out of the body. A caller can therefore name only the
     * fields it wants to send. For example, changeUserInfo(name = "A", status = "1") produces a
     * body holding just name and status, each URL-encoded. The result type is BaseResponse<Any>,
     * so callers can only rely on the envelope and not on any typed payload.
     */
    @POST("/user/save")
    @FormUrlEncoded
    fun changeUserInfo(
        @Field("account") account: String? = null,
        @Field("mobile") phone: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
        @Field("password2") password2: String? = null,
        @Field("name") name: String? =null,
        @Field("status") status:String? =null
    ): Observable<BaseResponse<Any>>

    /**
     * 机器绑定
     *
     * 检查机器是否可用、响应移动端绑定请求、解除绑定
     *
     * checkRegisterStatus ： 检查机器是否可用 ，机器编号 no：参数类型:字符串
     *
     * bind ： 响应移动端绑定请求  机器编号 no：参数类型:字符串，机构ID orgId：参数类型:字符串 ，是否自动解绑 isAutoUnBind ：参数类型:数字 默认参数值：1
     *
     * unbind ： 解除绑定  机器编号 no：参数类型:字符串，机构ID orgId：参数类型:字符串 ，是否自动解绑 isAutoUnBind ：参数类型:数字 默认参数值：1
     *
     */

    /**
     *
     *  ①检查机器是否可用
     * 检查机器是否可用的接口地址为 /{serverApiBase}/bell/checkRegisterStatus 需要发送的数据如下
     * 设备编号 no 参数类型:字符串    是否必填:是
     */
    @POST("/bell/checkRegisterStatus")
    @FormUrlEncoded
    fun checkDeviceNo(@Field("no") no: String?): Observable<BaseResponse<Any>>


    /**
     * ②响应绑定请求
     * 响应绑定请求的接口地址为 /{serverApiBase}/bell/bind 需要发送的数据如下
     *  设备编号 no 参数类型:字符串
     * 设备所属机构 orgId 参数类型:字符
     *  是否自动解绑 isAutoUnBind 参数类型:数字  默认参数值:1
     */
    @POST("/bell/bind")
    @FormUrlEncoded
    fun bindDevice(
        @Field("no") no: String? = null,
        @Field("orgId") orgId: String? = null,
        @Field("isAutoUnBind") isAutoUnBind: Int? = 1
    ): Observable<BaseResponse<Any>>

    /**
     * ③解除绑定请求
     * 解除绑定请求的接口地址为 /{serverApiBase}/bell/unbind 需要发送的数据如下
     * no：参数类型:字符串
     * orgId：参数类型:字符
     * isAutoUnBind：参数类型:数字  默认参数值：1
     */

    @POST("/bell/unbind")
    @FormUrlEncoded
    fun unBindDevice(
        @Field("no") no: String? = null,
        @Field("orgId") orgId: String? = null,
        @Field("isAutoUnBind") isAutoUnBind: Int? = 1
    ): Observable<BaseResponse<Any>>

    /**
     * 门店绑定申请
     * customerOrgCode	客户机构编码
     * customerOrgId	客户机构ID
     * storeOrgId	门店机构ID
     */
    @POST("/org/store/bindApply/apply")
    @FormUrlEncoded
    fun bindApply(
        @Field("customerOrgCode") customerOrgCode: String? = null,
        @Field("customerOrgId") customerOrgId: String? = null,
        @Field("storeOrgId") storeOrgId: String? = null
    ): Observable<BaseResponse<Any>>


    /**
     * 获取账户信息
     * account  string
     */
    @POST("/org/getBaseListByUser")
    @FormUrlEncoded
    fun getAccountInfo(@Field("account") account: String?): Observable<BaseResponse<AccountInfo>>


    /**
     * 获取机构信息
     */
    @POST("/org/store/getOrgInfo")
    fun getOrgInfo(): Observable<BaseResponse<Any>>

    /**
     * 获取短信验证码接口
     * /message/sms/send
     * ###参数
     *  参数名        类型
     *  mobile      string
     *  type        string
     */
    @POST("/message/sms/send")
    @FormUrlEncoded
    fun getSmsCode(@Field("mobile") phone: String?, @Field("type") type: String?): Observable<BaseResponse<Any>>


    /**
     * 通过短信验证码登录
     */
    @POST("/user/smsLogin")
    @FormUrlEncoded
    fun loginBySms(
        @Field("account") account: String?,
        @Field("code") smsCode: String?,
        @Field("platform") platform: String = "STORE_ANDROID"
    ): Observable<BaseResponse<UserInfo>>


    /**
     * 获取员工列表
     */
    @POST("/org/department/employee/getList")
    fun getStoreStaffList(): Observable<BaseResponse<EmployeeListBean>>


    /**
     * 员工绑定短信接口
     * mobile	手机号
     * smsCode 验证码
     */
    @POST("/org/department/employee/smsBindUser")
    @FormUrlEncoded
    fun bindStaff(
        @Field("mobile") mobile: String,
        @Field("smsCode") smsCode: String
    ): Observable<BaseResponse<Any>>

    /**
     * 员工解绑短信接口
     * id	员工ID
     * mobile	手机号
     * code 验证码
     */
    @POST("/org/department/employee/unBindBySms")
    @FormUrlEncoded
    fun unbindStaff(
        @Field("id") id: String,
        @Field("mobile") mobile: String,
        @Field("code") smsCode: String
    ): Observable<BaseResponse<Any>>

    /**
     * 通用下拉接口
     *type
     *code 级别
     *subCode 区域/分类编号
     */
    @POST("/common/options")
    @FormUrlEncoded
    fun commonRegion(
        @Field("type") type: String = "commonRegion",
        @Field("level") level: String? = null,
        @Field("parentId") parentId: String? = null
    ): Observable<BaseResponse<ReginResultBean>>


    /**
     * 跟机器相关接口
     * bellNoList	设备编号列表（逗号分割）	参数类型:字符串
     * cmdList	命令组	参数类型:字符串
     */
    @POST("/api/mobile/v1/bell/machine/operate/setting")
    @FormUrlEncoded
    fun deviceSetting(
        @Field("bellNoList") noList: String? = null,
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<HashMap<String, String>>>


    /**
     * 检测机器是否在线
     * no	机器编号
     */
    @GET("/api/mobile/v1/bell/onlineStatus")
    fun checkDeviceOnlineStatus(
        @Query("no") deviceNo:
        String? = null
    ): Observable<BaseResponse<OnlineStatusBean>>


    /**
     * 检测机器是否可操作
     * serial	设备编号
     */
    @GET("/api/mobile/v1/bell/machine/operate/getOperateStatus")
    fun checkDeviceOperate(
        @Query("serial") no:
        String? = null
    ): Observable<BaseResponse<HashMap<String, Any>>>

    /**
     * 获取广告列表
     *
     */
    @GET("/api/mobile/v1/org/store/advert/paster/getAdvertList")
    fun getAdList(
    ): Observable<BaseResponse<AdDataBean>>

    /**
     * 广告开启、关闭接口
     *status	是否开启广告 （1开启，0关闭）
     */
    @POST("/api/mobile/v1/org/store/advert/paster/editStatus")
    @FormUrlEncoded
    fun adEstablish(
        @Field("status") status: Int? = 0
    ): Observable<BaseResponse<Any>>

    /**
     * 广告信息接口
     *
     */
    @GET("/api/mobile/v1/org/store/advert/paster/info")
    fun getAdInfo(
    ): Observable<BaseResponse<AdInfoDataBean>>

    /**
     * 广告同步到机器
     *status	同步状态
     *advertCode	广告code
     */
    @POST("/api/mobile/v1/org/store/advert/paster/save")
    @FormUrlEncoded
    fun syncToDevice(
        @Field("status") status: Int? = null,
        @Field("advertCode") advertCode: String? = null
    ): Observable<BaseResponse<Any>>

    /**
     * 广告命令接口
     * cmdList	命令组
     */
    @POST("/api/mobile/v1/org/store/advert/paster/command")
    @FormUrlEncoded
    fun setAdCommand(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>

    /**
     * 获取音频内容列表
     * /api/mobile/v1/audio/bell/collect/getStoreAudioCollectList
     */
    @POST("/api/mobile/v1/audio/bell/collect/getStoreAudioCollectList")
    @FormUrlEncoded
    fun getAudioContentList(
        @Field("page") page: Int? = null,
        @Field("pageSize") pageSize: Int? = null
    ): Observable<BaseResponse<AudioDefaultResultBean>>


    /**
     * 提交音频变更到机器
     *
     * 接口地址:/api/mobile/v1/audio/bell/collect/command
     * 参数
     * cmdList	命令组
     * 请求方式:POST
     */
    @POST("/api/mobile/v1/audio/bell/collect/command")
    @FormUrlEncoded
    fun defaultAudioCommand(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>

    /**
     * Sends a command group to /org/command, following the same single-cmdList pattern as the
     * device, advert, audio and store command methods. The cmdList string is passed through
     * untouched and only form-encoded. Whatever structure it carries must therefore be built by
     * the caller. If cmdList is null, the field is left out, so the form body carries no fields at
     * all. Because the path starts with "/", it resolves to the host root with no /api/mobile/v1
     * prefix.
     */
    @POST("/org/command")
    @FormUrlEncoded
    fun orgCommand(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>

    /**
     * 门店命令接口
     * cmdList	命令组
     */
    @POST("/api/mobile/v1/org/store/command")
    @FormUrlEncoded
    fun storeCommand(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>


    /**
     * 修改音频内容
     *
     * orgId	商户ID	参数类型:数字
     * content	音频内容	参数类型:字符串
     * templateId	音频模板ID	参数类型:数字
     * collectId	音频内容ID	参数类型:数字
     */
    @POST("/api/mobile/v1/audio/bell/collect/updateAudioCollect")
    @FormUrlEncoded
    fun updateDefaultAudio(
        @Field("orgId") orgId: Int? = null,
        @Field("content") cmd: String? = null,
        @Field("templateId") templateId: Int? = null,
        @Field("collectId") collectId: Int? = null
    ): Observable<BaseResponse<AudioEditResultBean>>

    /**
     * 获取固定音频列表
     */

    @GET("/api/mobile/v1/audio/bell/timer/getList")
    fun getFixedAudioContentList(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = 999999
    ): Observable<BaseResponse<AudioFixedResultBean>>


    /**
     * 固定音频命令
     * cmdList	命令组
     */
    @POST("/api/mobile/v1/audio/bell/timer/command")
    @FormUrlEncoded
    fun fixedAudioCommand(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>


    /**
     * 修改固定音频内容
     */
    @POST("/api/mobile/v1/audio/bell/timer/updateAudioTimer")
    @FormUrlEncoded
    fun updateFixedAudio(
        @Field("orgId") orgId: Int? = null,
        @Field("content") content: String? = null,
        @Field("templateId") templateId: Int? = null,
        @Field("timerId") timerId: Int? = null,
        @Field("hour") hour: Int? = null,
        @Field("minute") minute: Int? = null,
        @Field("daySeconds") daySeconds: Int? = null
    ): Observable<BaseResponse<Any>>

    /**
     * 获取语音提示列表
     */
    @GET("/api/mobile/v1/audio/bell/storage/getPromptList")
    fun getPromptList(): Observable<BaseResponse<DingdongResultBean>>


    /**
     * 获取语音试听
     * content	文本内容	参数类型:字符串
     * templateId	模板ID	参数类型:数字
     */
    @POST("/audio/bell/storage/synthesis")
    @FormUrlEncoded
    fun getVoiceListen(
        @Field("content") content: String? = null,
        @Field("templateId") templateId: Int? = null
    ): Observable<BaseResponse<VoiceListenResultBean>>

    /**
     * 获取音频模板列表
     */
    @POST("/api/mobile/v1/audio/bell/template/getAudioTemplateArrayList")
    fun getAudioTemplateList(): Observable<BaseResponse<AudioTemplateResultBean>>

    /**
     * 音频提交接口
     *
     * orgId	商户ID	参数类型:数字
     * content	音频内容	参数类型:字符串
     * templateId	音频模板ID	参数类型:数字
     * operate	操作提示文本	参数类型:字符串
     * 固定音频特有几个参数
     * hour	参数类型:数字
     * minute	参数类型:数字
     * daySeconds	参数类型:数字
     */
    @POST("/api/mobile/v1/audio/bell/storage/synthesisToList")
    @FormUrlEncoded
    fun submitVoiceContent(
        @Field("orgId") orgId: Int? = null,
        @Field("content") content: String? = null,
        @Field("templateId") templateId: Int? = null,
        @Field("operate") operate: String? = null,
        @Field("hour") hour: Int? = null,
        @Field("minute") minute: Int? = null,
        @Field("daySeconds") daySeconds: Int? = null
    ): Observable<BaseResponse<AudioAddResultBean>>


    /**
     * 获取门店列表
     */
    @POST("/api/mobile/v1/org/department/employee/getOrgList")
    fun getStoreList(): Observable<BaseResponse<StoreBean>>


    /**
     * 换绑门店接口
     * orgId	换绑的门店ID	参数类型:数字
     */
    @POST("/api/mobile/v1/org/department/employee/changeOrg")
    @FormUrlEncoded
    fun changeStore(
        @Field("orgId") orgId: Int? = null
    ): Observable<BaseResponse<StoreChangeResultBean>>


    /**
     * 检测特殊标记位
     * type	标记位
     * orgId	机构ID
     */
    @POST("/api/mobile/v1/org/flag/checkFlag")
    @FormUrlEncoded
    fun getOrgFlag(
        @Field("type") flag: String? = null,
        @Field("orgId") orgId: Int? = null
    ): Observable<BaseResponse<HashMap<String, Any>>>


    /**
     *  获取通知消息接口
     *  page	页数
     */
    @POST("/org/announcement/relate/getOwnList")
    @FormUrlEncoded
    fun getMessageList(
        @Field("page") page: String? = null
    ): Observable<BaseResponse<MessageDataBean>>


    /**
     * 更改特殊标记位
     * cmdList	命令组
     */
    @POST("/api/mobile/v1/org/flag/command")
    @FormUrlEncoded
    fun setOrgFlag(
        @Field("cmdList") cmdList: String? = null
    ): Observable<BaseResponse<Any>>


    /**
     * 获取未读消息数
     * type
     * target
     */
    @POST("/org/announcement/relate/getOwnCount")
    @FormUrlEncoded
    fun getUnReadMessageNum(
        @Field("type") type: String? = null,
        @Field("target") target: String? = null
    ): Observable<BaseResponse<UnReadMessageBean>>


    /**
     * 我的订阅总数
     * id
     */
    @POST("/message/announcement/getSubscribeQty")
    @FormUrlEncoded
    fun getSubscribeQty(
        @Field("id") id: String
    ): Observable<BaseResponse<Any>>


    /**
     * 近期七天数据
     */

    @POST("/api/store/v2/getNearlySevenDaysData")
    fun getNearlySevenDaysData(): Observable<BaseResponse<List<SevenDaysDataBean>>>

    /**
     * 近期数据
     * startDate
     * endDate
     * isFillDate 空值是否填充
     */

    @GET("/api/store/v2/statistics/store/day/getList")
    fun getDataByDate(
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("isFillDate") isFillDate: Int? = 1
    ): Observable<BaseResponse<NearlyDataResultBean>>

    /**
     * 按小时统计数据
     * date	日期
     * type	统计类型
     * bell_no	设备编号
     */
    @POST("/statistics/open/bell/getHourStat")
    @FormUrlEncoded
    fun getHourStat(
        @Field("date") date: String,
        @Field("type") type: String = "visit",
        @Field("bell_no") bellNo: String = ""
    ): Observable<BaseResponse<HashMap<String, HourStatBean>>>


    /**
     * 商家百科文章接口
     * GET "/api/mobile/v1/common/article/info"
     *code 百科code
     *
     */
    @GET("/api/mobile/v1/common/article/info")
    fun getArticle(@Query("code") code: String? = null): Observable<BaseResponse<ArticleInfoBean>>


    /**
     * 商家百科文章命令
     * POST "/api/mobile/v1/common/article/command"
     * cmdList	命令组
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/common/article/command")
    fun setArticle(@Field("cmdList") cmdList: String? = null): Observable<BaseResponse<ArticleInfoBean>>


    /**
     * 百科列表
     *
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/common/article/info")
    fun getTeachList(
        @Field("code") code: String
    ): Observable<BaseResponse<HelpDataBean>>


    /**
     * 获取建议分类列表
     *
     */
    @GET("/api/mobile/v1/org/suggestion/cate/getList")
    fun getSuggestTypeList(): Observable<BaseResponse<SuggestTypeBean>>


    /**
     * 提交建议
     * cmdList json格式
     */

    @POST("/api/mobile/v1/org/suggestion/command")
    @FormUrlEncoded
    fun commitSuggest(@Field("cmdList") cmdList: String? = null): Observable<BaseResponse<Any>>

    /**
     * 上传图片接口POST "/common/image/upload"
     *参数
     * map	查询参数
     * head	图片文件
     */
    @Multipart
    @POST("/common/image/upload")
    fun uploadImage(
        @QueryMap map: Map<String, String?>,
        @Part head: MultipartBody.Part
    ): Observable<BaseResponse<BusinessLicenseImgBean>>


    /**
     * 获取积分信息
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/third/advert/points/info")
    fun getScoreInfo(@Field("orgId") orgId:Int?=null): Observable<BaseResponse<ScoreInfoDataBean>>


    /**
     * 昨日收益
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/third/advert/points/total")
    fun getYesterdayScoreEarnings(@Field("orgId")orgId:Int? =null):Observable<BaseResponse<ScoreEarningsBean>>




    /**
     * 获取提现次数
     */
    @GET("/api/mobile/v1/common/config/getWithdrawalMonthQty")
    fun getWithdrawTimes():Observable<BaseResponse<WithdrawTimesBean>>

    /**
     * 提现接口
     * POST /api/mobile/v1/third/advert/points/createWithdrawal
     */

    @FormUrlEncoded
    @POST("/api/mobile/v1/third/advert/points/createWithdrawal")
    fun withdraw(
        @Field("orgId")orgId: Int?=null,
        @Field("amount")amount:Float?=null,
        @Field("way")way:String?=null,
        @Field("account")account:String?=null,
        @Field("info")info:String?=null,
        @Field("remark")remark:String?=null,
        @Field("smsCode")smsCode:String?=null
    ):Observable<BaseResponse<Any>>

    /**
     * 提现信息列表
     * ###POST：/api/mobile/v1/third/advert/points/getWithdrawalList
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/third/advert/points/getWithdrawalList")
    fun getWithdrawRecord(
        @Field("orgId")orgId: Int?=null,
        @Field("way")way:String?=null,
        @Field("likeAccount")likeAccount:String?=null,
        @Field("status")status:String?=null,
        @Field("startDate")startDate:String?=null,
        @Field("endDate")endDate:String?=null,
        @Field("pageSize")pageSize:Int?=null,
        @Field("page")page:Int?=null
    ): Observable<BaseResponse<CashRecordDataBean>>

    /**
     * 获取系统通用配置
     * ###GET 示例：/common/config/getConfigs?key=xxx
     * ###参数
     * 参数名       类型
     * key         string
     */
    @GET("/common/config/getConfigs")
    fun getConfigs(@Query("key")key:String?=null):Observable<BaseResponse<Map<Any,Any>>>

    /**
     * 获取指定日期的到访播报数据
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/bell/getVisitBroadcast")
    fun getVisitBroadcast(@Field("date") date:String):Observable<BaseResponse<VisitBroadBean>>


    /**
     * 获取机器信息
     * GET /api/mobile/v1/bell/info
     */
    @GET("/api/mobile/v1/bell/info")
    fun getBellInfo(): Observable<BaseResponse<DeviceInfoBean>>

    /**
     * 根据设备编号获取开门铃信息
     * no	设备编号
     */
    @GET("/api/mobile/v1/bell/getOpenBellInfo")
    fun getDeviceInfo(@Query("no") no: String? = null): Observable<BaseResponse<OpenBellInfoBean>>

    /**
     * 根据经纬度获取区域ID
     * lat	纬度
     * lng	经度
     * isDefaultAll
     */
    @GET("/api/mobile/v1/common/region/getAllIdByCoordinate")
    fun getAllIdByCoordinate(
        @Query("lat") lat: Float? = null,
        @Query("lng") lng: Float? = null,
        @Query("isDefaultAll") isDefaultAll: Int? = 1
    ): Observable<BaseResponse<LatlngAreaInfoEntity>>

    /**
     * 注册
     * POST /user/register/user
     *参数
     * account	账号	参数类型:字符串
     * mobile	手机号码	参数类型:字符串
     * password	密码	参数类型:字符串
     * password2	确认密码	参数类型:字符串
     * _extend_	扩展信息	参数类型:字符串
     * captchaKey	数字验证码标记	参数类型:字符串
     */
    @POST("/user/register/user")
    @FormUrlEncoded
    fun register(
        @Field("account")account:String?,
        @Field("mobile")mobile:String?,
        @Field("password")password:String?,
        @Field("password2")password2:String?,
        @Field("_extend_")extend:String,
        @Field("captchaKey")captchaKey:String,
        @Field("platform") platform: String = "STORE_ANDROID"
    ):Observable<BaseResponse<RegisterBean>>


    /**
     * Resets a password with a form post to /org/resetEmployeePasswordByUser. All six parameters
     * are non-null String with no defaults. The compiler therefore makes every caller supply each
     * one, and Retrofit always writes all six fields into the body. Both password and password2
     * are sent as given, with nothing in this interface comparing them. The reply is read only as
     * BaseResponse<Any>, so success has to be judged from the envelope.
     */
    @POST("/org/resetEmployeePasswordByUser")
    @FormUrlEncoded
    fun resetPassword(
        @Field("account")account:String,
        @Field("code")code:String,
        @Field("mobile")mobile: String,
        @Field("orgId")orgId:String,
        @Field("password")password:String,
        @Field("password2")password2:String
    ):Observable<BaseResponse<Any>>

    /**
     * Logs in with account, password and an image captcha answer. The captchaKey field goes out
     * alongside code, the captcha text typed by the user, in the same request. The platform field
     * defaults to "STORE_ANDROID", the same default used by loginBySms, register and tmpLogin. A
     * caller that omits it is therefore identified the same way across every login and
     * registration path. All four user-supplied parameters are non-null, so each field is always
     * present in the form body. A successful call yields BaseResponse<UserInfo>, the same payload
     * type as the other login methods.
     */
    @FormUrlEncoded
    @POST("/user/captchaLogin")
    fun loginByCaptcha(
        @Field("account") account:String,
        @Field("password") pwd:String,
        @Field("captchaKey") captchaKey: String,
        @Field("code") captcha:String,
        @Field("platform") platform: String = "STORE_ANDROID"
    ): Observable<BaseResponse<UserInfo>>

    /**
     * Posts account, captchaKey and code to /api/mobile/v1/user/tmpLogin and returns the same
     * BaseResponse<UserInfo> as the other logins, with no password field. The three user
     * parameters are nullable, unlike in loginByCaptcha, and Retrofit omits any null one from the
     * body. For example, tmpLogin("u", null, null) sends only account plus platform=STORE_ANDROID.
     */
    @FormUrlEncoded
    @POST("/api/mobile/v1/user/tmpLogin")
    fun tmpLogin(
        @Field("account") account:String?,
        @Field("captchaKey") captchaKey: String?,
        @Field("code") captcha:String?,
        @Field("platform") platform: String = "STORE_ANDROID"
    ): Observable<BaseResponse<UserInfo>>
}
