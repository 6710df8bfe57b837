// Stand-in for the Oneway ad SDK: how a video ad ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED,
    ERROR
}
