package com.galnovo.main.guide;

import java.util.ArrayList;

/**
 * What the sign-up guide's steps collect, held until GuideActivity sends it with
 * User.SetUserRegExtra. One shared instance; clean() starts a fresh one.
 */
public class GuideUploadData {
    private static GuideUploadData instance;

    /** 1 male, 2 female, 0 not chosen. */
    public int sex;
    public String user_nickname = "";
    /** yyyy-MM-dd */
    public String birthday = "";
    /** Ids joined with commas. */
    public String tags_of_interest = "";
    public String language = "";
    public String labelid = "";
    public String character = "";
    public String height = "";
    public int relationship_kind;
    public int religion;
    public int smoking_situation;
    public int drinking_situation;
    public int education;
    public int occupation;
    public int sex_way;
    public int is_kiss;
    public int is_role;
    public int is_careful;
    /** Local paths of the certification photos. */
    public ArrayList<String> photos;

    public static synchronized GuideUploadData getInstance() {
        if (instance == null) {
            instance = new GuideUploadData();
        }
        return instance;
    }

    public static synchronized void clean() {
        instance = null;
    }
}
