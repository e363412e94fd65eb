/*
 * Keeps one download URL in a lazily created process-wide instance, so one screen can store it
 * with seturl and another read it.
 */
package com.utils;

public class SaveDownloadURL {
    private static SaveDownloadURL instance = null;
    private String download_url;

    public static SaveDownloadURL getInstance(){
        if(instance == null){
            instance = new SaveDownloadURL();
        }
        return instance;
    }

    public void seturl(String url){
        this.download_url = url;
    }

    public String geturl(){
        return this.download_url;
    }
}
