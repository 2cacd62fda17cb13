/*
 * Holds one match record: two user ids, start and end times, a status and a show id as strings,
 * plus the nested profile of the matched user. It has no logic, validation or defaults, and every
 * field is plain data set through setters. Any string may therefore be null, and string values
 * must be compared with equals.
 */
package com.galnovo.main.bean;

public class MatchRecordBean {
    private String id;
    private String uid;
    private String touid;
    /**
     * Times stay as strings; nothing here parses them, so the caller must convert them to order
     * records or compute a duration.
     */
    private String starttime;
    private String endtime;
    /**
     * Status is free text here; this class defines no set of allowed values.
     */
    private String status;
    private String showid;
    /**
     * Null until set. getMatchUser returns it without a guard, so callers must check before
     * reading its fields.
     */
    private MatchUserBean matchUser;

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public MatchUserBean getMatchUser() {
        return matchUser;
    }

    public String getShowid() {
        return showid;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getTouid() {
        return touid;
    }

    public String getUid() {
        return uid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchUser(MatchUserBean matchUser) {
        this.matchUser = matchUser;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Profile of the user on the other side of a match. is_auth, is_robot, is_vip and online are
     * ints that read 0 until set, while isattent and fans are strings, so each flag must be tested
     * by its own type.
     */
    public static class MatchUserBean {
        private String id;
        private String user_nickname;
        private String avatar;
        private int is_auth;
        private String sex;
        private String fans;
        private String isattent;
        /**
         * An int here, whereas MainPageBean keeps online as a string, so copying between them
         * needs a conversion.
         */
        private int online;
        private String countryName;
        private String countryIcon;
        /**
         * Unlike MainPageBean.getLevelAnchor, getLevel applies no floor, so an unset level reads
         * 0.
         */
        private int level;
        private String birthday;
        /**
         * A string, so any number it holds must be parsed before use.
         */
        private String video_value;
        private int is_robot;
        private int is_vip;
        /**
         * Kept as a string, so an absent id reads null rather than 0.
         */
        private String room_id;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getFans() {
            return fans;
        }

        public String getId() {
            return id;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public int getIs_robot() {
            return is_robot;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getIsattent() {
            return isattent;
        }

        public int getLevel() {
            return level;
        }

        public int getOnline() {
            return online;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSex() {
            return sex;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getVideo_value() {
            return video_value;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public void setIs_robot(int is_robot) {
            this.is_robot = is_robot;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setIsattent(String isattent) {
            this.isattent = isattent;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setVideo_value(String video_value) {
            this.video_value = video_value;
        }


    }
}
