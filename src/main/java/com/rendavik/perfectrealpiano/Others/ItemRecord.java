package com.rendavik.perfectrealpiano.Others;

/**
 * One individual record item, consisting of a timestamp and an ID representing
 * the key number that was hit.
 * 
 */
public class ItemRecord {
	// Some constant final vars, used for initialization via the constructor
	/** This is the number of the key that was hit. */
	public final int id;
	/** This is the time stamp of the hit, in hundredths of a second from the recording's start */
	public final long time;

	/**
	 * Both fields are final, so a record cannot change once it is created.
	 */
	public ItemRecord(int id, long time) {
		this.id = id;
		this.time = time;
	}
}
