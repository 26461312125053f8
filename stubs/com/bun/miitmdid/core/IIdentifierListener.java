// Stand-in for the MSA identifier SDK's listener (see MdidSdkHelper).
package com.bun.miitmdid.core;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
