/*
 * Holds one catalogue entry: immutable data plus a single mutable flag. Every field except
 * selected is set once by the constructor and read through a getter. The list toggles selected
 * from a row's check box and reads it back when the row's picture is tapped.
 */
package com.support.android.designlibdemo;

/**
 * One mushroom of the catalogue. color is a colour resource id and imageId a drawable resource
 * id; meaning is the scientific name and description the genus.
 */
public class QuizObject {
    /**
     * A resource id, not an ARGB value, so it must be resolved with ContextCompat.getColor before
     * drawing with it.
     */
    private final int color;
    private final int imageId;
    private final int id;
    private final String word;
    private final String meaning;
    private final String description;
    private final String famiglia;
    private final String nomicomuni;
    private final String latino;
    private final String cappello;
    private final String imenio;
    private final String gambo;
    private final String carne;
    private final String spore;
    private final String basidi;
    private final String cistidi;
    /**
     * The only field that is not final, so that a row can change it after construction.
     */
    private boolean selected;

    /**
     * Values are taken in the same order as the fields are declared. Many adjacent parameters are
     * Strings, so swapping two of them still compiles and only shows up as wrong text on screen.
     */
    public QuizObject(int color, int imageId, int id, String word, String meaning, String description,
                      String famiglia, String nomicomuni, String latino, String cappello, String imenio,
                      String gambo, String carne, String spore, String basidi, String cistidi,
                      boolean selected) {
        this.color = color;
        this.imageId = imageId;
        this.id = id;
        this.word = word;
        this.meaning = meaning;
        this.description = description;
        this.famiglia = famiglia;
        this.nomicomuni = nomicomuni;
        this.latino = latino;
        this.cappello = cappello;
        this.imenio = imenio;
        this.gambo = gambo;
        this.carne = carne;
        this.spore = spore;
        this.basidi = basidi;
        this.cistidi = cistidi;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public int getImageId() {
        return imageId;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getDescription() {
        return description;
    }

    public String getFamiglia() {
        return famiglia;
    }

    public String getNomicomuni() {
        return nomicomuni;
    }

    public String getLatino() {
        return latino;
    }

    public String getCappello() {
        return cappello;
    }

    public String getImenio() {
        return imenio;
    }

    public String getGambo() {
        return gambo;
    }

    public String getCarne() {
        return carne;
    }

    public String getSpore() {
        return spore;
    }

    public String getBasidi() {
        return basidi;
    }

    public String getCistidi() {
        return cistidi;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object. Any copy kept elsewhere, such as a saved check-box state, must be
     * updated separately.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
