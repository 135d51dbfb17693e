/*
 * Shared string constants. Each key constant holds a string equal to its own name, so no two of
 * them collide. BASE_URL_EXTENDED is different: it is a relative path with no scheme or host.
 */
package com.talvimex.bazaar.utility;

public class Constants
{
    public static  final  String USER_ID = "USER_ID";
    public static  final  String TOKEN_ID = "TOKEN_ID";
    public static  final  String DEVICE_ID = "DEVICE_ID";
    public static  final  String TYPE = "TYPE";
    public static  final  String NAME = "NAME";
    public  static  final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public  static  final String CUSTOMER_MOBILE = "CUSTOMER_MOBILE";
    public  static  final String CUSTOMER_ADDRESS = "CUSTOMER_ADDRESS";
    public  static  final String CUSTOMER_PAYMENT_STATUS = "CUSTOMER_PAYMENT_STATUS";

    public  static  final String CUSTOMER_ID = "CUSTOMER_ID";
    public  static  final String AREA_ID = "AREA_ID";


    public  static  final  String BASE_URL_EXTENDED = "appdata/backendappjsondata.php";
}
