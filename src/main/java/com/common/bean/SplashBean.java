/*
 * Carries one splash or guide screen entry (image and page links, display time, type codes and
 * jump target) and can be passed between components either as a Java Serializable or as an Android
 * Parcel. The Parcel constructor and writeToParcel work as a pair: writeToParcel writes the nine
 * fields in a fixed order, the constructor reads them back in that same order, and CREATOR hands
 * Parcel data to that constructor. Getters and setters give plain access to the fields, and the
 * nested Type enum pairs picture and video with the int codes 2 and 3.
 */
package com.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @destription: 引导页
 */
public class SplashBean implements Serializable, Parcelable {

    private String picUrl;
    private String detailId;
    private int showTime;
    private String htmlUrl;
    private String title;
    /**
     * A plain int: the Type enum lists 2 and 3, but nothing here checks this field against it.
     */
    private int type;
    private String jumpPageType;
    private String downloadMyFileAddress;
    private int linMuStatus;


    /**
     * Reads the fields in exactly the order writeToParcel writes them, with strings and ints
     * interleaved; adding, removing or reordering a field in one method but not the other makes
     * every later field read wrongly.
     */
    protected SplashBean(Parcel in) {
        picUrl = in.readString();
        detailId = in.readString();
        showTime = in.readInt();
        htmlUrl = in.readString();
        title = in.readString();
        type = in.readInt();
        jumpPageType = in.readString();
        downloadMyFileAddress = in.readString();
        linMuStatus = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of the given
     * size filled with nulls.
     */
    public static final Creator<SplashBean> CREATOR = new Creator<SplashBean>() {
        @Override
        public SplashBean createFromParcel(Parcel in) {
            return new SplashBean(in);
        }

        @Override
        public SplashBean[] newArray(int size) {
            return new SplashBean[size];
        }
    };

    public int getLinMuStatus() {
        return linMuStatus;
    }

    public void setLinMuStatus(int linMuStatus) {
        this.linMuStatus = linMuStatus;
    }

    public String getJumpPageType() {
        return jumpPageType;
    }

    public void setJumpPageType(String jumpPageType) {
        this.jumpPageType = jumpPageType;
    }

    public String getDownloadMyFileAddress() {
        return downloadMyFileAddress;
    }

    public void setDownloadMyFileAddress(String downloadMyFileAddress) {
        this.downloadMyFileAddress = downloadMyFileAddress;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(detailId);
        dest.writeInt(showTime);
        dest.writeString(htmlUrl);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(jumpPageType);
        dest.writeString(downloadMyFileAddress);
        dest.writeInt(linMuStatus);
    }

    /**
     * The no-arg constructor leaves strings null and ints 0; it is the only public way to create
     * an instance.
     */
    public SplashBean() {
    }

    /**
     * Maps each kind to its int code through value(); for example, Type.VIDEO.value() returns 3.
     */
    public enum Type {

        PICTURE(2), VIDEO(3);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
