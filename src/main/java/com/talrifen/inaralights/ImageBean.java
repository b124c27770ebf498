/*
 * Holds a single Integer image reference, which stays null until setImagePath is called.
 */
package com.talrifen.inaralights;

public class ImageBean {

    private Integer imagePath;

    public void setImagePath(Integer imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getImagePath() {
        return imagePath;
    }
}
