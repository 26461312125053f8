// Stand-in for the maker's id SDK, which reports the OAID to a server that can't be had: it keeps
// and logs the OAID that it is given.
package com.melvilia.dyid.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class DyIdApi {

    private static final DyIdApi sApi = new DyIdApi();

    private String mOAID;

    public static DyIdApi getApi() {
        return sApi;
    }

    public void setOAID(Context context, String oaid) {
        Log.i("DyIdApi", "oaid = " + oaid);
        mOAID = oaid;
    }

    public String getOAID() {
        return mOAID;
    }
}
