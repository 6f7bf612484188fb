// Stand-in for the Baidu Location SDK fix (BDLocation): type code, position and region.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationNetworkFail = 67;
    public static final int TypeNetWorkLocation = 161;

    /**
     * Nothing sets these fields, so every getter gives 0 or null; the SDK class has setters for
     * them.
     */
    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String province;
    private String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
