/*
 * Keeps at most one progress dialog for the whole app through an eagerly built singleton.
 * dialogShow opens a non-cancelable dialog, and dialogDismiss closes it and forgets it.
 */
package com.talvimex.bazaar.utility;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelper {

    private static DialogHelper ourInstance = new DialogHelper();
    private ProgressDialog progressDialog;

    public static DialogHelper getInstance() {
        return ourInstance;
    }

    private DialogHelper() {
    }

    // one progress dialog at a time: a new one replaces the one still showing
    public void dialogShow(Context context) {
        dialogDismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // With cancelling disabled, the back button cannot close it, so each dialogShow has to be
        // followed by a dialogDismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a repeated dismiss call does nothing.
        progressDialog = null;
    }
}
