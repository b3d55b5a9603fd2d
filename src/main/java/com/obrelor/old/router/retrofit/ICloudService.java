package com.obrelor.old.router.retrofit;

import com.obrelor.router.network.net.data.FirmwareNewPlate;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The cloud endpoints the older routers' pages call. */
public interface ICloudService {

    /** The newest firmware of each node. */
    @POST("/tdwifi/tdwifi-app-aggr-api/upgrade/batch/new/v1")
    Observable<BaseResponse<FirmwareVersion>> queryNewPlateVersion(@Body List<FirmwareNewPlate> nodes);

    /** The models that may get push messages ("allow_push_model"). */
    @GET("/tdwifi/tdwifi-app-aggr-api/app-msg/allow/push/model/v1")
    Observable<BaseResponse<Map<String, List<String>>>> getPushModels();
}
