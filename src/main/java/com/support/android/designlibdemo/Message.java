/*
 * No constructor or setters are declared, so the implicit no-argument constructor is the only way
 * to create a post, and the private fields can only be filled by reflection, as object mappers do.
 * Numeric values such as the sizes, the like count and the colour are held as text and must be
 * parsed by whoever reads them.
 */
package com.support.android.designlibdemo;

/**
 * A post of the gallery, as stored under gallery/main: every field is text.
 */
public class Message {
    private String sender;
    private String text;
    /**
     * Width and height of the picture, as text. A gallery row shows them as width x height, for
     * example 40 and 20 as 40x20.
     */
    private String larghezza;
    private String altezza;
    private String ora;
    private String data;
    private String likecounter;
    /**
     * A packed ARGB colour written as decimal text, in the form WallPaperActivity parses with
     * Integer.parseInt.
     */
    private String dominant;
    private String imageUrl_low;
    private String www;

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public String getLarghezza() {
        return larghezza;
    }

    public String getAltezza() {
        return altezza;
    }

    public String getOra() {
        return ora;
    }

    public String getData() {
        return data;
    }

    public String getLikecounter() {
        return likecounter;
    }

    public String getDominant() {
        return dominant;
    }

    public String getImageUrl_low() {
        return imageUrl_low;
    }

    public String getwww() {
        return www;
    }
}
