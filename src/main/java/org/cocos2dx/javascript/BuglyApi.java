/*
 * Thin static wrappers over the Bugly CrashReport library: initSDK starts crash reporting from the
 * application context, and the short postException reports script errors as the Cocos2d-x JS crash
 * type.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyApi {
    public static void initSDK(Context con,String appID){
        CrashReport.initCrashReport(con.getApplicationContext(), appID, false);
    } //初始化SDK
    public static void postException (String tag ,String msg, String stack){
        // Delegates with a null extra-info map, so only tag, message and stack are reported.
        BuglyApi.postException(CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_JS,tag ,msg, stack,null);
    } //上报异常信息
    public static void postException (int crashType, String error, String message, String stackTrace, Map<String,String> extraInfo){
        CrashReport.postException(crashType, error, message, stackTrace, extraInfo);
    }
}
