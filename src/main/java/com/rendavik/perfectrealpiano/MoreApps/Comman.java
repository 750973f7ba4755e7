/*
 * Static state shared across the process: five separate AppDetail lists, each created empty when
 * the class loads, plus two strings.
 */
package com.rendavik.perfectrealpiano.MoreApps;

import java.util.ArrayList;

public class Comman {

	/**
	 * Has no initializer, so it stays null until assigned.
	 */
	public static String flag;

	public static ArrayList<AppDetail> appDetailList = new ArrayList<AppDetail>();
	public static ArrayList<AppDetail> hotlink = new ArrayList<AppDetail>();
	public static ArrayList<AppDetail> acwise = new ArrayList<AppDetail>();
	public static ArrayList<AppDetail> cross = new ArrayList<AppDetail>();
	public static ArrayList<AppDetail> main = new ArrayList<AppDetail>();

	public static String click = "";
}
