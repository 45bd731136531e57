// Stand-in for Tencent X5's geolocation prompt callback (answered through android.webkit's).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
