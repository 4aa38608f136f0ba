/*
 * A plain holder for every value of one lighting theme, with one public field per Themes column
 * and the six colour columns packed into colors. It is Serializable, so a whole theme can travel
 * in an Intent extra or a Bundle. Its field types, String and int[] included, serialize without
 * extra code.
 */
package models;

import java.io.Serializable;

/** One lighting theme: a row of the Themes table, or a new theme handed to the editor. */
public class ThemeConfig implements Serializable {
    public int id;
    public String title;
    public int speed;
    public int size;
    /**
     * These are stored in the cornerTop and cornerBottom columns.
     */
    public int top;
    public int bottom;
    public int[] colors;
    public String shape;
    public int background;
    public String backgroundColor;
    public String backgroundLink;
    public int notchTop;
    public int notchBottom;
    public int notchHeight;
    public int notchRadiusBottom;
    public int notchRadiusTop;
    /**
     * This is a boolean here but the INTEGER column notchCheck in the table, so every read and
     * write converts it.
     */
    public boolean checkNotch;
    public int holeX;
    public int holeY;
    public int holeRadius;
    public int holeRadiusY;
    public int holeCorner;
    /**
     * holeSharp holds the holeShape column. LightRenderer draws only "circle" and "round" and
     * draws nothing for any other value.
     */
    public String holeSharp;
    public int infilityWidth;
    public int infilityHeight;
    public int infilityRadius;
    public int infilityRadiusB;
    public String infilitySharp;

    /**
     * The parameters follow the column order of CREATE_THEMES, with colors standing for color1 to
     * color6. notchRadiusBottom comes before notchRadiusTop here as well, which is the reverse of
     * setNotchLayout.
     */
    public ThemeConfig(int id, String title, int speed, int size, int top, int bottom, int[] colors, String shape,
                       int background, String backgroundColor, String backgroundLink, int notchTop, int notchBottom,
                       int notchHeight, int notchRadiusBottom, int notchRadiusTop, boolean checkNotch, int holeX,
                       int holeY, int holeRadius, int holeRadiusY, int holeCorner, String holeSharp, int infilityWidth,
                       int infilityHeight, int infilityRadius, int infilityRadiusB, String infilitySharp) {
        this.id = id;
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.top = top;
        this.bottom = bottom;
        this.colors = colors;
        this.shape = shape;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.backgroundLink = backgroundLink;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.checkNotch = checkNotch;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadius = holeRadius;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeSharp = holeSharp;
        this.infilityWidth = infilityWidth;
        this.infilityHeight = infilityHeight;
        this.infilityRadius = infilityRadius;
        this.infilityRadiusB = infilityRadiusB;
        this.infilitySharp = infilitySharp;
    }
}
