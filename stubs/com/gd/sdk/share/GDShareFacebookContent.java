// Stand-in for GDSDK's Facebook share content.
package com.gd.sdk.share;

public class GDShareFacebookContent {
	public String title, description, imageURL, linkUrl;

	public void setTitle(String title) { this.title = title; }
	public void setDescription(String description) { this.description = description; }
	public void setImageURL(String imageURL) { this.imageURL = imageURL; }
	public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
}
