/*
 * Mutable string holder for one episode: ids, season and series names, episode name and number,
 * thumbnail, video URL, subscription and quality. Every field is a String, including
 * episode_number and the ids, so callers parse them before any numeric use. The data list nests
 * the same type, letting one class represent both a list wrapper and its entries.
 */
package com.dalrera.spotlight.Model;

import java.util.ArrayList;

public class Episod_Model {
     String id,season_name,web_series_category_id;
     String episode_name,thumbnail;
     /**
      * Kept as a string, so compared as text "10" comes before "9".
      */
     String episode_number;

    String video_url;
     String subscription;
     String quality;
    String web_series_id;
    String web_series_title;

    /**
     * Null until setData is called; the getter returns the stored list itself, not a copy.
     */
    ArrayList<Episod_Model> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public String getWeb_series_category_id() {
        return web_series_category_id;
    }

    public void setWeb_series_category_id(String web_series_category_id) {
        this.web_series_category_id = web_series_category_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }

    public void setEpisode_name(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(String episode_number) {
        this.episode_number = episode_number;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getWeb_series_id() {
        return web_series_id;
    }

    public void setWeb_series_id(String web_series_id) {
        this.web_series_id = web_series_id;
    }

    public String getWeb_series_title() {
        return web_series_title;
    }

    public void setWeb_series_title(String web_series_title) {
        this.web_series_title = web_series_title;
    }

    public ArrayList<Episod_Model> getData() {
        return data;
    }

    public void setData(ArrayList<Episod_Model> data) {
        this.data = data;
    }
}
