/*
 * Builds a BaseDialog from the dialog_prop layout, with BaseDialog.Builder's chained setters.
 */
package com.fentetro.dialog;

import android.content.Context;

import com.fentetro.dialog.action.BaseDialog;
import com.melvilia.paopaolong.R;

public class PropDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context, R.layout.dialog_prop);
        }
    }
}
