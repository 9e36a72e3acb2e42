package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

/**
 * The pictures of the image preview rows of Treeadapter_pengyouquan, as drawable resource ids.
 */
public class ImageDataSource {
    public ArrayList<Integer> imageResources;

    public ImageDataSource(ArrayList<Integer> imageResources) {
        this.imageResources = imageResources;
    }

    public int getImageResource(int pos) {
        return imageResources.get(pos);
    }

    public int getCount() {
        return imageResources == null ? 0 : imageResources.size();
    }
}
