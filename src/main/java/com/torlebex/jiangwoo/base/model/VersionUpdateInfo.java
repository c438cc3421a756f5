/*
 * Models a version-update payload as an outer holder with one nested VersionUpdateInfoBean under
 * version_update_info. The nested bean stores plain values only, so decisions such as whether to
 * prompt, block or log out are made by callers reading its flags. Every field is a bare value with
 * a setter and getter. Booleans default to false and ints to 0 when never set, so a missing flag
 * reads as off.
 */
package com.torlebex.jiangwoo.base.model;

public class VersionUpdateInfo {

    /**
     * Null until set; callers reading nested fields must check it first, since
     * getVersion_update_info returns the field as is.
     */
    private VersionUpdateInfoBean version_update_info;

    public VersionUpdateInfoBean getVersion_update_info() {
        return version_update_info;
    }

    public void setVersion_update_info(VersionUpdateInfoBean version_update_info) {
        this.version_update_info = version_update_info;
    }

    public static class VersionUpdateInfoBean {

        private int id;
        private String device_type;
        /**
         * An int, so it compares numerically (12 > 11), where version_number, a String, would need
         * parsing first.
         */
        private int android_version_code;
        private String version_number;
        /**
         * update_info_show_flag, must_flag and force_logout are independent booleans; no code here
         * makes one imply another.
         */
        private boolean update_info_show_flag;
        private boolean must_flag;
        private String download_url;
        private String update_desc;
        private boolean force_logout;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public int getAndroid_version_code() {
            return android_version_code;
        }

        public void setAndroid_version_code(int android_version_code) {
            this.android_version_code = android_version_code;
        }

        public String getVersion_number() {
            return version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public boolean isUpdate_info_show_flag() {
            return update_info_show_flag;
        }

        public void setUpdate_info_show_flag(boolean update_info_show_flag) {
            this.update_info_show_flag = update_info_show_flag;
        }

        public boolean isMust_flag() {
            return must_flag;
        }

        public void setMust_flag(boolean must_flag) {
            this.must_flag = must_flag;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public boolean isForce_logout() {
            return force_logout;
        }

        public void setForce_logout(boolean force_logout) {
            this.force_logout = force_logout;
        }
    }
}
