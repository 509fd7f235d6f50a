/*
 * Keeps one process-wide copy of the passenger's drop-off destination state: the current and
 * previous address results, the destination info from the server, the target coordinate, the
 * drop-off fence and the recommended points. requestDestinationInfo builds a DestinationPointParam
 * from the search parameters, the last known location and this store's requestSource and
 * destinationPoi. It sends the request, timestamps the returned points and passes them to the
 * caller's callback. It then resets destinationPoi and requestSource, so callers must set both
 * again before each request. Callers feed results back through setDestinationInfo, which caches
 * the fence and recommended points, and through updateDestination or updateCurrentAddress, which
 * back up the old address result, build a new one and post ACTION_MODIFY_DESTINATION_ADDRESS
 * events.
 */
package yr;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestationParkInfor;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.poi.FenceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import an.Event;
import an.StoreEvent;
import pe0.Log;
import pe0.RequestClient;
import st.BaseStore;
import st.ResultCallback;
import te0.RequestCallback;
import tr.SearchListener;
import tr.SearchParam;
import tr.SearchTarget;
import tu.CollectionUtils;
import xr.ServiceUtils;

public class SearchLocationStore extends BaseStore {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed store.
     */
    public static volatile SearchLocationStore instance = null;
    public final String tag = SearchLocationStore.class.getSimpleName();
    /**
     * Snapshot of addressResult, taken just before updateDestination or updateCurrentAddress
     * replaces it.
     */
    public CommonAddressResult previousAddressResult;
    public SearchListener listener;
    public CommonAddressResult addressResult;
    public RpcPoi destinationPoi;
    public DestinationPointInfo destinationInfo;
    public LatLng targetLatLng;
    /**
     * Set only by setDestinationInfo, and only when the server fence has a non-empty fenceId;
     * every new address result copies it.
     */
    public FenceInfo dropOffFence = null;//围栏信息
    /**
     * Refilled by setDestinationInfo; getRecPois hands out a copy rather than this list.
     */
    public List<RpcPoi> recPois = new ArrayList<>();

    /**
     * Read by isPoiSource and requestDestinationInfo, and reset to empty after each request;
     * getRequestSource reports empty as "unknown".
     */
    public String requestSource = "";
    public static final String ACTION_MODIFY_DESTINATION_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS";
    /**
     *  地图拖动次数
     */
    public int mapDragTimes = 0;

    public SearchLocationStore() {
        super("framework-SearchLocationStore");
    }

    public RpcPoi getDestinationPoi() {
        return destinationPoi;
    }

    public void setDestinationPoi(RpcPoi destinationPoi) {
        this.destinationPoi = destinationPoi;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating a store.
     */
    public static SearchLocationStore getInstance() {
        if (instance == null) {
            synchronized(SearchLocationStore.class) {
                if (instance == null) {
                    instance = new SearchLocationStore();
                }
            }
        }
        return instance;
    }

    public RpcPoi getDestinationInfoPoi() {
        return destinationInfo != null ? destinationInfo.getEndPoi() : null;
    }



    @Override
    public void postEvent(Event event) {
        super.postEvent(event);
    }

    /**
     * Resets only the destination data; destinationPoi, requestSource, listener and mapDragTimes
     * keep their values.
     */
    public void clear() {
        this.destinationInfo = null;
        this.addressResult = null;
        targetLatLng = null;
        previousAddressResult = null;
        recPois.clear();
        dropOffFence = null;
    }

    public DestationParkInfor getParkInfo() {
        return this.destinationInfo == null ? null : this.destinationInfo.parkInfor;
    }

    public boolean hasParkLine() {
        // True only when park info exists and its parkLineList is non-empty.
        return getParkInfo() != null && !TextUtils.isEmpty(getParkInfo().parkLineList);
    }

    public String getLanguage() {
        return this.destinationInfo != null ? this.destinationInfo.language : null;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public SearchListener getListener() {
        return listener;
    }

    /**
     * 目的地
     * @param latLng   坐标点
     */
    public void updateDestination(DestinationPointInfo info, LatLng latLng, RpcPoi bestPoi, int isLocationSource, boolean needScrollToTarget, String source, String sourceTag) {
        // info must be non-null on every path: it is read either for its best POI or for cityId
        // and language.
        this.destinationInfo = info;
        // A bestPoi passed in by the caller is flagged as a recommended address; otherwise the
        // server's best POI is used and the flag is false.
        boolean isRecommendAddress;
        if (bestPoi != null) {
            isRecommendAddress = true;
        } else {
            bestPoi = info.getBestPoi();
            isRecommendAddress = false;
        }

        // With no POI at all, event type 2 carries only the coordinate, and addressResult and
        // targetLatLng stay unchanged, although previousAddressResult is still overwritten.
        if (bestPoi == null) {
            previousAddressResult = addressResult;
            postEvent(new StoreEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 2, latLng));
        } else {
            previousAddressResult = addressResult;//备份原来的地址

            Log.i("SearchLocationStore", "notifyDestinationAddressChanged cityId" + info.cityId);

            addressResult = new CommonAddressResult(bestPoi, isRecommendAddress,
                    bestPoi.base_info.displayname);

            addressResult.setLanguage(info.language); // 加入语言

            //围栏信息
            addressResult.setGeofenceTags(info.geofenceTags);

            addressResult.setRecEndPoints(info.getRecEndPoints());
            addressResult.setFenceInfo(dropOffFence);
            addressResult.setSource(source);
            addressResult.setSourceTag(sourceTag);
            addressResult.setEndPoi(destinationInfo.getEndPoi());

            this.targetLatLng = latLng;

            // Event type 1 carries the newly built address result to subscribers.
            postEvent(new StoreEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 1, addressResult));
        }

    }

