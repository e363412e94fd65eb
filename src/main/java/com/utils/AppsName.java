/*
 * Holds one app entry's name, link, logo, a flag string and download link; the four-argument
 * constructor leaves download_url null.
 */
package com.utils;

public class AppsName {

    public String app_name;

    public String app_url;

    public String app_logo;

    public String flag;

    public String download_url;

    public AppsName() {

    }

    public AppsName(String app_name, String app_url, String app_logo,String flag) {
        this.app_name = app_name;
        this.app_url = app_url;
        this.app_logo = app_logo;
        this.flag = flag;
    }
}
