// Stand-in for the Baidu location SDK (com.baidu.location): reports the device's last known position
// (from Android's LocationManager, which a test sets) with its address from Android's Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** Refuses until the user's privacy consent was passed in through setAgreePrivacy(true). */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("privacy agreement not accepted");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locateTask);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    /** The newest fix among the providers the options allow, else type 62. */
    BDLocation locate() {
        BDLocation result = new BDLocation();
        Location best = null;
        int type = BDLocation.TypeCriteriaException;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            // The providers depend on openGps alone and the location mode is never read, unlike
            // the real SDK, where Battery_Saving uses no GPS and Device_Sensors uses GPS only.
            String[] providers = option.openGps
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                try {
                    // Only the last known position of each provider is read, so no new fix is
                    // taken; the real SDK locates through its own service from GPS, Wi-Fi and cell
                    // data.
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                        type = LocationManager.GPS_PROVIDER.equals(provider)
                                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: try the next one
                }
            }
        }
        result.setLocType(type);
        if (best == null) return result;
        // These are Android's coordinates as they stand, and coorType is not applied, whereas the
        // real SDK converts each point to the system set there.
        result.setLatitude(best.getLatitude());
        result.setLongitude(best.getLongitude());
        result.setRadius(best.getAccuracy());
        result.setDirection(best.getBearing());
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                // The address comes from Android's Geocoder, not the real SDK's address service,
                // and stays null when no geocoder or match is found.
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.setCity(a.getLocality());
                    result.setDistrict(a.getSubLocality());
                    result.setStreet(a.getThoroughfare());
                }
            } catch (Exception e) {
                // no address: the fix is reported without one
            }
        }
        return result;
    }
}
