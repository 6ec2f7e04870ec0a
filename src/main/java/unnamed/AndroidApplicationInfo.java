/*
 * Immutable record of app identity (package, version name, build version), device manufacturer and
 * process details. The constructor passes versionName and appBuildVersion to
 * LanguageCodes.checkNotNull before storing anything. equals, hashCode and toString all cover the
 * same six fields, so two instances built from equal inputs compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Information about the application: package name, version name, build
 * version, device manufacturer and process details.
 */
public final class AndroidApplicationInfo {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final String deviceManufacturer;
    public final ProcessDetails currentProcessDetails;
    /**
     * Raw list that holds the caller's ArrayList reference as given, so later changes the caller
     * makes to that list show through here and in equals and hashCode.
     */
    public final List appProcessDetails;

    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer, ProcessDetails currentProcessDetails, ArrayList appProcessDetails) {
        LanguageCodes.checkNotNull(versionName, "versionName");
        LanguageCodes.checkNotNull(appBuildVersion, "appBuildVersion");
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AndroidApplicationInfo)) {
            return false;
        }
        object = (AndroidApplicationInfo)object;
        // Fields are compared in declaration order, and the first mismatch returns false. Each
        // comparison goes through LanguageCodes.areEqual, so null fields are handled however that
        // helper treats them.
        if (!LanguageCodes.areEqual(this.packageName, ((AndroidApplicationInfo)object).packageName)) {
            return false;
        }
        if (!LanguageCodes.areEqual(this.versionName, ((AndroidApplicationInfo)object).versionName)) {
            return false;
        }
        if (!LanguageCodes.areEqual(this.appBuildVersion, ((AndroidApplicationInfo)object).appBuildVersion)) {
            return false;
        }
        if (!LanguageCodes.areEqual(this.deviceManufacturer, ((AndroidApplicationInfo)object).deviceManufacturer)) {
            return false;
        }
        if (!LanguageCodes.areEqual(this.currentProcessDetails, ((AndroidApplicationInfo)object).currentProcessDetails)) {
            return false;
        }
        return LanguageCodes.areEqual(this.appProcessDetails, ((AndroidApplicationInfo)object).appProcessDetails);
    }

    @Override
    public final int hashCode() {
        // Fields the constructor lets be null hash as 0, as equals lets them be null.
        return Objects.hashCode(this.appProcessDetails) + (Objects.hashCode(this.currentProcessDetails) + HashHelper.combine(HashHelper.combine(HashHelper.combine(Objects.hashCode(this.packageName) * 31, 31, this.versionName), 31, this.appBuildVersion), 31, this.deviceManufacturer)) * 31;
    }

    @Override
    public final String toString() {
        String versionName = this.versionName;
        String link = this.appBuildVersion;
        // String concatenation prints any null field as "null" rather than failing.
        return "AndroidApplicationInfo(packageName=" + this.packageName + ", versionName=" + versionName + ", appBuildVersion=" + link + ", deviceManufacturer=" + this.deviceManufacturer + ", currentProcessDetails=" + this.currentProcessDetails + ", appProcessDetails=" + this.appProcessDetails + ")";
    }
}
