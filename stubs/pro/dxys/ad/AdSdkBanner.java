// Stand-in for the pro.dxys.ad ad SDK banner ad; the app only declares a field of this type.
package pro.dxys.ad;

public class AdSdkBanner {
}
