// Stand-in for the AMap search SDK (com.amap.api:search): one point of interest.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    private final String poiId, title, snippet;
    private final LatLonPoint latLonPoint;
    /**
     * Only cityName and adName have getters in this stub; AMap's PoiItem also offers getPoiId,
     * getCityCode, getProvinceName and getDirection.
     */
    String cityName, cityCode, provinceName, adName, direction;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.poiId = id;
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public void setDirection(String direction) { this.direction = direction; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(provinceName);
        dest.writeString(adName);
        dest.writeString(direction);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem item = new PoiItem(in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()), in.readString(), in.readString());
            item.cityName = in.readString();
            item.cityCode = in.readString();
            item.provinceName = in.readString();
            item.adName = in.readString();
            item.direction = in.readString();
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
