// Part of the stand-in for Umeng's update SDK, which can't be had: what an update dialog shows.
package com.umeng.update;

public class UpdateResponse {

    public final String version;
    public final String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
