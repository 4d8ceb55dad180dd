/*
 * Holds the text of one feed item as plain fields with setters and getters; the grid tests show
 * which field each screen receives.
 */
package com.eltavan;

/**
 * One feed item, as NamesParser3campukhmeraboxsong reads it from an <item> element.
 */
public class Item {

	private String id;
	private String title;
	private String desc;
	/**
	 * Filled from the item's pubDate element; the grid tests pass this text on as the "textid"
	 * address that a tapped cell opens.
	 */
	private String pubdate;
	/**
	 * The item's link; the grid tests pass it on as the screen's "url" picture.
	 */
	private String link;
	private String ref;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setref(String ref) {
		this.ref = ref;
	}
}
