/*
 * Plain container for an album: text fields, a cover link and three separate PicData lists, with
 * no methods or parcelling.
 */
package com.calnedor.dfwc.model;

import java.util.List;

public class PhotoAlbum {
    public String title;
    public String summary;
    public String coverUrl;
    public String author;
    public List<PicData> photos;
    public String shareUrl;

    public List<PicData> thumbnails;
    public List<PicData> extraPhotos;
    public String footer;

}
