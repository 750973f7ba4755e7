package com.rendavik.perfectrealpiano.Others;

/**
 * The individual information about a stored track record
 * 
 */
public class ItemAlbum {
	/**
	 * name and duration come from the second and third lines of a track file.
	 */
	public String name, duration;

	/** this track records absolute path in the android file system */
	public String path;
}
