/*
 * Registers a fixed tag string with ThLogger for each of nine classes, all in one static call.
 */
package xyz.fenvaria.messenger;

import app.concurrent.ThLogger;

import com.welvelix.message.common.CommonThLogTarget;

import xyz.fenvaria.messenger.activity.VerifySecurityQuestionActivity;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

public final class AppThLogRegister {

    /**
     * Each string literal is passed through unchanged and must be kept exactly as written; nothing
     * guards against repeat calls, so every call issues all nine registrations again.
     */
    public static void register() {
        ThLogger.registerTag(CommonThLogTarget.class, "330000083D06042A0E0105380204");
        ThLogger.registerTag(banner.ThLogTarget.class, "371D0028360413091C0A263E0918021D390D3A103E08030B012D");
        ThLogger.registerTag(banner.BannerPageTransformer.class, "371D0028360413091C0A263E0918021D2E003E1702021D");
        ThLogger.registerTag(VerifySecurityQuestionActivity.class, "310A1D0D391E25020C1A1636130F361A0A172B0E19092E0C1036111F1316");
        ThLogger.registerTag(BannerAdHelper.class, "250E010A3A153703270A082F0204");
        ThLogger.registerTag(ui.sample.SamplePagerAdapter.class, "340E021433022606080A161E0317171B0A16");
        ThLogger.registerTag(ui.sample.SampleAdapter.class, "340E0214330237030E1F103A15");
        ThLogger.registerTag(app.concurrent.SharedInstance.class, "34070E163A033F091C1B05310413");
        ThLogger.registerTag(com.velvotra.director.AdShowRules.class, "260B3C0C30102412030A17");
    }

}
