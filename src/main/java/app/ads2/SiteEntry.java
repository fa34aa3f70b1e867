/*
 * Immutable value holding a site's name, url, title, description and icon resource, all set once
 * by the constructor.
 */
package app.ads2;

public final class SiteEntry {

	public final String name;
	public final String url;
	public final String title;
	public final String description;
	/**
	 * Boxed Integer, so the icon may be left null.
	 */
	public final Integer iconRes;

	public SiteEntry(String name, String url, String title, String description, Integer iconRes) {
		this.name = name;
		this.url = url;
		this.title = title;
		this.description = description;
		this.iconRes = iconRes;
	}
}