    public LatLng getTargetLatLng() {
        return targetLatLng;
    }

    //推荐或搜索得到的地址
    public boolean isPoiSource() {
        // The match is case-sensitive here, while requestDestinationInfo compares "search_poi"
        // ignoring case.
        return "rec_poi".equals(requestSource)
                || "sug_poi".equals(requestSource)
                || "search_poi".equals(requestSource);
    }

    /**
     * Returns null, not an empty list, when there is no destination info. Otherwise each stored
     * POI's searchId is overwritten in place before the POIs are copied into a new list.
     */
    public List<RpcPoi> getRecPois() {
        if (destinationInfo == null) {
            return null;
        }
        List<RpcPoi> temp = new ArrayList<RpcPoi>();
        if (!CollectionUtils.isEmpty(recPois)) {
            for (RpcPoi rpcPoi : recPois) {
                rpcPoi.searchId = destinationInfo.searchId;
            }
            temp.addAll(recPois);
        }
        return temp;
    }

    public CommonAddressResult getAddressResult() {
        return addressResult;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getRequestSource() {
        if (TextUtils.isEmpty(requestSource)) {
            return "unknown";
        }
        return requestSource;
    }

    /**
     * poi and its base_info must be non-null. Geofence tags, fence, sourceTag and end POI are
     * copied only when destinationInfo exists; without it, sourceTag is dropped.
     */
    public void updateCurrentAddress(RpcPoi poi, boolean showPin, LatLng targetLatLngs, String language, String source, String sourceTag) {
        previousAddressResult = addressResult;
        this.addressResult = new CommonAddressResult(poi, showPin, poi.base_info.displayname);
        addressResult.setLanguage(language);
        addressResult.setSource(source);
        this.targetLatLng = targetLatLngs;
        if (addressResult != null) {
            DestinationPointInfo destinationInfo = this.destinationInfo;
            if (destinationInfo != null) {
                addressResult.setGeofenceTags(destinationInfo.geofenceTags);
                addressResult.setRecEndPoints(destinationInfo.recEndPoints);
                addressResult.setFenceInfo(dropOffFence);
                addressResult.setSourceTag(sourceTag);
                addressResult.setEndPoi(destinationInfo.getEndPoi());
            }
        }
        postEvent(new StoreEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 1, addressResult));
    }

    /**
     * 写入当前系统时间戳
     */
    public void stampCurTime(DestinationPointInfo info) {
        // Null info leaves everything unchanged.
        if (info == null) {
            return;
        }

        // One reading is shared, so every recommended point and the best POI get the same
        // timestamp.
        long currentTimeMillis = System.currentTimeMillis();

        if(!CollectionUtils.isEmpty(info.getRecEndPoints())) {
            for (RpcPoi p : info.getRecEndPoints()) {
                p.curTimeMills = currentTimeMillis;
            }
        }

        if(info.getBestPoi() != null) {
            info.getBestPoi().curTimeMills = currentTimeMillis;
        }
    }

    /**
     * A null argument clears destinationInfo but keeps the old fence and recPois. A non-null one
     * must return a non-null recommended list, because ArrayList.addAll throws on null.
     */
    public void setDestinationInfo(DestinationPointInfo destinationInfo) {
        this.destinationInfo = destinationInfo;
        if (destinationInfo != null) {//缓存围栏信息
            if (this.destinationInfo.dropOffFenceInfoArray != null &&
                    !TextUtils.isEmpty(this.destinationInfo.dropOffFenceInfoArray.fenceId)) {
                dropOffFence = this.destinationInfo.dropOffFenceInfoArray;
            } else {
                dropOffFence = null;
            }
            recPois.clear();
            recPois.addAll(this.destinationInfo.getRecEndPoints());
        }
    }

