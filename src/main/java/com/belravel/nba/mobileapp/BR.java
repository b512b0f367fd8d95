package com.belravel.nba.mobileapp;

/**
 * Ids of the variables the binding layouts declare, as DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int stat = 2;
    public static final int statSection = 3;
    public static final int slide = 4;
    public static final int style = 5;
    public static final int team = 6;
    public static final int page = 7;
    public static final int point = 8;
    public static final int player = 9;
}
