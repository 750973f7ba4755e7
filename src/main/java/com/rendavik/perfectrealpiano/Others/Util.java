package com.rendavik.perfectrealpiano.Others;

/**
 * This utility class holds a few static values that need application wide
 * access.
 * 
 */
public class Util {
	/**
	 * The temporary background image file name.
	 */
	public static final String TEMP_FILE_NAME = "tempBackgroung.jpg";

	/**
	 * Shared static value, zero until some code assigns it.
	 */
	public static int width;
}
