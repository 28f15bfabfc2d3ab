/*
 * Holds 42 private fields covering address parts, area, money amounts kept as text, bank details,
 * a nested BusinessLicenseImgBean, several ids, three flag-like Integers, coordinates and a Long
 * uuid, each exposed through one getter and one setter. No method reads more than one field and
 * none validates input, so consistency between related fields is up to whoever fills the object.
 * StoreBean carries a List of these.
 */
package com.selvanix.yzl.entity;

/**
 * Only the implicit no-argument constructor exists, so every field stays null until its setter
 * runs.
 */
public final class Store {
    /**
     * The address is split into three numeric ids (province, city, region) and four text parts;
     * addressRegion and addressRegionId are kept separately, so changing one does not update the
     * other.
     */
    private Integer addressCityId;
    private String addressContact;
    private String addressDetail;
    private String addressName;
    private Integer addressProvinceId;
    private String addressRegion;
    private Integer addressRegionId;
    private Integer advertPasterStatus;
    /**
     * areaCode and areaName form a code and label pair with no link enforced between them.
     */
    private String areaCode;
    private String areaName;
    /**
     * avgAmount and targetAmount are Strings, so comparing or summing them needs a parse first; a
     * plain string comparison would order "100" before "20".
     */
    private String avgAmount;
    /**
     * bank, bankAccount and taxNo are free text with no format check here.
     */
    private String bank;
    private String bankAccount;
    private String brandCode;
    /**
     * The license image is held twice, as a nested BusinessLicenseImgBean and as
     * businessLicenseImgId; setBusinessLicenseImg does not touch the id, so both setters are
     * needed to keep them in step.
     */
    private BusinessLicenseImgBean businessLicenseImg;
    private Integer businessLicenseImgId;
    private String code;
    private Integer createTime;
    private String fullName;
    /**
     * id, storeId, orgId and parentId are four separate Integer ids; nothing in this class ties
     * storeId to id, so code must pick the one it needs rather than assume they match.
     */
    private Integer id;
    private String inviteCode;
    /**
     * isDelete, isJoin and isRobot are Integers rather than booleans; their getters use the is
     * prefix but return Integer, and their setters drop the prefix as setDelete, setJoin and
     * setRobot.
     */
    private Integer isDelete;
    private Integer isJoin;
    private Integer isRobot;
    private String keywords;
    /**
     * lastStopTime and createTime are Integers, so an unset one is null and unboxing it throws
     * NullPointerException.
     */
    private Integer lastStopTime;
    /**
     * lat and lng are kept as text, so using them as coordinates needs a parse to a number, and
     * malformed text fails that parse.
     */
    private String lat;
    private String lng;
    private String name;
    private Integer orgId;
    private Integer parentId;
    /**
     * parentOrgCode and parentOrgName describe the parent by code and name beside the numeric
     * parentId, and the three are set independently.
     */
    private String parentOrgCode;
    private String parentOrgName;
    private String sign;
    private Integer status;
    private Integer storeId;
    private String targetAmount;
    private String taxNo;
    private String thirdCode;
    /**
     * timerSwitch and advertPasterStatus are Integer switches whose values are not checked here,
     * so any number or null is stored as given.
     */
    private Integer timerSwitch;
    private String type;
    /**
     * uuid is the only Long field, so it can hold values past Integer.MAX_VALUE (2147483647) that
     * the Integer ids cannot.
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

    public final BusinessLicenseImgBean getBusinessLicenseImg() {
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

    /**
     * Returns the stored Integer as is; a caller testing it as a flag must handle null and decide
     * which numbers count as set.
     */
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

    public final void setBusinessLicenseImg(BusinessLicenseImgBean businessLicenseImg) {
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
