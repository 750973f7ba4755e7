/*
 * Holds the title and text shown in one settings list row.
 */
package com.rendavik.perfectrealpiano.Activity;

class ItemAdapter
{
	public String primary;
	public String secondary;
	
	public ItemAdapter(String title, String text)
	{
		this.primary = title;
		this.secondary = text;
	}
}
