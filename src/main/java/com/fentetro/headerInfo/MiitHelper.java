/*
 * getDeviceIds registers this object as the identifier SDK's listener, and the answer arrives
 * later through OnSupport. OnSupport forwards only a non-empty OAID, so when the id is missing the
 * updater is never called.
 */
package com.fentetro.headerInfo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.IdSupplier;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the device's identifier service for the OAID and hands a non-empty one to the updater.
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater callback) {
        mListener = callback;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier is treated the same as an empty id.
        String oaid = supplier == null ? null : supplier.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            mListener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
