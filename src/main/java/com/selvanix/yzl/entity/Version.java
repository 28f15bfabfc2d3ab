/*
 * Holds a version-check response: an error code, a message and a nested Data record describing one
 * release (ids, size, status, force flag, md5, download URL, version code and name, type,
 * description, creation time). Every member is a plain getter or setter with no validation. The
 * String fields are also public and can be written directly, while the int fields are reached only
 * through their accessors.
 */
package com.selvanix.yzl.entity;

public final class Version {
    /**
     * Null until set by setData or direct assignment; callers must check it before reading release
     * details.
     */
    public Data data;
    /**
     * Defaults to 0 when never set, so an unset response reads as error code 0.
     */
    private int error;
    public String message;

    public final Data getData() {
        return this.data;
    }

    public final int getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so each Data instance needs an enclosing Version, as in version.new
     * Data(); code that builds Data by reflection must supply that outer instance.
     */
    public final class Data {
        public String create_time;
        public String description;
        private int file_id;
        private int id;
        private int is_force;
        public String md5;
        private int size;
        private int status;
        public String type;
        public String url;
        /**
         * Kept as text, so comparing two codes as Strings orders "10" before "2"; numeric
         * comparison needs parsing first.
         */
        public String version_code;
        public String version_name;

        public Data() {
        }

        public final String getCreate_time() {
            return this.create_time;
        }

        public final String getDescription() {
            return this.description;
        }

        public final int getFile_id() {
            return this.file_id;
        }

        public final int getId() {
            return this.id;
        }

        public final String getMd5() {
            return this.md5;
        }

        public final int getSize() {
            return this.size;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getVersion_code() {
            return this.version_code;
        }

        public final String getVersion_name() {
            return this.version_name;
        }

        /**
         * Reads is_force without the usual get prefix; its setter is set_force, so bean-style
         * tools matching get/set names will not pair them.
         */
        public final int is_force() {
            return this.is_force;
        }

        public final void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMd5(String md5) {
            this.md5 = md5;
        }

        public final void setSize(int size) {
            this.size = size;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public final void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public final void set_force(int is_force) {
            this.is_force = is_force;
        }
    }
}
