/*
 * Builds each game event as one AppLog.onEventV3 call with a JSON object of its fields.
 */
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's game events: each is an AppLog event with its fields.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            AppLog.onEventV3("register", new JSONObject().put("method", method).put("is_success", isSuccess));
        } catch (JSONException ignored) {
        }
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            AppLog.onEventV3("purchase", new JSONObject().put("content_type", contentType).put("content_name", contentName)
                    .put("content_id", contentId).put("content_num", contentNumber).put("payment_channel", paymentChannel)
                    .put("currency", currency).put("is_success", isSuccess).put("currency_amount", currencyAmount));
        } catch (JSONException ignored) {
        }
    }
}
