/*
 * Groups the data for one device: a device settings record (InfoBean), an OpenBellInfoBean, and
 * the store it belongs to (StoreBean), which in turn holds a business licence image record. All
 * nested classes are static, plain mutable holders with a getter and setter for their fields and
 * no validation. Each field is null until set, except the licence image site, which starts as an
 * empty string. Objects are linked only by reference, and ids stored alongside nested objects,
 * such as businessLicenseImgId, are not kept in step with them by anything here.
 */
package com.selvanix.yzl.entity;

public final class DeviceInfoBean {

    /**
     * 设备信息实体类
     */
    public static final class InfoBean {

        /**
         * activeTime, bindTime and createTime are Integer wrappers that are null until set.
         * Unboxing an unset one to int throws NullPointerException, so check for null before
         * arithmetic such as computing an elapsed span between two of them.
         */
        private Integer activeTime;
        /**
         * audioContent and audioContentUrl are independent fields: setting the text does not
         * update the URL, or the reverse. A caller that changes one must keep the other consistent
         * itself.
         */
        private String audioContent;
        private String audioContentUrl;
        /**
         * bindQty is stored as given. Nothing here ties it to isBind or bindTime, and zero or
         * negative values are accepted.
         */
        private Integer bindQty;
        private Integer bindTime;
        private Integer createTime;
        /**
         * Custom audio is described by three separate fields, a code, a template id and a template
         * name, and none of them is derived from another.
         */
        private String customAudioCode;
        private Integer customAudioTemplateId;
        private String customAudioTemplateName;
        /**
         * id is an Integer and no is a String. They are set independently, and neither is derived
         * from the other.
         */
        private Integer id;
        /**
         * interval has no unit or range enforced here; any Integer, including null, zero or a
         * negative value, is stored unchanged.
         */
        private Integer interval;
        /**
         * isActive, isBind and isDelete are Integers rather than booleans. They are read through
         * isActive(), isBind() and isDelete() and written through setActive(), setBind() and
         * setDelete(). Any integer value is kept, so callers decide which values count as set.
         */
        private Integer isActive;
        private Integer isBind;
        private Integer isDelete;
        /**
         * lat and lng are Strings, so they must be parsed before numeric use. No format or range
         * check happens here, and either may be null independently of the other.
         */
        private String lat;
        private String lng;
        private String no;
        /**
         * onlineStatus, switchStatus, repeatStatus and the prompt and out-play switch statuses are
         * plain Integers; this class defines no allowed set of values for them.
         */
        private Integer onlineStatus;
        /**
         * orgId and parentOrgId are separate values. Nothing here checks that they differ or that
         * they refer to each other.
         */
        private Integer orgId;
        /**
         * The out-play settings come as a template id, a code and audio text, and the prompt
         * settings below follow the same shape. Each field is set on its own, with no coupling
         * between them.
         */
        private Integer outAudioTemplateId;
        private String outPlayAudioContent;
        private String outPlayCode;
        private Integer outPlaySwitchStatus;
        private Integer parentOrgId;
        /**
         * pasterAudioCode, pasterListCode and titleListCode are opaque String codes stored as
         * received.
         */
        private String pasterAudioCode;
        private String pasterListCode;
        private Integer productId;
        private String promptCode;
        private String promptContent;
        private Integer promptSwitchStatus;
        private Integer promptTemplateId;
        /**
         * purchaseMode is free text, and no allowed values are checked.
         */
        private String purchaseMode;
        private Integer repeatStatus;
        private Integer storageId;
        private Integer switchStatus;
        private String titleListCode;
        /**
         * volume is stored without clamping or a range check, so null, negative or large values
         * pass through unchanged.
         */
        private Integer volume;

        public final Integer getActiveTime() {
            return this.activeTime;
        }

        public final String getAudioContent() {
            return this.audioContent;
        }

        public final String getAudioContentUrl() {
            return this.audioContentUrl;
        }

