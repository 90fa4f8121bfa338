/*
 * Turns the server's ad response into AdModel objects, one for each entry of the ads array. Each
 * object is stamped with the app, position and ad type of the request. Through the opt getters,
 * missing string fields become empty strings and missing numbers become 0.
 */
package com.garlaren.dsp.internal.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the ad server's JSON answer; an answer that can't be read gives no ads.
 */
public class AdResponseParser {

    public static List<AdModel> parse(String response, String appId, String posId, String adType) {
        List<AdModel> models = new ArrayList<>();
        try {
            JSONArray ads = new JSONObject(response).optJSONArray("ads");
            // A response without an ads array ends the loop at once and gives an empty list.
            for (int i = 0; ads != null && i < ads.length(); i++) {
                // getJSONObject throws for an entry that is not an object, and that lands in the
                // catch.
                JSONObject ad = ads.getJSONObject(i);
                AdModel model = new AdModel();
                model.appId = appId;
                model.posId = posId;
                model.adType = adType;
                model.id = ad.optString("id");
                model.title = ad.optString("title");
                model.description = ad.optString("desc");
                model.imageUrl = ad.optString("image");
                model.logo = ad.optString("logo");
                model.videoUrl = ad.optString("video");
                model.ecpm = ad.optInt("ecpm");
                model.interaction = ad.optString("interaction");
                // action and app fill objects that AdModel always holds, so their fields stay null
                // when the block is absent. landing builds its object only when present, so
                // landingInfo stays null otherwise.
                JSONObject action = ad.optJSONObject("action");
                if (action != null) {
                    model.action.type = action.optString("type");
                    model.action.deeplink = action.optString("deeplink");
                }
                JSONObject landing = ad.optJSONObject("landing");
                if (landing != null) {
                    model.landingInfo = new AdModel.LandingInfo();
                    model.landingInfo.type = landing.optInt("type");
                    model.landingInfo.url = landing.optString("url");
                }
                JSONObject app = ad.optJSONObject("app");
                if (app != null) {
                    model.appInfo.downloadUrl = app.optString("download_url");
                    model.appInfo.fileName = app.optString("file_name");
                    model.appInfo.appName = app.optString("name");
                    model.appInfo.appVersion = app.optString("version");
                    model.appInfo.developer = app.optString("developer");
                    model.appInfo.updateTime = app.optString("update_time");
                    model.appInfo.privacyUrl = app.optString("privacy_url");
                }
                models.add(model);
            }
        } catch (Throwable t) {
            // Clearing also drops the ads parsed before the failure, so one bad entry among three
            // gives an empty list, never a partial one.
            models.clear();
        }
        return models;
    }
}
