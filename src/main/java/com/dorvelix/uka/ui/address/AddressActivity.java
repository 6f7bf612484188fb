/*
 * Lets the user pick a province and city on a map and returns them as a text result. initData
 * builds the map, a periodic location client and the marker style, and starts location only once
 * the fine-location permission is held. LocationReceiver then feeds each usable result into the
 * located fields and centres the map on the first one. Dragging the map reverse-geocodes its new
 * centre, and the search button geocodes the typed city and address to move the map; both paths
 * write the shared latitude and longitude fields, and the reverse-geocode path also sets province,
 * city and fullAddress. The title bar's right text saves province and city to UserSession and
 * finishes with fullAddress.
 */
package com.dorvelix.uka.ui.address;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONObject;

/**
 * @Style :地址选择
 */
public class AddressActivity extends BaseActivity {
    @Bind(R.id.mMapView)
    TextureMapView mMapView;
    /**
     * Created in initData and started either there or from onRequestPermissionsResult; onDestroy
     * stops it only if it was created.
     */
    LocationClient locationClient;
    private BaiduMap baiduMap;
    @Bind(R.id.iv_current_poi)
    ImageView ivCurrentPoi;
    @Bind(R.id.imgs_datouzheng)
    ImageView imgsDatouzheng;
    @Bind(R.id.tv_search_city)
    EditText tvSearchCity;
    @Bind(R.id.et_search_address)
    EditText etSearchAddress;
    private String province="";//用户所在省
    private String city="";//用户所在市
    /**
     * Province followed by city with no separator; this string is handed back as the result, and
     * an empty value blocks the confirm action in onClick.
     */
    private String fullAddress = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Province plus city from the latest usable location result; the current-location icon copies
     * it into fullAddress so the user can return to where they are.
     */
    private String locatedAddress = "";
    private double locatedLatitude = 0.0;//地图最初定位的纬度
    private double locatedLongitude = 0.0;//地图最初定位的经度
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * Registered with locationClient in initData; as an inner class it writes this activity's
     * fields directly.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Cleared by the first usable location result, so only that one recentres the map and fills
     * the city box; later results just move the location marker.
     */
    private boolean firstLocation = true;
    /**
     * Shared by both lookup directions; its answers arrive through the listener set in
     * initListeners, and onDestroy destroys it.
     */
    GeoCoder geoCoder = GeoCoder.newInstance();
    public static final int PERMISSION_REQUEST_CODE = 0x7B;//123
    public static final String FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String COARSE_LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * Both are requested together, but initData checks only the fine permission before deciding
     * whether to ask.
     */
    private static final String[] LOCATION_PERMISSIONS = {FINE_LOCATION_PERMISSION, COARSE_LOCATION_PERMISSION};
    @Override
    protected void initData() {
        // Every later map call in this class goes through baiduMap.
        baiduMap = mMapView.getMap();
        try {
            // Relies on the map view's second child being the zoom control; any exception from
            // this layout probe is caught and printed so the rest of setup still runs.
            View child = mMapView.getChildAt(1);//找到缩放按钮的父布局
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) { //隐藏缩放按钮
                child.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);//注册监听函数
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true); // 打开gps
        mOption.setCoorType("bd09ll"); // 设置坐标类型bd09ll
        mOption.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // With a 30 000 ms interval the running client reports every 30 seconds, so
        // LocationReceiver is called repeatedly, not once.
        mOption.setScanSpan(30 * 1000); //定位间隔，单位毫秒
        mOption.setAddrType("all");//返回的定位结果包含地址信息
        locationClient.setLocOption(mOption);
        // Draws the location marker with the mipmap icon and the two accuracy-circle colours
        // above; its position comes later from setMyLocationData.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.mipmap.k),
                accuracyCircleFillColor, accuracyCircleStrokeColor));
        //权限的判断
        if (ContextCompat.checkSelfPermission(AddressActivity.this, FINE_LOCATION_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions exists only from API 23; the answer arrives in
            // onRequestPermissionsResult, which starts the client.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE);
            }
        } else {
            // Permission is already held, so location updates start at once.
            locationClient.start();
        }
        // 隐藏地图上的缩放控件
        mMapView.showZoomControls(false);
        // 设置百度地图上的指南针
        baiduMap.getUiSettings().setCompassEnabled(true);
        //获取缓存的用户定位，设置地图状态
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(UserSession.getLocationDouble(mContext, "user_loc_lat"), UserSession.getLocationDouble(mContext, "user_loc_lon"))).zoom(17).build());
        // Centres the map at zoom 17 on the coordinates cached in UserSession, so it shows the
        // last saved place until the first location result recentres it.
        baiduMap.setMapStatus(status);
        // Seeds province, city and fullAddress from the saved session values, so confirming
        // without moving the map returns the stored region; saved province P and city C give
        // fullAddress "PC".
        fullAddress = (province = UserSession.getUserProvince(mContext))+(city = UserSession.getUserCity(mContext));
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initViews() {
        setTitleMode("地址", false);
        // The city box starts with the saved city; the first location result replaces it.
        tvSearchCity.setText(UserSession.getUserCity(mContext));
    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {

    }

    @Override
    protected void handleError(String url, String msg, JSONObject response) {

    }

    @Override
    protected void initListeners() {
        // On every touch the city box is made editable; returning false lets the EditText still
        // handle the event normally.
        tvSearchCity.setOnTouchListener((v, event) -> {
            tvSearchCity.setFocusableInTouchMode(true);
            return false;
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reads the centre from the map's status once a change has finished, so only the
                // final position of a move is looked up.
                LatLng ll = baiduMap.getMapStatus().target;
                latitude = ll.latitude;
                longitude = ll.longitude;
                // Without a network only a toast is shown; latitude and longitude are already
                // updated but province, city and fullAddress keep their previous values.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    PopupHelper.showShortToast(mContext,"网络异常！请检查您的网络连接。");
                } else {
                    reverseGeocode(new LatLng(ll.latitude, ll.longitude));
                }

            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                                                   /**
                                                    * 反地理编码查询结果回调函数
                                                    *
                                                    * @param result  反地理编码查询结果
                                                    */
                                                   @Override
                                                   public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                                       // A null result or any error code leaves province,
                                                       // city and fullAddress as they were.
                                                       if (result == null
                                                               || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                                           //没有检测到结果
                                                           Toast.makeText(AddressActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                                                       } else {
                                                           Log.e("latlngToAddress-->", "---" + result.getAddressDetail().countryName + "---" + result.getAddressDetail().province + "---" + result.getAddressDetail().city + "---" + result.getAddressDetail().district + "---" + result.getAddressDetail().street + "---" + result.getAddressDetail().streetNumber + "---" + result.getSematicDescription());
                                                           // Only province and city are kept; district, street
                                                           // and the description are only logged. This pair is
                                                           // what the confirm action returns.
                                                           fullAddress = result.getAddressDetail().province + result.getAddressDetail().city ;
                                                           province = result.getAddressDetail().province ;
                                                           city = result.getAddressDetail().city ;
                                                       }

                                                   }

                                                   /**
                                                    * 地理编码查询结果回调函数
                                                    *
                                                    * @param result  地理编码查询结果
                                                    */
                                                   @Override
                                                   public void onGetGeoCodeResult(GeoCodeResult result) {
                                                       if (result == null
                                                               || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                                           //没有检测到结果
                                                           Toast.makeText(AddressActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                                                       } else {
                                                           // A found address only moves the map at zoom 17;
                                                           // province and city are not set in this callback.
                                                           latitude = result.getLocation().latitude;
                                                           longitude = result.getLocation().longitude;
                                                           LatLng ll = new LatLng(latitude, longitude);
                                                           MapStatus.Builder builder = new MapStatus.Builder();
                                                           builder.target(ll).zoom(17.0f);
                                                           baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                                       }

                                                   }
                                               }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    // 将经纬度转换为地址
    private void reverseGeocode(LatLng ll) {
        // Asynchronous: the answer comes to onGetReverseGeoCodeResult, not back to the caller.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll));
    }

    //将地址转换为经纬度
    private void geocodeAddress(String city, String address) {
        // Also asynchronous; the answer reaches onGetGeoCodeResult. The caller passes the city box
        // text as city and the address box text as address.
        geoCoder.geocode(new GeoCodeOption()
                .city(city)
                .address(address));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result, the fine-location permission by LOCATION_PERMISSIONS
                // order, decides; an empty array, as when the request is interrupted, counts as
                // refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationClient != null) {
                        locationClient.start();
                    }
                } else {
                    // On refusal the user is sent to the app settings and this screen closes, so
                    // no address can be picked here without the permission.
                    PopupHelper.showShortToast(mContext,"没有权限!");
                    IntentNavigator.openAppSettings(mContext);
                    finish();
                }
                break;
        }
    }


    @OnClick({R.id.iv_current_poi, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_current_poi:
                // Returns the selection to the last usable location result; if none has arrived
                // yet these are the initial empty string and 0.0, 0.0, so confirming then shows
                // the not-located toast.
                fullAddress = locatedAddress;
                latitude = locatedLatitude;
                longitude = locatedLongitude;
                LatLng ll = new LatLng(locatedLatitude, locatedLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.btn_search:
                // Checks run in order: network, then city, then address; the first that fails
                // shows its toast and no lookup is sent.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    PopupHelper.showShortToast(mContext,"网络异常！请检查您的网络连接。");
                } else if (TextUtils.isEmpty(tvSearchCity.getText().toString())) {
                    PopupHelper.showShortToast(mContext,"请输入城市！");
                } else if (TextUtils.isEmpty(etSearchAddress.getText().toString())) {
                    PopupHelper.showShortToast(mContext,"请输入详细地址");
                } else {
                    geocodeAddress(tvSearchCity.getText().toString(), etSearchAddress.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title bar's right text view acts as confirm here; other clicks are left to
        // BaseActivity through super.
        if (v == getRightTextView()) {
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                PopupHelper.showShortToast(mContext,"网络异常！请检查您的网络连接。");
            } else if (TextUtils.isEmpty(fullAddress)) {
                PopupHelper.showShortToast(mContext,"未定位成功");
            } else {
                // Saves the chosen province and city before returning fullAddress, so the next
                // opening of this screen seeds from them in initData.
                UserSession.setUserProvince(mContext,province);
                UserSession.setUserCity(mContext,city);
                IntentNavigator.setResultAndFinish(mContext,fullAddress);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All teardown steps share one try, so an exception skips the steps after it but does not
        // crash the activity.
        try {
            if (locationClient != null) {
                locationClient.stop();
            }
            geoCoder.destroy();
            baiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            // Nulling mMapView makes LocationReceiver ignore any result that still arrives.
            mMapView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each periodic result from locationClient and updates the located fields and marker;
     * it needs baiduMap and the views, which the mMapView check guards.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && mMapView != null) {
                int errorCode = bdLocation.getLocType();
                // Network failures show a toast and change nothing.
                if (errorCode == BDLocation.TypeNetWorkException ||
                        errorCode == BDLocation.TypeOffLineLocationNetworkFail) {
                    PopupHelper.showShortToast(mContext,"网络异常！请检查您的网络连接。");
                    return;
                }
                // Any other code but a GPS, network, offline or cached fix is a failed fix with no
                // position or region, so it is dropped and the last good fix is kept too.
                if (errorCode != BDLocation.TypeGpsLocation && errorCode != BDLocation.TypeNetWorkLocation
                        && errorCode != BDLocation.TypeOffLineLocation && errorCode != BDLocation.TypeCacheLocation) {
                    return;
                }
                // Stored for the current-location icon; unlike province and city, these update on
                // every usable result.
                locatedAddress = bdLocation.getProvince() + bdLocation.getCity();
                locatedLatitude = bdLocation.getLatitude();
                locatedLongitude = bdLocation.getLongitude();
                Log.e("onReceiveLocation: ", locatedLatitude + "___" + locatedLongitude);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(0)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                // Moves the location marker on each result; the map view itself is recentred only
                // for the first.
                baiduMap.setMyLocationData(locData);
                if (firstLocation) {
                    firstLocation = false;
                    // The first result overwrites province, city and the city box, so a later
                    // confirm or search starts from the located city.
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    tvSearchCity.setText(bdLocation.getCity());
                    LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(17.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }
    }
}