        public final Integer getBindQty() {
            return this.bindQty;
        }

        public final Integer getBindTime() {
            return this.bindTime;
        }

        public final Integer getCreateTime() {
            return this.createTime;
        }

        public final String getCustomAudioCode() {
            return this.customAudioCode;
        }

        public final Integer getCustomAudioTemplateId() {
            return this.customAudioTemplateId;
        }

        public final String getCustomAudioTemplateName() {
            return this.customAudioTemplateName;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getInterval() {
            return this.interval;
        }

        public final String getLat() {
            return this.lat;
        }

        public final String getLng() {
            return this.lng;
        }

        public final String getNo() {
            return this.no;
        }

        public final Integer getOnlineStatus() {
            return this.onlineStatus;
        }

        public final Integer getOrgId() {
            return this.orgId;
        }

        public final Integer getOutAudioTemplateId() {
            return this.outAudioTemplateId;
        }

        public final String getOutPlayAudioContent() {
            return this.outPlayAudioContent;
        }

        public final String getOutPlayCode() {
            return this.outPlayCode;
        }

        public final Integer getOutPlaySwitchStatus() {
            return this.outPlaySwitchStatus;
        }

        public final Integer getParentOrgId() {
            return this.parentOrgId;
        }

        public final String getPasterAudioCode() {
            return this.pasterAudioCode;
        }

        public final String getPasterListCode() {
            return this.pasterListCode;
        }

        public final Integer getProductId() {
            return this.productId;
        }

        public final String getPromptCode() {
            return this.promptCode;
        }

        public final String getPromptContent() {
            return this.promptContent;
        }

        public final Integer getPromptSwitchStatus() {
            return this.promptSwitchStatus;
        }

        public final Integer getPromptTemplateId() {
            return this.promptTemplateId;
        }

        public final String getPurchaseMode() {
            return this.purchaseMode;
        }

        public final Integer getRepeatStatus() {
            return this.repeatStatus;
        }

        public final Integer getStorageId() {
            return this.storageId;
        }

        public final Integer getSwitchStatus() {
            return this.switchStatus;
        }

        public final String getTitleListCode() {
            return this.titleListCode;
        }

        public final Integer getVolume() {
            return this.volume;
        }

        /**
         * Returns the Integer flag, not a boolean. Comparing it to an int unboxes it, which throws
         * NullPointerException when it is null.
         */
        public final Integer isActive() {
            return this.isActive;
        }

        public final Integer isBind() {
            return this.isBind;
        }

        public final Integer isDelete() {
            return this.isDelete;
        }

        /**
         * Named without the is prefix, so it pairs with isActive() rather than with a
         * getIsActive() method.
         */
        public final void setActive(Integer isActive) {
            this.isActive = isActive;
        }

        public final void setActiveTime(Integer activeTime) {
            this.activeTime = activeTime;
        }

        public final void setAudioContent(String audioContent) {
            this.audioContent = audioContent;
        }

        public final void setAudioContentUrl(String audioContentUrl) {
            this.audioContentUrl = audioContentUrl;
        }

        public final void setBind(Integer isBind) {
            this.isBind = isBind;
        }

        public final void setBindQty(Integer bindQty) {
            this.bindQty = bindQty;
        }

        public final void setBindTime(Integer bindTime) {
            this.bindTime = bindTime;
        }

        public final void setCreateTime(Integer createTime) {
            this.createTime = createTime;
        }

        public final void setCustomAudioCode(String customAudioCode) {
            this.customAudioCode = customAudioCode;
        }

        public final void setCustomAudioTemplateId(Integer customAudioTemplateId) {
            this.customAudioTemplateId = customAudioTemplateId;
        }

        public final void setCustomAudioTemplateName(String customAudioTemplateName) {
            this.customAudioTemplateName = customAudioTemplateName;
        }

        public final void setDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setInterval(Integer interval) {
            this.interval = interval;
        }

        public final void setLat(String lat) {
            this.lat = lat;
        }

        public final void setLng(String lng) {
            this.lng = lng;
        }

        public final void setNo(String no) {
            this.no = no;
        }

        public final void setOnlineStatus(Integer onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public final void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public final void setOutAudioTemplateId(Integer outAudioTemplateId) {
            this.outAudioTemplateId = outAudioTemplateId;
        }

        public final void setOutPlayAudioContent(String outPlayAudioContent) {
            this.outPlayAudioContent = outPlayAudioContent;
        }

        public final void setOutPlayCode(String outPlayCode) {
            this.outPlayCode = outPlayCode;
        }

        public final void setOutPlaySwitchStatus(Integer outPlaySwitchStatus) {
            this.outPlaySwitchStatus = outPlaySwitchStatus;
        }

        public final void setParentOrgId(Integer parentOrgId) {
            this.parentOrgId = parentOrgId;
        }

        public final void setPasterAudioCode(String pasterAudioCode) {
            this.pasterAudioCode = pasterAudioCode;
        }

        public final void setPasterListCode(String pasterListCode) {
            this.pasterListCode = pasterListCode;
        }

        public final void setProductId(Integer productId) {
            this.productId = productId;
        }

        public final void setPromptCode(String promptCode) {
            this.promptCode = promptCode;
        }

        public final void setPromptContent(String promptContent) {
            this.promptContent = promptContent;
        }

        public final void setPromptSwitchStatus(Integer promptSwitchStatus) {
            this.promptSwitchStatus = promptSwitchStatus;
        }

        public final void setPromptTemplateId(Integer promptTemplateId) {
            this.promptTemplateId = promptTemplateId;
        }

        public final void setPurchaseMode(String purchaseMode) {
            this.purchaseMode = purchaseMode;
        }

        public final void setRepeatStatus(Integer repeatStatus) {
            this.repeatStatus = repeatStatus;
        }

        public final void setStorageId(Integer storageId) {
            this.storageId = storageId;
        }

        public final void setSwitchStatus(Integer switchStatus) {
            this.switchStatus = switchStatus;
        }

        public final void setTitleListCode(String titleListCode) {
            this.titleListCode = titleListCode;
        }

        public final void setVolume(Integer volume) {
            this.volume = volume;
        }
    }

    /**
     * 营业执照详情对象
     */
    public static final class BusinessLicenseImg {

        /**
         * ext, name and path describe one stored image as separate Strings. Nothing here joins
         * them into a full path or checks that ext matches name.
         */
        private String ext;
        private Integer id;
        private String name;
        private String path;
        /**
         * site is the only field in this file with an initial value. getSite() therefore returns a
         * non-null empty string until setSite is called, and after setSite(null) it returns null.
         */
        private String site = "";

        public final String getExt() {
            return this.ext;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPath() {
            return this.path;
        }

        public final String getSite() {
            return this.site;
        }

        public final void setExt(String ext) {
            this.ext = ext;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final void setSite(String site) {
            this.site = site;
        }
    }

    /**
     * 店铺对象实体
     */
    public static final class StoreBean {

        /**
         * Address data is split across ids (province, city, region) and texts (name, detail,
         * region, contact). The ids and texts are not kept in step, so updating one does not
         * update the other.
         */
        private Integer addressCityId;
        private String addressContact;
        private String addressDetail;
        private String addressName;
        private Integer addressProvinceId;
        private String addressRegion;
        private Integer addressRegionId;
        /**
         * advertPasterStatus and timerSwitch are plain Integers; no allowed set of values is
         * defined here.
         */
        private Integer advertPasterStatus;
        private String areaCode;
        private String areaName;
        /**
         * avgAmount and targetAmount are Strings, so compare or add them only after parsing.
         * String comparison would put "100" before "9", because '1' sorts before '9'.
         */
        private String avgAmount;
        /**
         * bank and bankAccount are held as plain Strings and returned unchanged by their getters.
         */
        private String bank;
        private String bankAccount;
        private String brandCode;
        /**
         * Held by reference, separately from businessLicenseImgId. setBusinessLicenseImg does not
         * change the id, so the two can disagree unless the caller sets both.
         */
        private BusinessLicenseImg businessLicenseImg;// 营业执照详情
        private Integer businessLicenseImgId;
        /**
         * code, brandCode, areaCode, thirdCode and inviteCode are distinct String codes, and none
         * is derived from another here.
         */
        private String code;
        private Integer createTime;
        private String fullName;
        /**
         * id, storeId, orgId and parentId are four separate Integers. Nothing here enforces a
         * relation among them, such as parentId differing from id.
         */
        private Integer id;
        private String inviteCode;
        /**
         * isDelete, isJoin and isRobot are Integer flags read through isDelete(), isJoin() and
         * isRobot() and written through setDelete(), setJoin() and setRobot(). Each is null when
         * unset.
         */
        private Integer isDelete;
        private Integer isJoin;
        private Integer isRobot;
        private String keywords;
        /**
         * lastStopTime and createTime are Integers, and unboxing either while null throws
         * NullPointerException.
         */
        private Integer lastStopTime;
        /**
         * lat and lng are Strings here as in InfoBean, so parse them before numeric use; no range
         * is checked.
         */
        private String lat;
        private String lng;
        private String name;
        private Integer orgId;
        private Integer parentId;
        /**
         * parentOrgCode and parentOrgName are values held on this object, not looked up from
         * parentId. They change only through their own setters.
         */
        private String parentOrgCode;
        private String parentOrgName;
        /**
         * sign is an opaque String stored as received.
         */
        private String sign;
        private Integer status;
        private Integer storeId;
        private String targetAmount;
        /**
         * taxNo is free text, and no format check is made.
         */
        private String taxNo;
        private String thirdCode;
        private Integer timerSwitch;
        /**
         * type is a String while status is an Integer, and neither has an allowed set of values
         * defined here.
         */
        private String type;
        /**
         * uuid is the only Long field in the class, so it can hold values beyond the Integer range
         * that the other ids are limited to.
         */
        private Long uuid;

        public final Integer getAddressCityId() {
            return this.addressCityId;
        }

        public final String getAddressContact() {
            return this.addressContact;
        }

        public final String getAddressDetail() {
            return this.addressDetail;
        }

        public final String getAddressName() {
            return this.addressName;
        }

        public final Integer getAddressProvinceId() {
            return this.addressProvinceId;
        }

        public final String getAddressRegion() {
            return this.addressRegion;
        }

        public final Integer getAddressRegionId() {
            return this.addressRegionId;
        }

        public final Integer getAdvertPasterStatus() {
            return this.advertPasterStatus;
        }

        public final String getAreaCode() {
            return this.areaCode;
        }

        public final String getAreaName() {
            return this.areaName;
        }

        public final String getAvgAmount() {
            return this.avgAmount;
        }

        public final String getBank() {
            return this.bank;
        }

        public final String getBankAccount() {
            return this.bankAccount;
        }

        public final String getBrandCode() {
            return this.brandCode;
        }

        public final BusinessLicenseImg getBusinessLicenseImg() {
            return this.businessLicenseImg;
        }

        public final Integer getBusinessLicenseImgId() {
            return this.businessLicenseImgId;
        }

        public final String getCode() {
            return this.code;
        }

        public final Integer getCreateTime() {
            return this.createTime;
        }

        public final String getFullName() {
            return this.fullName;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getInviteCode() {
            return this.inviteCode;
        }

        public final String getKeywords() {
            return this.keywords;
        }

        public final Integer getLastStopTime() {
            return this.lastStopTime;
        }

        public final String getLat() {
            return this.lat;
        }

        public final String getLng() {
            return this.lng;
        }

        public final String getName() {
            return this.name;
        }

        public final Integer getOrgId() {
            return this.orgId;
        }

        public final Integer getParentId() {
            return this.parentId;
        }

        public final String getParentOrgCode() {
            return this.parentOrgCode;
        }

        public final String getParentOrgName() {
            return this.parentOrgName;
        }

        public final String getSign() {
            return this.sign;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getStoreId() {
            return this.storeId;
        }

        public final String getTargetAmount() {
            return this.targetAmount;
        }

        public final String getTaxNo() {
            return this.taxNo;
        }

        public final String getThirdCode() {
            return this.thirdCode;
        }

        public final Integer getTimerSwitch() {
            return this.timerSwitch;
        }

        public final String getType() {
            return this.type;
        }

        public final Long getUuid() {
            return this.uuid;
        }

        public final Integer isDelete() {
            return this.isDelete;
        }

        public final Integer isJoin() {
            return this.isJoin;
        }

        public final Integer isRobot() {
            return this.isRobot;
        }

        public final void setAddressCityId(Integer addressCityId) {
            this.addressCityId = addressCityId;
        }

        public final void setAddressContact(String addressContact) {
            this.addressContact = addressContact;
        }

        public final void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public final void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public final void setAddressProvinceId(Integer addressProvinceId) {
            this.addressProvinceId = addressProvinceId;
        }

        public final void setAddressRegion(String addressRegion) {
            this.addressRegion = addressRegion;
        }

        public final void setAddressRegionId(Integer addressRegionId) {
            this.addressRegionId = addressRegionId;
        }

        public final void setAdvertPasterStatus(Integer advertPasterStatus) {
            this.advertPasterStatus = advertPasterStatus;
        }

        public final void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public final void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public final void setAvgAmount(String avgAmount) {
            this.avgAmount = avgAmount;
        }

        public final void setBank(String bank) {
            this.bank = bank;
        }

        public final void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public final void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public final void setBusinessLicenseImg(BusinessLicenseImg businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public final void setBusinessLicenseImgId(Integer businessLicenseImgId) {
            this.businessLicenseImgId = businessLicenseImgId;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setCreateTime(Integer createTime) {
            this.createTime = createTime;
        }

        public final void setDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public final void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public final void setJoin(Integer isJoin) {
            this.isJoin = isJoin;
        }

        public final void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public final void setLastStopTime(Integer lastStopTime) {
            this.lastStopTime = lastStopTime;
        }

        public final void setLat(String lat) {
            this.lat = lat;
        }

        public final void setLng(String lng) {
            this.lng = lng;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public final void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public final void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
        }

        public final void setParentOrgName(String parentOrgName) {
            this.parentOrgName = parentOrgName;
        }

        public final void setRobot(Integer isRobot) {
            this.isRobot = isRobot;
        }

        public final void setSign(String sign) {
            this.sign = sign;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public final void setTargetAmount(String targetAmount) {
            this.targetAmount = targetAmount;
        }

        public final void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }

        public final void setThirdCode(String thirdCode) {
            this.thirdCode = thirdCode;
        }

        public final void setTimerSwitch(Integer timerSwitch) {
            this.timerSwitch = timerSwitch;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUuid(Long uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * The three parts are independent references, and any may be null. getInfo(),
     * getOpenBellInfo() and getStore() return the stored objects themselves, so changes made
     * through them are shared.
     */
    private InfoBean info;
    private OpenBellInfoBean openBellInfo;
    private StoreBean store;

    public final InfoBean getInfo() {
        return this.info;
    }

    public final OpenBellInfoBean getOpenBellInfo() {
        return this.openBellInfo;
    }

    public final StoreBean getStore() {
        return this.store;
    }

    public final void setInfo(InfoBean info) {
        this.info = info;
    }

    public final void setOpenBellInfo(OpenBellInfoBean openBellInfo) {
        this.openBellInfo = openBellInfo;
    }

    public final void setStore(StoreBean store) {
        this.store = store;
    }
}
