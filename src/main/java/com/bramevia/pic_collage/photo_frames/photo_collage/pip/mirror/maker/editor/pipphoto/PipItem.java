package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

/**
 * One PIP frame: the frame picture (drawn over the photo), the mask that shapes the photo, and the
 * thumbnail, each either a built-in drawable or a downloaded file. isResource tells which.
 */
public class PipItem {

    /**
     * One flag serves the frame, the thumbnail and the path setters. Each setter that takes
     * isResource overwrites it, so the last call decides.
     */
    private boolean resource;
    private int pipResource;
    private int maskResource;
    private int thumbResource;
    /** File of a downloaded frame picture, under Pictures/Photo Editor/pip/.frame/. */
    public String framePath;
    private String maskPath;
    private String thumbPath;

    public boolean isResource() {
        return resource;
    }

    public void setPipResource(boolean isResource, int resId) {
        this.resource = isResource;
        this.pipResource = resId;
    }

    public int getPipResource() {
        return pipResource;
    }

    /**
     * The mask setters leave the flag unchanged.
     */
    public void setMaskResource(int resId) {
        this.maskResource = resId;
    }

    public int getMaskResource() {
        return maskResource;
    }

    public void setThumbResource(boolean isResource, int resId) {
        this.resource = isResource;
        this.thumbResource = resId;
    }

    public int getThumbResource() {
        return thumbResource;
    }

    public void setPipPath(boolean isResource, String path) {
        this.resource = isResource;
        this.framePath = path;
    }

    public String getPipPath() {
        return framePath;
    }

    public void setMaskPath(String path) {
        this.maskPath = path;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setThumbPath(boolean isResource, String path) {
        this.resource = isResource;
        this.thumbPath = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
