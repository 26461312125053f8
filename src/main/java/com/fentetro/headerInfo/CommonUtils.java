package com.fentetro.headerInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class CommonUtils {

    /**
     * Opens the system's details screen for packageName, where its permissions can be granted.
     */
    public static void launchAppDetailsSettings(Context context, String packageName) {
        // The data is "package:" plus the name, e.g. package:com.melvilia.paopaolong.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
}
