/*
 * Gson model of the videos answer: a status code and a page of videos, whose video_url key maps to
 * videoUrl. Videolist is also Parcelable so a list of them can be carried in an Intent extra.
 */
package com.zalsaren.snakevideostatus.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destiny_VideoListResponse {

    private int status;
    private List<Videolist> videolist;

    public int getStatus() {
        return status;
    }

    public List<Videolist> getVideolist() {
        return videolist;
    }

    public static class Videolist implements Parcelable {

        private String id;
        private String name;
        @SerializedName("video_url")
        private String videoUrl;

        /**
         * Reads the strings in the order writeToParcel writes them, id, name, videoUrl; changing
         * one order without the other swaps the values.
         */
        protected Videolist(Parcel in) {
            id = in.readString();
            name = in.readString();
            videoUrl = in.readString();
        }

        /**
         * Android finds CREATOR by this exact field name when rebuilding Videolist objects from a
         * Parcel, as getParcelableArrayListExtra does.
         */
        public static final Creator<Videolist> CREATOR = new Creator<Videolist>() {
            @Override
            public Videolist createFromParcel(Parcel in) {
                return new Videolist(in);
            }

            @Override
            public Videolist[] newArray(int size) {
                return new Videolist[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(videoUrl);
        }
    }
}
