/*
 * Resolves colour resource IDs through the application singleton, so it works only after the
 * application's onCreate has run.
 */
package com.module.common.utils;

import com.peldarel.kby.base.KBYApplication;

public class ResUtil {

    public static int getColor(int resId) {
        return KBYApplication.getInstance().getColor(resId);
    }
}
