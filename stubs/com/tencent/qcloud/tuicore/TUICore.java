// Stand-in for Tencent's TUICore (not served; its chat pages need the IM SDK): startActivity opens
// the app's activity whose class has the given simple name (an activity-alias counts), as TUICore's
// router does, with the bundle as its extras.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        Context context;
        ActivityInfo[] activities;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            return;
        }
        for (ActivityInfo info : activities) {
            if (info.name.endsWith("." + activityName)) {
                context.startActivity(new Intent().setClassName(context, info.name).putExtras(param)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }
}
