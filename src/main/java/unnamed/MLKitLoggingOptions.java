/*
 * Immutable holder for an ML Kit logging setting: a library name, an enable flag and an event
 * type, read back through the VisionOptions getters. Equality accepts any VisionOptions and
 * compares those three getters, so it can match a different implementation with the same values.
 * hashCode mixes the same three fields.
 */
package unnamed;

public final class MLKitLoggingOptions extends VisionOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    /**
     * The token argument is not stored. libraryName must be non-null, because equals, hashCode and
     * toString all dereference it.
     */
    public MLKitLoggingOptions(String str, boolean z, int i, LoggingOptionsToken token) {
        this.libraryName = str;
        this.enableFirelog = z;
        this.firelogEventType = i;
    }

    @Override
    public final int getPriority() {
        return this.firelogEventType;
    }

    @Override
    public final String getName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnabled() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof VisionOptions) {
            VisionOptions visionOptions = (VisionOptions) obj;
            // Compares through the other object's getters rather than its fields, so getName maps
            // to libraryName, isEnabled to enableFirelog and getPriority to firelogEventType.
            if (this.libraryName.equals(visionOptions.getName()) && this.enableFirelog == visionOptions.isEnabled() && this.firelogEventType == visionOptions.getPriority()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and the running value is multiplied by 1000003. The flag adds
        // 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        String str = this.libraryName;
        boolean z = this.enableFirelog;
        int i = this.firelogEventType;
        // The extra 76 is only a capacity hint; StringBuilder grows by itself if the text turns
        // out longer.
        StringBuilder sb = new StringBuilder(str.length() + 76);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(str);
        sb.append(", enableFirelog=");
        sb.append(z);
        sb.append(", firelogEventType=");
        sb.append(i);
        sb.append("}");
        return sb.toString();
    }
}
