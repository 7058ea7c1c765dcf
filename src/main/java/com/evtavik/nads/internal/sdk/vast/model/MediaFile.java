/*
 * Holds one media file entry: its delivery, type, pixel size and URL. width and height are
 * primitives and read 0 until set, while the string fields stay null until set. toString lists all
 * five fields and serves only for display.
 */
package com.evtavik.nads.internal.sdk.vast.model;

public class MediaFile {
	private String delivery;
    private String type;
    private int width;
    private int height;
    private String url;
    
	public String getDelivery() {
		return delivery;
	}
	
	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}
	
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
	@Override
    public String toString() {
        return "MediaFile{" +
        		"delivery='" + this.delivery + '\'' +
        		", type='" + this.type + '\'' +
                ", width=" + this.width +
                ", height=" + this.height +
                ", url='" + this.url + '\'' +
                '}';
    }
}
