// Part of the stand-in for Umeng's update SDK, which can't be had.
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * status: 0 a newer build, 1 none, 2 no wifi while wifi-only is set, 3 no network.
     */
    void onUpdateReturned(int status, UpdateResponse response);
}
