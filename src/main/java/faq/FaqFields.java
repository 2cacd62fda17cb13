/*
 * Holds two fixed lists of FAQ field names. The extended list repeats the six basic names in the
 * same order and adds update time, update date and image URL.
 */
package faq;

/**
 * Util class for faq parameters.
 */
public class FaqFields {

    public static final String[] faqFields = new String[] {
            "faqId", "publishId",
            "sectionId", "title",
            "isValid", "isHelpFull"
    };

    public static final String[] faqExtendedFields = new String[] {
            "faqId", "publishId",
            "sectionId", "title",
            "isValid", "isHelpFull",
            "lastUpdateTime", "lastUpdateDate",
            "imgUrl"
    };

}
