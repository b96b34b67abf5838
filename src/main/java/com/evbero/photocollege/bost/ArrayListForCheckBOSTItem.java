/*
 * Holds one item's data for the grid adapters: two Integer values, drawableOrignal and
 * drawableThumb, a Boolean type flag and a String ID, each behind a plain getter and setter. It
 * extends raw ArrayList, but none of its own members use the list storage.
 */
package com.evbero.photocollege.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTItem extends ArrayList {
    Integer  drawableOrignal;
    Integer drawableThumb;
    Boolean type;
    String ID;

    public Integer getDrawableOrignal() {
        return drawableOrignal;
    }

    public void setDrawableOrignal(Integer drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }

    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

}
