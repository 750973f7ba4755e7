package com.example.app_advertise.Intertial.modelclass;

/**
 * An entry of the list that AlldataAdaprter's second constructor takes; nothing reads its members.
 */
public class AllDataModelClass {
}
