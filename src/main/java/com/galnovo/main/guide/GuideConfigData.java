/*
 * Holds the option lists the sign-up guide's steps offer, as plain beans with getters and setters.
 * OptionBean carries an int id and a display name, and MaleFiguresBean, FemaleFiguresBean and
 * InterestsBean extend it, the last adding a colour. LanguagesBean stands apart because its id is
 * a string code, not a number. Each list starts empty, a setter swaps in a new list object, and a
 * getter returns the stored list itself, so changes made through it show in this instance.
 */
package com.galnovo.main.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up guide's option lists (Home.GetGuideConfig): each option has an id, sent back with
 * User.SetUserRegExtra, and a name shown on the step. Languages are identified by their code.
 */
public class GuideConfigData {

    /** One option of a list. */
    public static class OptionBean {
        /**
         * The number a chosen option is reported back with, so it must match the id the backend
         * sent, not the option's index in its list.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class LanguagesBean {
        /**
         * A language code string rather than a number, which is why languages do not share
         * OptionBean.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Figures come as two lists, one per sex; the class adds no fields, so it only tells the
     * lists' element types apart.
     */
    public static class MaleFiguresBean extends OptionBean {
    }

    public static class FemaleFiguresBean extends OptionBean {
    }

    /** An interest tag, drawn in its own colour ("#RRGGBB"). */
    public static class InterestsBean extends OptionBean {
        /**
         * Stored as given and not checked here; whoever draws the tag parses it.
         */
        private String colour;

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }
    }

    /**
     * Starts as an empty list, so a step can read it before any data arrives and simply shows no
     * options. A setter given null stores null, and the getter then returns null.
     */
    private List<LanguagesBean> languages = new ArrayList<>();
    private List<OptionBean> occupations = new ArrayList<>();
    private List<OptionBean> educations = new ArrayList<>();
    private List<OptionBean> relationships = new ArrayList<>();
    private List<OptionBean> sexways = new ArrayList<>();
    private List<OptionBean> smokings = new ArrayList<>();
    private List<OptionBean> drinkings = new ArrayList<>();
    private List<OptionBean> religions = new ArrayList<>();
    private List<OptionBean> characters = new ArrayList<>();
    /**
     * Figure options, split by sex so a step can offer the list for the chosen sex.
     */
    private List<MaleFiguresBean> maleFigures = new ArrayList<>();
    private List<FemaleFiguresBean> femaleFigures = new ArrayList<>();
    /**
     * Interest tags also come in one list per sex, each tag with its own colour.
     */
    private List<InterestsBean> maleInterests = new ArrayList<>();
    private List<InterestsBean> femaleInterests = new ArrayList<>();

    public List<LanguagesBean> getLanguages() {
        return languages;
    }

    /**
     * Replaces the whole list reference rather than copying it. Every setter below does the same,
     * so a caller that keeps the passed list can still change what this object holds.
     */
    public void setLanguages(List<LanguagesBean> languages) {
        this.languages = languages;
    }

    public List<OptionBean> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<OptionBean> occupations) {
        this.occupations = occupations;
    }

    public List<OptionBean> getEducations() {
        return educations;
    }

    public void setEducations(List<OptionBean> educations) {
        this.educations = educations;
    }

    public List<OptionBean> getRelationships() {
        return relationships;
    }

    public void setRelationships(List<OptionBean> relationships) {
        this.relationships = relationships;
    }

    public List<OptionBean> getSexways() {
        return sexways;
    }

    public void setSexways(List<OptionBean> sexways) {
        this.sexways = sexways;
    }

    public List<OptionBean> getSmokings() {
        return smokings;
    }

    public void setSmokings(List<OptionBean> smokings) {
        this.smokings = smokings;
    }

    public List<OptionBean> getDrinkings() {
        return drinkings;
    }

    public void setDrinkings(List<OptionBean> drinkings) {
        this.drinkings = drinkings;
    }

    public List<OptionBean> getReligions() {
        return religions;
    }

    public void setReligions(List<OptionBean> religions) {
        this.religions = religions;
    }

    public List<OptionBean> getCharacters() {
        return characters;
    }

    public void setCharacters(List<OptionBean> characters) {
        this.characters = characters;
    }

    public List<MaleFiguresBean> getMaleFigures() {
        return maleFigures;
    }

    public void setMaleFigures(List<MaleFiguresBean> maleFigures) {
        this.maleFigures = maleFigures;
    }

    public List<FemaleFiguresBean> getFemaleFigures() {
        return femaleFigures;
    }

    public void setFemaleFigures(List<FemaleFiguresBean> femaleFigures) {
        this.femaleFigures = femaleFigures;
    }

    public List<InterestsBean> getMaleInterests() {
        return maleInterests;
    }

    public void setMaleInterests(List<InterestsBean> maleInterests) {
        this.maleInterests = maleInterests;
    }

    public List<InterestsBean> getFemaleInterests() {
        return femaleInterests;
    }

    public void setFemaleInterests(List<InterestsBean> femaleInterests) {
        this.femaleInterests = femaleInterests;
    }
}
