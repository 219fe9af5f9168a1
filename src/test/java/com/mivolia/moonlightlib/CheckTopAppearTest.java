/*
 * Checks that the overlay query answers false for a null context and otherwise follows the
 * canDrawOverlays value that ShadowSettings sets.
 */
package com.mivolia.moonlightlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CheckTopAppearTest {

    @Test
    public void followsTheSystemAnswerAndRefusesANullContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The null case is checked before any overlay value is set, so it cannot depend on the
        // shadow.
        assertFalse(CheckTopAppear.isAppearOnTopAllowed(null));

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(CheckTopAppear.isAppearOnTopAllowed(context));

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(CheckTopAppear.isAppearOnTopAllowed(context));
    }
}
