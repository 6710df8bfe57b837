/*
 * Shows a map with the user's live position and a destination passed in the starting intent, and
 * compares driving, transit and walking times to it. The first location fix centres the map and
 * starts a reverse geocode. Its result yields the city name, pins the destination and starts a
 * chained search: driving, then walking, then transit. Each callback writes the first route's
 * duration onto its button and starts the next search. The flags chainSearch and showRouteOverlay
 * carry the chain's state between callbacks, so no route is drawn and failure toasts stay silent
 * until the chain ends. After that, a mode button clears the map, re-pins the destination and
 * reruns one search.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.CoordinatesBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.util.DrivingRouteOverlay;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.Navigator;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.WalkingRouteOverlay;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mall_map)
public class MallMapActivity extends BaseInjectActivity implements BaiduMap.OnMapStatusChangeListener, OnGetRoutePlanResultListener,
        OnGetGeoCoderResultListener {
    /**
     * Key of the intent extra, which must hold a Serializable CoordinatesBean; without it
     * destination stays null and no route search ever starts.
     */
    final public static String EXTRA_COORDINATES = "intent_coordinates";
    final String TAG = getClass().getSimpleName();

    private CustomDialog customDialog;

    /**
     * Set from the reverse geocode result; the transit search is skipped while it is null or
     * empty, because that search needs a city.
     */
    String city = null;
    final String noResultMessage = "抱歉，未找到结果";

    enum TravelMode{Car, Bus, Walk};
    private enum PointType{CurrentPoint, TargetPoint}

    @ViewById(R.id.bmapView)
    public MapView mapView;
    LocationClient locationClient;
    public MapLocationListener locationListener = null;
    BaiduMap baiduMap = null;
    UiSettings uiSettings = null;

    /**
     * True until the first fix is handled, so the map is centred and the reverse geocode is sent
     * only once, although fixes keep arriving every second.
     */
    boolean isFirstLocation = true;
    /**
     * Not changed in the shown code; the three overlay subclasses read it to decide whether start
     * and end icons are returned.
     */
    boolean showMarkers = true;

    /**
     * Filled from the intent extra; every search, marker and centring call reads it.
     */
    CoordinatesBean destination = null;
    RoutePlanSearch routePlanSearch = null;
    /**
     * Latest fix, overwritten on every location update; each search uses whatever value it holds
     * when that search starts.
     */
    LatLng currentLocation = null;
    GeoCoder geoCoder = null;
    AlertDialog alertDialog = null;
    /**
     * Divisor for route durations, which come in seconds.
     */
    final double secondsPerMinute = 60.0;

    /**
     * Kept false while the initial chain runs, so those results only fill in durations; set true
     * afterwards, so a bus or walk button press draws its route.
     */
    boolean showRouteOverlay = false;       //是否显示路线覆盖物
    /**
     * True from the reverse geocode until the transit callback; while it is true, each route
     * callback mutes its failure toast and starts the next search.
     */
    boolean chainSearch = false;            //是否为连续搜
    /**
     * These three flags gate the mode buttons: a button reruns its search only if its last search
     * found a route.
     */
    boolean hasCarRoute = false;            //是否有驾车线路
    boolean hasBusRoute = false;            //是否有公交线路
    boolean hasWalkRoute = false;           //是否有步行线路

    @ViewById(R.id.button1)
    ImageButton switchPointButton;
    TravelMode travelMode;
    @ViewById(R.id.btn_car)
    Button carButton;
    @ViewById(R.id.btn_bus)
    Button busButton;
    @ViewById(R.id.btn_walk)
    Button walkButton;
    @ViewById(R.id.back)
    LinearLayout backLayout;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Where the switch button pans next; it starts at TargetPoint, so the first press pans to the
     * user's own position.
     */
    PointType pointType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here and again at the end of the chain; the chain itself is started by the reverse
        // geocode, not here.
        chainSearch = false;
        showRouteOverlay = false;

        // Both searchers must exist before the first fix is handled, because that fix sends the
        // reverse geocode whose callback starts the route searches.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Car is the mode selected when the chain begins.
        travelMode = TravelMode.Car;
        pointType = PointType.TargetPoint;
    }

    @AfterViews
    public void afterViews() {
        // Fixes reach this activity only through the listener registered in onResume, which runs
        // later, so destination is already loaded when the first fix is handled.
        hideTitle();
        initMap();
        loadDestination();
    }

    @Override
    protected void onDestroy() {
        // Releases the searchers and stops location updates; mapView is set to null afterwards,
        // and the listener ignores any fix that still arrives.
        routePlanSearch.destroy();
        geoCoder.destroy();
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * First link of the chain. A failure clears hasCarRoute and shows a toast only outside the
     * chain, and an ambiguous-address error returns before the chain goes on. On success, the
     * first route's duration goes on the car button, and the route is drawn only when
     * showRouteOverlay is set. With chainSearch set, the walking search follows, still without an
     * overlay.
     */
    @UiThread
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        DebugLog.debug(TAG, "--onGetDrivingRouteResult()--");
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
            hasCarRoute = false;
            if (!chainSearch){
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
            }
            DebugLog.debug(TAG, "no result");
        }
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            hasCarRoute = true;
            List<DrivingRouteLine> routeLines = result.getRouteLines();
            if (routeLines == null || routeLines.isEmpty()){
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first route line is used, both for the button text and for the overlay.
            DrivingRouteLine route = routeLines.get(0);
            carButton.setText(formatDuration(route.getDuration()));
            if (showRouteOverlay) {
                DrivingOverlay overlay = new DrivingOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(route);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
        if (chainSearch) {
            showRouteOverlay = false;
            searchWalking();
        }
    }

    /**
     * Last link of the chain. Whatever the result, it leaves chainSearch false and
     * showRouteOverlay true, so later button presses draw their routes and show failure toasts.
     * Unlike the driving and walking callbacks, it has no early return for an ambiguous address.
     */
    @UiThread
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        DebugLog.debug(TAG, "--onGetTransitRouteResult()--");
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
            hasBusRoute = false;
            if (!chainSearch) {
                DebugLog.debug(TAG, "hint");
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
            }
            DebugLog.debug(TAG, "no result");
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            hasBusRoute = true;
            List<TransitRouteLine> routeLines = result.getRouteLines();
            if (routeLines == null || routeLines.isEmpty()){
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
                // The flags are reset here as well, because this return skips the reset at the end
                // of the method.
                chainSearch = false;
                showRouteOverlay = true;
                return;
            }
            TransitRouteLine route = routeLines.get(0);
            busButton.setText(formatDuration(route.getDuration()));
            if (showRouteOverlay) {
                TransitOverlay overlay = new TransitOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(route);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
        chainSearch = false;
        showRouteOverlay = true;
    }

    /**
     * Middle link of the chain, handled the same way as driving, except that with chainSearch set
     * it hands on to the transit search.
     */
    @UiThread
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        DebugLog.debug(TAG, "--onGetWalkingRouteResult()--");
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
            hasWalkRoute = false;
            if (!chainSearch) {
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
            }
            DebugLog.debug(TAG, "no result");
        }
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            hasWalkRoute = true;
            List<WalkingRouteLine> routeLines = result.getRouteLines();
            if (routeLines == null || routeLines.isEmpty()){
                Toast.makeText(mContext, noResultMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            WalkingRouteLine route = routeLines.get(0);
            walkButton.setText(formatDuration(route.getDuration()));
            if (showRouteOverlay) {
                WalkingOverlay overlay = new WalkingOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(route);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
        if (chainSearch) {
            showRouteOverlay = false;
            searchTransit();
        }
    }

    /**
     * Only driving, transit and walking searches are sent, so these callbacks have nothing to
     * handle.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    /**
     * Supplies this screen's start and end icons for a driving route, or null for each when
     * showMarkers is false.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {
        public DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start_point);
            else
                return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_taget_point);
            else
                return null;
        }
    }

    /**
     * Same start and end icons for walking routes.
     */
    private class WalkingOverlay extends WalkingRouteOverlay {
        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start_point);
            else
                return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_taget_point);
            else
                return null;
        }
    }

    /**
     * Same start and end icons for transit routes, here built on Navigator.
     */
    private class TransitOverlay extends Navigator {
        public TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start_point);
            else
                return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (showMarkers)
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_taget_point);
            else
                return null;
        }
    }

    /**
     * Only reverse geocodes are requested, so forward geocode results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Turns the address of the first fix into the city name that transit search needs, then starts
     * the chain. A failed lookup shows a toast. An address without "市" shows a toast and then a
     * dialog asking the user to allow location access.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            DebugLog.debug(TAG, "GetReverseGeoCode fail!!");
            Toast.makeText(mContext, "无法获取当前城市", Toast.LENGTH_LONG).show();
            return;
        }
        String address = reverseGeoCodeResult.getAddress();
        DebugLog.debug(TAG, "GetReverseGeoCodeResult=" + address);
        // The city is the text between the province and city suffixes. For example, "广东省广州市天河区"
        // splits into "广东" and "广州市天河区", then into "广州" and "天河区", giving "广州". A municipality such as
        // "北京市朝阳区" has no province, so its whole address is split at "市", giving "北京". An address
        // without the city suffix takes the else branch.
        if (!TextUtils.isEmpty(address) && address.contains("市")) {
            // Without "省", the whole address goes into the second slot, so the split at "市" below
            // works the same way in both cases.
            String[] strings = address.contains("省") ? address.split("省") : new String[]{"", address};
            // A part count other than two only shows a toast; parsing carries on with whatever the
            // split returned.
            if (strings.length != 2) {
                Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
            }
            strings = strings[1].split("市");
            if (strings.length != 2) {
                Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
            }
            city = strings[0];
            DebugLog.debug(TAG, "反地理编码结果：" + city);
            // The flags are set before selectTravelMode, so the driving callback runs in chain
            // mode, fills in durations only and draws nothing.
            chainSearch = true;
            showRouteOverlay = false;
            if (destination != null) addDestinationMarker(destination);
            selectTravelMode(TravelMode.Car);
        } else {
            Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
            customDialog = PermissionHelper.showConfirmDialog(this, "获取商家位置要求使用你的地理位置，请确保权限管理中允许位置信息，是否设置？");
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        DebugLog.debug(TAG, "start overlook=" + status.overlook + " rotate=" + status.rotate + " zoom=" + status.zoom);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        DebugLog.debug(TAG, "Finis overlook=" + status.overlook + " rotate=" + status.rotate + " zoom=" + status.zoom);
    }

    /**
     * Sets up a flat map at zoom 14 that shows the user's position with a custom icon, then starts
     * location updates.
     */
    private void initMap() {
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
        baiduMap.setMyLocationConfigeration(configuration);
        uiSettings = baiduMap.getUiSettings();
        // With tilt gestures off and an overlook of 0 set below, the map stays flat.
        uiSettings.setOverlookingGesturesEnabled(false);

        MapStatusUpdate update;
        MapStatus.Builder builder = new MapStatus.Builder();
        // Two separate animations: the first sets zero tilt, the second sets the zoom level.
        builder.overlook(0);
        update = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(update);

        MapStatus.Builder zoomBuilder = new MapStatus.Builder();
        zoomBuilder.zoom(14f);
        update = MapStatusUpdateFactory.newMapStatus(zoomBuilder.build());
        baiduMap.animateMapStatus(update);

        try {
            locationClient = new LocationClient(this);
            locationListener = new MapLocationListener();
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll is Baidu's latitude/longitude system, so fixes can be passed to the map and
            // searches as they arrive.
            option.setCoorType("bd09ll");
            // Requests a fix every 1000 ms. Only the first one starts the geocode; the rest keep
            // the position icon and currentLocation up to date.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            // Starting the client does not attach the listener; onResume registers it and onPause
            // removes it.
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves destination null when the extra is absent; otherwise the cast expects a
     * CoordinatesBean.
     */
    private void loadDestination() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra(EXTRA_COORDINATES);
        if (serializable == null) return;
        destination = (CoordinatesBean)serializable;
        DebugLog.debug(TAG,"经度："+destination.getLatitude() + " 纬度："+destination.getLongitude() +
                "  名称："+destination.getDestinationName() + "  地址："+destination.getDestinationAddress());
    }

    /**
     * Handles fixes only while registered, that is between onResume and onPause.
     */
    public class MapLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is null once onDestroy has run.
            if (location == null || mapView == null) {
                DebugLog.debug(TAG, "(location == null || mMapView == null)");
                return;
            }

            // The fix's radius becomes the accuracy circle and its direction the heading of the
            // position icon.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLocation) {
                isFirstLocation = false;
                // centerMap pans to the destination when one is set, and only otherwise to this
                // fix.
                centerMap(currentLocation);
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(currentLocation);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
        }

        public void handleLocation(BDLocation location){
        }
    }

    /**
     * Pins the destination and shows an info window at the pin with its name, its address and a
     * button handled by MapChooserClickListener.
     */
    private void addDestinationMarker(CoordinatesBean position) {
        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_taget_point);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(descriptor).zIndex(9).draggable(false);
        Marker pin = (Marker)baiduMap.addOverlay(options);

        View root = View.inflate(mContext, R.layout.layout_mall_location, null);
        TextView nameTextView = (TextView)root.findViewById(R.id.tv_name);
        nameTextView.setText(position.getDestinationName());
        TextView addressTextView = (TextView)root.findViewById(R.id.tv_address);
        addressTextView.setText(position.getDestinationAddress());

        Button button = root.findViewById(R.id.btn_native);
        button.setOnClickListener(new MapChooserClickListener(this));

        // 生成一个InfoWindow
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -24, mContext.getResources().getDisplayMetrics());
        // The offset is -24 dp converted to pixels, for example -48 at a density of 2.0, and
        // shifts the window vertically from the pin's position.
        InfoWindow infoWindow = new InfoWindow(root, pin.getPosition(), offset);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Removes the listener so no fixes are handled while paused, and closes both dialogs; onResume
     * registers the listener again.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        locationClient.unRegisterLocationListener(locationListener);
        dismissCustomDialog(customDialog);
        dismissCustomDialog(alertDialog);
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        locationClient.registerLocationListener(locationListener);
        super.onResume();
    }

    /**
     * The argument is used only when no destination is set; otherwise the map pans to the
     * destination. The zoom level is left unchanged.
     */
    public void centerMap(LatLng location) {
        LatLng destLocation;
        if (destination == null) {
            destLocation = new LatLng(location.latitude, location.longitude);
        } else {
            destLocation = new LatLng(destination.getLatitude(), destination.getLongitude());
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(destLocation);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Truncates seconds to whole minutes. For example, 3725 s gives 62 and "62分钟"; 10800 s gives
     * 180, which still shows minutes; 10860 s gives 181, the first value shown as over three
     * hours.
     */
    private String formatDuration(int duration){
        int minutes = (int)(duration / secondsPerMinute);
        if (minutes > 180) {
            return "大于3小时";
        }
        return String.valueOf(minutes) + "分钟";
    }

    /**
     * Only logs unless both a destination and a fix exist; the result arrives in
     * onGetDrivingRouteResult.
     */
    @UiThread
    public void searchDriving()
    {
        PlanNode current = null;
        PlanNode target = null;
        if (destination != null && currentLocation != null){
            current = PlanNode.withLocation(currentLocation);
            target = PlanNode.withLocation(new LatLng(destination.getLatitude(), destination.getLongitude()));
        }
        if (current != null && target != null) {
            DebugLog.debug(TAG, "启动驾车搜索");
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(current).to(target));
        } else {
            DebugLog.debug(TAG, "无法启动驾车搜索");
        }

    }

    /**
     * Also needs the city from the reverse geocode; when any input is missing, it shows a toast
     * instead of searching.
     */
    @UiThread
    public void searchTransit()
    {
        PlanNode start = null;
        PlanNode end = null;
        if (destination != null && currentLocation != null){
            start = PlanNode.withLocation(currentLocation);
            end = PlanNode.withLocation(new LatLng(destination.getLatitude(), destination.getLongitude()));
        }
        if (start != null && end != null && !TextUtils.isEmpty(city)) {
            DebugLog.debug(TAG, "启动公交搜索");
            routePlanSearch.transitSearch(new TransitRoutePlanOption().from(start).city(city).to(end));
        } else {
            DebugLog.debug(TAG, "无法启动公交搜索");
            Toast.makeText(mContext, "没有对应的公交线路", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same preconditions as driving; the result arrives in onGetWalkingRouteResult.
     */
    @UiThread
    public void searchWalking()
    {
        PlanNode start = null;
        PlanNode end = null;
        if (destination != null && currentLocation != null){
            start = PlanNode.withLocation(currentLocation);
            end = PlanNode.withLocation(new LatLng(destination.getLatitude(), destination.getLongitude()));
        }
        if (start != null && end != null) {
            DebugLog.debug(TAG, "启动行路搜索");
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(start).to(end));
        } else {
            DebugLog.debug(TAG, "无法启动行路搜索");
        }
    }

    /**
     * The switch button alternates the camera between the destination and the user's position;
     * each mode button acts only if its last search found a route.
     */
    @Click({R.id.back, R.id.btn_car, R.id.btn_bus, R.id.btn_walk, R.id.button1})
    public void onClick(View v) {
        LatLng target = null;
        switch (v.getId()) {
            case R.id.button1:
                if (pointType == PointType.CurrentPoint) {
                    DebugLog.debug(TAG, "change to TargetPoint");
                    pointType = PointType.TargetPoint;
                    // Without a destination, this falls back to the user's own position.
                    target = destination == null ? currentLocation : new LatLng(destination.getLatitude(), destination.getLongitude());
                } else if (pointType == PointType.TargetPoint) {
                    DebugLog.debug(TAG, "change to CurrentPoint");
                    pointType = PointType.CurrentPoint;
                    target = currentLocation;
                }

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(target);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.btn_bus:
                if (hasBusRoute) {
                    DebugLog.debug(TAG, "公交");
                    // Clearing removes the previous route together with the pin and its info
                    // window, which is why the destination is pinned again right after.
                    baiduMap.clear();
                    showRouteOverlay = true;
                    addDestinationMarker(destination);
                    selectTravelMode(TravelMode.Bus);
                } else {
                    Toast.makeText(mContext, noResultMessage, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_car:
                if (hasCarRoute) {
                    DebugLog.debug(TAG, "驾车");
                    baiduMap.clear();
                    // Reselecting car keeps overlays off, so the driving search only refreshes the
                    // car duration, and the map is panned back to the destination instead.
                    showRouteOverlay = false;
                    addDestinationMarker(destination);
                    selectTravelMode(TravelMode.Car);
                    centerMap(currentLocation);
                } else {
                    Toast.makeText(mContext, noResultMessage, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_walk:
                if (hasWalkRoute) {
                    DebugLog.debug(TAG, "走路");
                    baiduMap.clear();
                    showRouteOverlay = true;
                    addDestinationMarker(destination);
                    selectTravelMode(TravelMode.Walk);
                } else {
                    Toast.makeText(mContext, noResultMessage, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the chosen mode's button at full opacity, dims the other two to 0.6, and starts that
     * mode's search.
     */
    private void selectTravelMode(TravelMode mode) {
        travelMode = mode;
        switch (travelMode) {
            case Car:
                carButton.setAlpha(1.0f);
                busButton.setAlpha(0.6f);
                walkButton.setAlpha(0.6f);
                searchDriving();
                break;
            case Bus:
                carButton.setAlpha(0.6f);
                busButton.setAlpha(1.0f);
                walkButton.setAlpha(0.6f);
                searchTransit();
                break;
            case Walk:
                carButton.setAlpha(0.6f);
                busButton.setAlpha(0.6f);
                walkButton.setAlpha(1.0f);
                searchWalking();
                break;
            default:
                break;
        }
    }
}
