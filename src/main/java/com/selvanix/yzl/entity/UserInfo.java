/*
 * Holds the account record for the signed-in user: organisation and employee numbers, a user sign
 * string, and a nested user profile with an optional avatar image. LoginManager stores one
 * instance of this type as JSON in preferences. It reads the userSign field back as the
 * authorization value. Every field starts at the Java default (0 or null) until a setter or a
 * deserializer fills it.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;

/**
 * Implements Serializable so the whole object graph, including the nested User and AvatarImg, can
 * be serialized together.
 */
public final class UserInfo implements Serializable {
    private int employeeId;
    private int orgId;
    private int orgQty;
    private User user;
    /**
     * LoginManager.getAuthorization returns this value, or an empty string when it is null.
     */
    private String userSign;

    public final int getEmployeeId() {
        return employeeId;
    }

    public final int getOrgId() {
        return orgId;
    }

    public final int getOrgQty() {
        return orgQty;
    }

    public final User getUser() {
        return user;
    }

    public final String getUserSign() {
        return userSign;
    }

    public final void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public final void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public final void setOrgQty(int orgQty) {
        this.orgQty = orgQty;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    /**
     * User is a non-static inner class, so each instance carries a hidden reference to an
     * enclosing UserInfo. Code outside this class must create it with outerInstance.new User().
     * Java serialization also writes that enclosing object along with it.
     */
    public final class User implements Serializable {
        private String account;
        /**
         * Stays null when the user has no avatar, so callers must check it before reading image
         * fields.
         */
        private com.selvanix.yzl.entity.UserInfo.User.AvatarImg avatarImg;
        private int id;
        private String mobile;
        private String name;

        /**
         * AvatarImg is also an inner (non-static) class, so it holds a reference to its enclosing
         * User, which in turn holds a UserInfo.
         */
        public final class AvatarImg implements Serializable {
            private String ext;
            private int id;
            private String name;
            private String path;
            private String site;

            public AvatarImg() {
            }

            public final String getExt() {
                return this.ext;
            }

            public final int getId() {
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

            public final void setId(int id) {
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

        public User() {
        }

        public final String getAccount() {
            return this.account;
        }

        public final com.selvanix.yzl.entity.UserInfo.User.AvatarImg getAvatarImg() {
            return this.avatarImg;
        }

        public final int getId() {
            return this.id;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final String getName() {
            return this.name;
        }

        public final void setAccount(String account) {
            this.account = account;
        }

        public final void setAvatarImg(com.selvanix.yzl.entity.UserInfo.User.AvatarImg avatarImg) {
            this.avatarImg = avatarImg;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }
}
