package unnamed;

/**
 * A client-report record of the Xiaomi push SDK: which production and event it belongs to and
 * the client that reported it. Performance records (PerfCacheProcessor) are keyed by subType and
 * event.
 */
public class ClientReportItem {

    public int production;
    public int reportType;
    public int subType;
    public String event;
    public String clientInterfaceId;
    public String os;
    public String miuiVersion;
    public String pkgName;
    public String sdkVersion;
}
