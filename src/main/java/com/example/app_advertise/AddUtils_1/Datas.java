package com.example.app_advertise.AddUtils_1;

/**
 * How the exit dialog was left: by its Yes button or by back.
 */
public class Datas {
    public static boolean is_from_dialog_back = false;
    public static boolean is_from_back = false;
}
