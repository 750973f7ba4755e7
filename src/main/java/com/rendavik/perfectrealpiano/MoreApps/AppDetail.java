/*
 * Plain data holder for one app entry: a name, a package name and two URL strings (thumbnail and
 * banner). It is filled either all at once by the four-argument constructor or field by field
 * through setters after the empty constructor.
 */
package com.rendavik.perfectrealpiano.MoreApps;

public class AppDetail {
	private String Appname;
	private String thumbnailUrl;
	private String PackageName;
	private String bannerurl;

	public AppDetail() {
	}

	/**
	 * The arguments are stored as given with no checks, so null values pass straight through to
	 * the getters.
	 */
	public AppDetail(String name, String thumbnailUrl, String PackageName,
			String bannerurl) {
		this.Appname = name;
		this.thumbnailUrl = thumbnailUrl;
		this.PackageName = PackageName;
		this.bannerurl = bannerurl;
	}

	public String getAppname() {
		return Appname;
	}

	public void setAppname(String name) {
		this.Appname = name;
	}

	public String getBannerurl() {
		return bannerurl;
	}

	public String getThumbnailUrl() {
		return this.thumbnailUrl;
	}

	public void setBannerurl(String Bannerurl) {
		this.bannerurl = Bannerurl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String PackageName) {
		this.PackageName = PackageName;
	}

}
