/*
 * Stand-in for AndroidPicker's ConvertUtils (no registry here serves it): dp to pixels.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
