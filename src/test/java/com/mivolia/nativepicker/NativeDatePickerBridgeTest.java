/*
 * Every UnitySendMessage from the stub player is printed, so each test captures stdout and reads
 * back what the bridge sent. Each request must produce exactly one message: the picked date on OK,
 * or a cancel from the button, from dismissal, or at once when no activity exists.
 */
package com.mivolia.nativepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeDatePickerBridgeTest {
    /**
     * Collects everything printed during a test; messages() keeps only the send lines.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() {
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
        // A fresh activity for each test; tearDown clears the static field so it does not carry
        // over into other tests.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        UnityPlayer.currentActivity = null;
    }

    private List<String> messages() {
        List<String> sent = new ArrayList<>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("UnitySendMessage ")) {
                sent.add(line);
            }
        }
        return sent;
    }

    private DatePickerDialog open(String requestId, long minMillis, long maxMillis) {
        // The requested date 2024, 3, 5 comes back unchanged as "2024-03-05" when OK is pressed.
        NativeDatePickerBridge.pickDate("Game", requestId, 2024, 3, 5, minMillis, maxMillis);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was shown, as in the no-activity test.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okSendsThePickedDateOnceWithinTheLimits() {
        Calendar min = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, so the bounds are compared as
        // exact millis instead of by calendar date.
        min.set(2024, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(2024, Calendar.DECEMBER, 31, 0, 0, 0);
        DatePickerDialog dialog = open("r1", min.getTimeInMillis(), max.getTimeInMillis());

        assertEquals(min.getTimeInMillis(), dialog.getDatePicker().getMinDate());
        assertEquals(max.getTimeInMillis(), dialog.getDatePicker().getMaxDate());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling after OK must not add a second message; the singleton list checks that.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("UnitySendMessage Game OnNativeDatePicked r1|2024-03-05"), messages());
    }

    @Test
    public void cancelButtonSendsOneCancel() {
        DatePickerDialog dialog = open("r2", 0L, Long.MAX_VALUE / 2);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("UnitySendMessage Game OnNativeDateCancelled r2"), messages());
    }

    @Test
    public void backOrOutsideTapSendsOneCancel() {
        DatePickerDialog dialog = open("r3", 0L, Long.MAX_VALUE / 2);
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking OK after a cancel must not send a picked date as well.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Collections.singletonList("UnitySendMessage Game OnNativeDateCancelled r3"), messages());
    }

    @Test
    public void noActivityCancelsAtOnceAndOpensNothing() {
        UnityPlayer.currentActivity = null;
        // With no activity the cancel is already in the output and no dialog exists.
        assertNull(open("r4", 0L, Long.MAX_VALUE / 2));
        assertEquals(Collections.singletonList("UnitySendMessage Game OnNativeDateCancelled r4"), messages());
    }
}
