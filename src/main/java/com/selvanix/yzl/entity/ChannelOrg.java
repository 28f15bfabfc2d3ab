package com.selvanix.yzl.entity;

/**
 * The payment channel organisation of a withdrawal record. Nothing reads its fields, so none are
 * kept.
 */
public final class ChannelOrg {
}
