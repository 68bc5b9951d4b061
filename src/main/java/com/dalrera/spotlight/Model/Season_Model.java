/*
 * Mutable string holder for a season: id, season name, category id, title, thumbnail, quality, and
 * the owning series id and title. The data list nests the same type, so one class models both a
 * list wrapper and its entries.
 */
package com.dalrera.spotlight.Model;

import java.util.ArrayList;

public class Season_Model {
    /**
     * Ids are strings, so numeric use requires parsing, turning "7" into 7.
     */
    String id,season_name,web_series_category_id;

    String title;
    String thumbnail;
    String quality;
    String  web_series_id;
    String web_series_title;

    /**
     * Null until setData is called; the getter returns the stored reference, not a copy.
     */
    ArrayList<Season_Model> data ;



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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public ArrayList<Season_Model> getData() {
        return data;
    }

    public void setData(ArrayList<Season_Model> data) {
        this.data = data;
    }
}
