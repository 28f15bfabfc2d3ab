package com.selvanix.yzl.entity;

/**
 * The organisation of a score record. Nothing reads its fields, so none are kept.
 */
public final class OrgInfoBean {
}
