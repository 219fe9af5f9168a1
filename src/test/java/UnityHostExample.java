/*
 * Sets the stub player's static activity first so the bridge has a window to attach dialogs to,
 * then runs the pieces in order. After each step that posts work to the main looper, it idles the
 * looper so that work runs before the next step looks for a dialog or output. One date dialog is
 * confirmed after its date is changed and the other is cancelled.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alvezo.LSAS;
import com.mivolia.moonlightlib.CheckTopAppear;
import com.mivolia.nativepicker.NativeDatePickerBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Unity host under Robolectric: opens the player's Activity, calls each piece as the
 * game would, acts as the user on the date dialogs and prints what came back. Asserts nothing.
 * Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheHost() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge reads this static field; when it is null, the picker sends a cancel and opens
        // no dialog.
        UnityPlayer.currentActivity = player;

        LSAS.DoSmth(player);
        System.out.println("Toasts shown: " + ShadowToast.shownToastCount());

        System.out.println("Overlay allowed: " + CheckTopAppear.isAppearOnTopAllowed(player));

        NativeDatePickerBridge.pickDate("DateField", "birthday", 1990, 5, 20, 0L, System.currentTimeMillis());
        // The dialog is shown from the main looper, so it only exists once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 here is July.
        dialog.updateDate(1991, 6, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        NativeDatePickerBridge.pickDate("DateField", "deadline", 2026, 12, 16, 0L, Long.MAX_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains anything the cancel button posted before the load step runs.
        shadowOf(Looper.getMainLooper()).idle();

        LSAS.ll();
        // ll's load only runs on this idle; its link failure is caught, which is why the run goes
        // on to the next line.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Deferred load ran; the player goes on");
    }
}
