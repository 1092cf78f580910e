/*
 * Serializable record of one image's id, thumbnail and full path, and whether it is selected
 * (false by default).
 */
package com.selnovik.xuetang.forum;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
