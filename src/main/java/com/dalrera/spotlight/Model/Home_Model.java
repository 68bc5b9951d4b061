/*
 * Mutable holder in which one type carries series, season and episode fields side by side with
 * title, description and image. Four lists nest the same type: data, freeEpisodes, trendingSeasons
 * and latestEpisode. One instance can therefore hold several grouped lists, while each element
 * fills only the fields that apply to it. Any field that is not set stays null.
 */
package com.dalrera.spotlight.Model;

import java.util.ArrayList;

public class Home_Model {
    /**
     * All ids are strings, so a season_id must be parsed before numeric use, as Webseris_Details
     * does with its season_id extra.
     */
    String id,web_series_id,season_id,web_series_title,season_name;
    /**
     * Which of title, description and image a given element fills is not fixed by this class.
     */
    String season_quality,title,description,image;
    String episode_name,thumbnail ,episode_number;
    /**
     * The four list fields default to null, so a list absent from a reply stays null rather than
     * empty; check before iterating.
     */
    ArrayList<Home_Model> data;
    ArrayList<Home_Model> freeEpisodes ;

    ArrayList<Home_Model> trendingSeasons;
    ArrayList<Home_Model> latestEpisode;
    String video_url;
    /**
     * subscription is a String here, while Root.Data holds it as an Integer.
     */
    String subscription;

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    /**
     * Getters and setters hand out and store the list references themselves, so a change made
     * through one is visible through the other.
     */
    public ArrayList<Home_Model> getTrendingSeasons() {
        return trendingSeasons;
    }

    public void setTrendingSeasons(ArrayList<Home_Model> trendingSeasons) {
        this.trendingSeasons = trendingSeasons;
    }

    public ArrayList<Home_Model> getLatestEpisode() {
        return latestEpisode;
    }

    public void setLatestEpisode(ArrayList<Home_Model> latestEpisode) {
        this.latestEpisode = latestEpisode;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSeason_quality() {
        return season_quality;
    }

    public void setSeason_quality(String season_quality) {
        this.season_quality = season_quality;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<Home_Model> getFreeEpisodes() {
        return freeEpisodes;
    }

    public void setFreeEpisodes(ArrayList<Home_Model> freeEpisodes) {
        this.freeEpisodes = freeEpisodes;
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

    public ArrayList<Home_Model> getData() {
        return data;
    }

    public void setData(ArrayList<Home_Model> data) {
        this.data = data;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
