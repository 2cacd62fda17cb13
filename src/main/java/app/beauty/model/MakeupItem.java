package app.beauty.model;

/**
 * One makeup item handed to the renderer's item thread, with its strength.
 */
public class MakeupItem {
    public float level;
}
