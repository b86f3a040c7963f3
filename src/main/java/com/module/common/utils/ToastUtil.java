/*
 * Shows a short toast using the application context, so the application must already have started.
 */
package com.module.common.utils;

import android.widget.Toast;

import com.peldarel.kby.base.KBYApplication;

public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(KBYApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
