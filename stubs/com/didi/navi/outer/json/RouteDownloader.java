// Stand-in for the navigation SDK's route downloader contract (the app gives one; none here plans routes).
package com.didi.navi.outer.json;

public interface RouteDownloader {
}
