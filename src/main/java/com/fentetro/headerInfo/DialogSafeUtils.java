package com.fentetro.headerInfo;

import android.app.Activity;
import android.app.Dialog;

public class DialogSafeUtils {

    /**
     * Shows the dialog only while the activity is neither finishing nor destroyed.
     */
    public static void showDialogSafely(Activity activity, Dialog dialog) {
        // On a finishing or destroyed activity, show() throws BadTokenException; here it is
        // skipped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
