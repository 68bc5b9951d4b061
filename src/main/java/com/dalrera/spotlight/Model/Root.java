/*
 * Wraps a single Data object that holds one episode's fields with boxed numeric types. Data is a
 * non-static inner class, so creating one needs an enclosing Root instance. Boxed Integer fields
 * stay null when unset, so unboxing one into an int throws NullPointerException.
 */
package com.dalrera.spotlight.Model;

public class Root {

    /**
     * Ids and numbers here are Integers, unlike the string fields of Episod_Model; episode_name,
     * thumbnail and video_path stay strings.
     */
    public class Data {

        private String episode_name;
        private Integer episode_number;
        private Integer id;
        private String thumbnail;
        private Integer seasonId;

        public Integer getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(Integer seasonId) {
            this.seasonId = seasonId;
        }


        private Integer subscription;

        private String video_path;

        private Integer webId;
        /**
         * trending is also an Integer that is null when not set, so compare it as an object or
         * check it first.
         */
        private Integer trending;

        public Integer getTrending() {
            return trending;
        }

        public void setTrending(Integer trending) {
            this.trending = trending;
        }

        public String getepisode_name() {
            return episode_name;
        }

        public void setepisode_name(String episode_name) {
            this.episode_name = episode_name;
        }

        public Integer getepisode_number() {
            return episode_number;
        }

        /**
         * The parameter is named episodeNo, but it fills episode_number.
         */
        public void setepisode_number(Integer episodeNo) {
            this.episode_number = episodeNo;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }



        public Integer getSubscription() {
            return subscription;
        }

        public void setSubscription(Integer subscription) {
            this.subscription = subscription;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnailPath) {
            this.thumbnail = thumbnailPath;
        }

        public String getvideo_path() {
            return video_path;
        }

        public void setvideo_path(String video_path) {
            this.video_path = video_path;
        }



        public Integer getWebId() {
            return webId;
        }

        public void setWebId(Integer webId) {
            this.webId = webId;
        }

    }

    /**
     * Null until setData runs.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
