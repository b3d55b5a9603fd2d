/*
 * Plain data holder describing a folder of videos: its name, the path of its first video and a
 * video count, each set and read through accessors.
 */
package com.obrelor.router.app.nohttp.model;

public class VideoBean {


    private String firstVideoPath;
    private String folderName;
    private int VideoCounts;


    public String getFirstVideoPath() {
        return firstVideoPath;
    }

    public void setFirstVideoPath(String firstVideoPath) {
        this.firstVideoPath = firstVideoPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getVideoCounts() {
        return VideoCounts;
    }

    public void setVideoCounts(int videoCounts) {
        VideoCounts = videoCounts;
    }
}
