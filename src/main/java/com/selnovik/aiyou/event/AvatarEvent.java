package com.selnovik.aiyou.event;

/**
 * Posted when the user's avatar changes; image is the new picture (empty after logout).
 */
public class AvatarEvent {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
