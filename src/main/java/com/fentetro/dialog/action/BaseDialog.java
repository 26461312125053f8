/*
 * Builds a plain Dialog from a layout resource through a self-typed builder. The builder's
 * constructor sets the layout at once, so setCodeId and setOnClickListener can find views by id
 * before show is called. setCodeId starts an express ad load and fills the layout's ad_container
 * when the ad arrives. Click listeners pass both the dialog and the clicked view to the caller.
 */
package com.fentetro.dialog.action;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvilia.paopaolong.R;

import java.util.List;

public class BaseDialog extends Dialog {

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public BaseDialog(Context context) {
        super(context);
    }

    /** B is the subclass's own Builder, so that the calls chain. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        /**
         * Each builder makes exactly one dialog, and show returns that same instance.
         */
        protected final BaseDialog mDialog;

        public Builder(Context context, int layoutId) {
            mDialog = new BaseDialog(context);
            mDialog.setContentView(layoutId);
        }

        /** Shows the ad for codeId in the layout's ad_container; a failed load leaves it empty. */
        public B setCodeId(String codeId) {
            ViewGroup container = mDialog.findViewById(R.id.ad_container);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
            TTAdSdk.getAdManager().createAdNative(mDialog.getContext()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("BaseDialog", code + " " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Clearing first means a second load replaces the earlier ad view instead of
                    // stacking beside it.
                    container.removeAllViews();
                    // Only the first ad in the returned list is shown.
                    container.addView(ads.get(0).getExpressAdView());
                }
            });
            // The cast holds because B is bound to the subclass's own Builder type.
            return (B) this;
        }

        public B setOnClickListener(int id, OnClickListener listener) {
            // A click does not dismiss the dialog here; the listener receives the dialog so it can
            // do that itself.
            mDialog.findViewById(id).setOnClickListener(view -> listener.onClick(mDialog, view));
            return (B) this;
        }

        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
