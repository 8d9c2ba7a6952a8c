// Stand-in for the AMap search SDK (com.amap.api:search): a forward-geocoding result (never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
