/*
 * Declares route search between two points with optional route parameters, in two overloads that
 * differ only in callback type: one delivers a result wrapper, the other a route descriptor plus a
 * cost string. Each callback reports one of success, failure with a message, or cancellation.
 */
package com.didi.nav.sdk.common.navigation;

import androidx.annotation.NonNull;

import ba.RouteDescriptor;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

/**
 * <p>
 * 路线搜索
 */
public interface RouteSearch {

    void searchRoute(@NonNull NaviPoi fromPoi, @NonNull NaviPoi toPoi,
                     List<DriverRouteParamReq.RouteParam> params, SearchCallback callback);

    void searchRoute(@NonNull NaviPoi fromPoi, @NonNull NaviPoi toPoi,
                     List<DriverRouteParamReq.RouteParam> params, RouteCallback callback);


    interface SearchCallback {

        void onSuccess(SearchRouteResultWrapper result);

        void onFailure(String msg);

        void onCancel();
    }

    interface RouteCallback {

        void onSuccess(RouteDescriptor result, String costInfo);

        void onFailure(String msg);

        void onCancel();
    }
}
