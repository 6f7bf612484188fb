// Stand-in for the Baidu Map SDK GeoCoder: the online geocoding service can't be had here, so it looks
// up a small table of real cities. geocode answers the centre of the city named in the option (the
// street part of the address can't be resolved without the real service); reverseGeoCode answers the
// province and city of the nearest table city within RADIUS_KM, and RESULT_NOT_FOUND beyond it.
// Answers are delivered on the main thread like the SDK's.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private static final double RADIUS_KM = 60;

    /** Name, province, centre latitude and longitude (bd09ll, approximate). */
    private static final Object[][] CITIES = {
            {"北京市", "北京市", 39.915, 116.404},
            {"上海市", "上海市", 31.230, 121.474},
            {"天津市", "天津市", 39.084, 117.201},
            {"重庆市", "重庆市", 29.563, 106.551},
            {"广州市", "广东省", 23.129, 113.264},
            {"深圳市", "广东省", 22.543, 114.058},
            {"杭州市", "浙江省", 30.274, 120.155},
            {"南京市", "江苏省", 32.060, 118.797},
            {"武汉市", "湖北省", 30.593, 114.305},
            {"成都市", "四川省", 30.573, 104.066},
            {"西安市", "陕西省", 34.342, 108.940},
            {"长沙市", "湖南省", 28.228, 112.939},
            {"郑州市", "河南省", 34.747, 113.625},
            {"沈阳市", "辽宁省", 41.806, 123.432},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Object[] nearest = null;
        double best = RADIUS_KM;
        for (Object[] c : CITIES) {
            double d = distanceKm(option.location, (double) c[2], (double) c[3]);
            if (d <= best) {
                best = d;
                nearest = c;
            }
        }
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.countryName = "中国";
            detail.province = (String) nearest[1];
            detail.city = (String) nearest[0];
            result.addressDetail = detail;
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        String city = option.city == null ? "" : option.city.trim();
        for (Object[] c : CITIES) {
            if (c[0].equals(city) || c[0].equals(city + "市")) {
                result.location = new LatLng((double) c[2], (double) c[3]);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Great-circle distance in km from the point to a table city's centre. */
    private static double distanceKm(LatLng p, double lat, double lon) {
        double dLat = Math.toRadians(lat - p.latitude);
        double dLon = Math.toRadians(lon - p.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(p.latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Drops the listener, so answers still queued are not delivered. */
    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
