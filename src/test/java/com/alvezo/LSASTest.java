/*
 * Checks LSAS. DoSmth shows five long toasts sharing one 43-character text and shows nothing for a
 * null context. ll defers its load to the main looper, where the link failure is caught and
 * printed to stderr. ll throws when it is called from a thread that has no Looper.
 */
package com.alvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LSASTest {

    @Test
    public void doSmthShowsFiveLongToastsOfOneText() {
        LSAS.DoSmth(RuntimeEnvironment.getApplication());

        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(5, toasts.size());
        // The toast text is read from the shadow's private field by reflection; toast.getView is
        // not used.
        String first = ReflectionHelpers.getField(Shadow.extract(toasts.get(0)), "text");
        assertEquals(43, first.length());
        for (Toast toast : toasts) {
            assertEquals(Toast.LENGTH_LONG, toast.getDuration());
            assertEquals(first, ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
    }

    @Test
    public void doSmthSwallowsANullContext() {
        LSAS.DoSmth(null);

        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void llLoadsOnTheLoopersNextPassAndCatchesTheLinkError() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Autoflush makes any stack trace land in the buffer before the later contains check reads
        // it.
        System.setErr(new PrintStream(err, true));
        try {
            LSAS.ll();
            // An empty buffer here shows that nothing ran synchronously inside ll.
            assertEquals("", err.toString());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("UnsatisfiedLinkError"));
    }

    @Test
    public void llThrowsOnAThreadWithoutALooper() throws InterruptedException {
        // A one-element array lets the lambda store the throwable, because captured locals must be
        // effectively final.
        final Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                LSAS.ll();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        thread.start();
        thread.join();
        // join makes the worker's write to thrown[0] visible here; the catch inside the thread
        // carries the failure to the test thread, where the assertion can see it.
        assertTrue(thrown[0] instanceof RuntimeException);
    }
}
