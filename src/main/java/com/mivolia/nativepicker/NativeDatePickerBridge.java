/*
 * Lets Unity code open an Android date dialog and get the answer back by UnitySendMessage to a
 * named GameObject. A chosen date sends OnNativeDatePicked with "requestId|yyyy-MM-dd", and a
 * cancellation sends OnNativeDateCancelled with the requestId alone. Months are one-based on the
 * Unity side, and one shared flag makes sure each dialog reports at most once.
 */
package com.mivolia.nativepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class NativeDatePickerBridge {
    public static void pickDate(
            final String gameObjectName,
            final String requestId,
            int year,
            int month,
            int day,
            final long minDateMillis,
            final long maxDateMillis) {
        final Activity activity = UnityPlayer.currentActivity;
        // With no current activity there is nothing to host the dialog, so the caller gets a
        // cancellation at once rather than waiting forever.
        if (activity == null) {
            sendCancelled(gameObjectName, requestId);
            return;
        }

        // The dialog must be built and shown on the UI thread, while pickDate may be called from
        // Unity's own thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets all three anonymous listeners share a mutable flag.
                // Whichever callback fires first sends the single message, and later ones return.
                final boolean[] completed = new boolean[]{false};
                // month - 1 turns the one-based month from Unity into the zero-based month
                // DatePickerDialog expects.
                DatePickerDialog dialog = new DatePickerDialog(
                        activity,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int y, int m, int d) {
                                if (completed[0]) {
                                    return;
                                }
                                completed[0] = true;
                                // Locale.US keeps the digits ASCII on any device locale. m + 1
                                // undoes the zero-based month, so m = 0 is written as 01, and %04d
                                // pads the year to four digits.
                                String value = String.format(
                                        Locale.US,
                                        "%s|%04d-%02d-%02d",
                                        requestId,
                                        y,
                                        m + 1,
                                        d);
                                UnityPlayer.UnitySendMessage(
                                        gameObjectName,
                                        "OnNativeDatePicked",
                                        value);
                            }
                        },
                        year,
                        month - 1,
                        day);
                // The bounds are epoch milliseconds passed straight through from the caller.
                dialog.getDatePicker().setMinDate(minDateMillis);
                dialog.getDatePicker().setMaxDate(maxDateMillis);
                // Attaching an explicit cancel button makes pressing it send the cancellation
                // message.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (completed[0]) {
                            return;
                        }
                        completed[0] = true;
                        sendCancelled(gameObjectName, requestId);
                    }
                });

                // Covers cancelling without the button, such as the back key, so the Unity side
                // still gets an answer.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (completed[0]) {
                            return;
                        }
                        completed[0] = true;
                        sendCancelled(gameObjectName, requestId);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends only the requestId, so the receiver can match the cancellation to its pending request.
     */
    private static void sendCancelled(String gameObjectName, String requestId) {
        UnityPlayer.UnitySendMessage(
                gameObjectName,
                "OnNativeDateCancelled",
                requestId);
    }
}
