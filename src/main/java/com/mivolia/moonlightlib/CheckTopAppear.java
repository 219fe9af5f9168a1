/*
 * Reports whether the app may draw overlay windows above other apps; a null context counts as not
 * allowed.
 */
package com.mivolia.moonlightlib;

import android.content.Context;
import android.provider.Settings;

public class CheckTopAppear {

    //检测是否允许在其上出现
    public static boolean isAppearOnTopAllowed(Context context){
        if (context==null){
            return false;
        }
        return Settings.canDrawOverlays(context);
    }
}