    /**
     * 请求下车点信息
     */
    public void requestDestinationInfo(SearchParam targetParam, SearchTarget poi, ResultCallback<DestinationPointInfo> callback) {

        // Without parameters or a context nothing is sent and the callback is never invoked.
        if (targetParam == null || targetParam.getContext() == null) {
            return;
        }

        final DestinationPointParam param = new DestinationPointParam();
        param.productid = targetParam.getProductId();
        param.accKey = targetParam.getAccKey();
        param.accessKeyId = targetParam.accessKeyId;

        // The current address, accuracy and provider are sent only when a last known location
        // exists.
        DIDILocation location = DIDILocationManager.getInstance(targetParam.getContext()).getLastKnownLocation();
        if (location != null) {
            RpcPoiBaseInfo currentAddress = new RpcPoiBaseInfo();
            currentAddress.lat = location.getLatitude();
            currentAddress.lng = location.getLongitude();
            param.currentAddress = currentAddress;
            param.userLocAccuracy = location.getAccuracy();
            param.userLocProvider = location.getProvider();
        }
        // poi.latLng must be non-null whenever poi is given.
        if (poi != null) {
            RpcPoiBaseInfo addr = new RpcPoiBaseInfo();
            addr.lat = poi.latLng.latitude;
            addr.lng = poi.latLng.longitude;
            param.searchTargetAddress = addr;
        }

        //未指定坐标系时按地图厂商决定：Google 用 wgs84，其它用 gcj02
        if (poi != null) {
            // The chosen type is written back onto poi, so later calls reuse it. With no map it
            // stays empty and is sent as is.
            if (TextUtils.isEmpty(poi.coordinateType)) {
                Map gMap = targetParam.getMap();
                if (gMap != null) {
                    if (gMap.getMapVendor() == MapVendor.GOOGLE) {
                        poi.coordinateType = "wgs84";
                    } else {
                        poi.coordinateType = "gcj02";
                    }
                }
            }
            param.coordinateType = poi.coordinateType;
        }
        param.token = targetParam.getToken();
        param.callerId = targetParam.getCallerId();
        param.passengerId = targetParam.getPassengerId();

        // "search_poi" is sent as "sug_poi"; every other value, including empty, passes through
        // unchanged.
        if ("search_poi".equalsIgnoreCase(requestSource)) {
            param.requestSourceType = "sug_poi";
        } else {
            param.requestSourceType = requestSource;
        }

        //上车点信息
        RpcPoi preStartPoi = targetParam.getStartPoi();
        param.preChooseStartPoi = (preStartPoi != null ? preStartPoi.base_info : null);

        // Priority for the preselected destination: the stored destinationPoi for POI sources,
        // then the default end POI for "default", then the current address result. For example,
        // "rec_poi" with a null destinationPoi fails the first test and, not being "default",
        // falls to addressResult.
        if (isPoiSource() && destinationPoi != null) {//推荐下车点/搜索poi点
            param.preChooseDestationPoi = destinationPoi.base_info;
        } else if ("default".equalsIgnoreCase(requestSource)) {
            RpcPoi lastRpc = targetParam.getDefaultEndPoi();
            param.preChooseDestationPoi = (lastRpc != null ? lastRpc.base_info : null);
        } else {
            if (addressResult != null && addressResult.getRpcPoi() != null) {
                param.preChooseDestationPoi = addressResult.getRpcPoi().base_info;
            }
        }
        // Fills only a blank tag, and it writes into the base_info object shared with the source
        // POI.
        if (targetParam.needSpecialPoiTag()) {
            if (param.preChooseDestationPoi != null && TextUtils.isEmpty(param.preChooseDestationPoi.specialPoiTag)) {
                param.preChooseDestationPoi.specialPoiTag = "100";
            }
        }
        param.requesterType = ServiceUtils.getRequesterType(targetParam.getContext());
        RequestClient.getInstance(targetParam.getContext(), targetParam.getRequestConfig()).requestDestinationPoint(param, new RequestCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo info) {
                // A null info is skipped by stampCurTime, and the callback then gets neither
                // success nor failure.
                stampCurTime(info);

                if (callback != null  && info != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A cancellation, recognised by the message "Canceled", is only logged; every
                // other failure, even a null exception, reaches the callback as -1.
                if (e != null && "Canceled".equals(e.getMessage())) {
                    Log.i("SearchLocationStore", "取消了请求");
                } else {
                    if (callback != null) {
                        callback.onFailure(-1);
                    }
                }
            }
        });

        // Runs as soon as the request is issued, not when it completes, so a second request
        // without new setters goes out with an empty source.
        setDestinationPoi(null);
        setRequestSource("");//重置了
    }

    public void setAddressResult(CommonAddressResult addressResult) {
        this.addressResult = addressResult;
        // targetLatLng moves only for a POI with valid base info; otherwise, including a null
        // result, the old coordinate is kept.
        if (addressResult != null && addressResult.getRpcPoi() != null && addressResult.getRpcPoi().isBaseInfoValid()) {
            this.targetLatLng = new LatLng(addressResult.getRpcPoi().base_info.lat, addressResult.getRpcPoi().base_info.lng);
        }
    }

    public FenceInfo getDropOffFence() {
        return dropOffFence;
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }

    /**
     * 设置地图拖动次数
     */
    public void setMapDragTimes(int mapDragTimes) {
        // Every change is logged under this store's tag before it is stored.
        ServiceUtils.logInfo(tag, "setMapDragTimes--mapDragTimes="+mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }
}
