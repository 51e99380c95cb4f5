package app.stickers;

public class StickerItem
{
	/**
	 * Both fields stay null until the setters run; the config loader sets both per entry.
	 */
	String id, url;
	//Returns url
	public String getUrl() { return url; }
	//Set id
	public void setId(String id) { this.id = id; }
	// Set url
	public void setUrl(String url) { this.url = url; }
}
