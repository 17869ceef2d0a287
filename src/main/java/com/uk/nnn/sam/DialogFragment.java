/*
 * Builds the warning dialogs shown when calculator input fails validation: getDialog maps one of
 * the two id constants to an alert with its own title, message and OK button, and the caller shows
 * it.
 */
package com.uk.nnn.sam;

import android.app.AlertDialog;

public class DialogFragment {

    public static final int IDD_Limit = 1;
    public static final int IDD_ReqMoreIn = 2;

    /**
     * Any id other than the two constants leaves dialog null, so a new id needs its own case here.
     */
    public static AlertDialog getDialog(MainActivity activity, int id) {
        AlertDialog dialog = null;

        AlertDialog.Builder adb = new AlertDialog.Builder(activity);

        // Формируем AlertDialog
        switch (id) {
            // ничего не спрашиваем
            case IDD_Limit:
                adb.setTitle(R.string.title_dialogLimit)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(R.string.message_dialogLimit)
                        .setPositiveButton("OK", null);
                dialog = adb.create();
                break;
            case IDD_ReqMoreIn:
                adb.setTitle(R.string.title_dialogReqMoreIn)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(R.string.message_dialogReqMoreIn)
                        .setPositiveButton("OK", null);
                dialog = adb.create();
                break;
        }
        return dialog;
    }

}
