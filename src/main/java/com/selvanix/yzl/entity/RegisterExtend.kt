package com.selvanix.yzl.entity

/**
 * Every field is nullable, but text defaults to empty and coordinates default to 0.0, not null.
 */
data class RegisterExtend(
    // 铃铛id
    var bellNo: String? = "",
    // 邀请码
    var inviteCode: String? = "",
    // 门店地址联系人
    var orgAddressContact: String? = "",
    // 门店详细地址
    var orgAddressDetail: String? = "",
    // 门店地址名称
    var orgAddressName: String? = "",
    // 门店地址编码
    var orgAddressRegionId: String? = "",
    // 门店名称
    var orgName: String? = "",
    // 验证码
    var smsCode: String? = "",
    // 区号
    var areaCode: String? = "",
    // 纬度
    var lat: Double? = 0.0,
    // 经度
    var lng: Double? = 0.0
)
