/*
 * Robolectric tests that drive MainActivity on the JVM by filling its three input fields and
 * clicking the calculate button, then reading back the result views, dialogs and toasts. They also
 * exercise the options menu and activity recreation. Each test starts from a fresh, resumed
 * activity built in start(). The helpers calculate, text and dialogTitle do all the input and
 * read-back.
 */
package com.uk.nnn.sam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept alongside the activity so recreationKeepsResultAndLanguage can rebuild the same
     * activity through its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() moves the activity through create, start and resume, so views and the menu are
        // ready before any test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * All three fields are set before the click, so the activity reads one consistent set of
     * values; an empty string leaves a field blank.
     */
    private void calculate(String volume, String inStrength, String reqStrength) {
        ((EditText) activity.findViewById(R.id.editText_volume)).setText(volume);
        ((EditText) activity.findViewById(R.id.editText_inStrength)).setText(inStrength);
        ((EditText) activity.findViewById(R.id.editText_reqStrength)).setText(reqStrength);
        activity.findViewById(R.id.button_calculate).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when the latest dialog is not showing, so a dismissed earlier dialog cannot
        // satisfy the assertion.
        return dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    @Test
    public void startsWithTitleViewsAdAndLanguageMenu() {
        assertEquals("Spirit calculator", activity.getTitle().toString());
        assertEquals("", text(R.id.textView_rezult));
        assertNotNull(activity.findViewById(R.id.textView_rezult_name));
        assertNotNull(activity.findViewById(R.id.textView_message));
        assertEquals(AdView.class, activity.findViewById(R.id.adView).getClass());

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Русский", menu.findItem(R.id.selectRu).getTitle());
        assertEquals("English", menu.findItem(R.id.selectEn).getTitle());
        assertEquals("Коми", menu.findItem(R.id.selectKm).getTitle());
    }

    @Test
    public void givesWaterToAdd() {
        // Expected 1 matches volume × in / req − volume = 1 × 40 / 20 − 1.
        calculate("1", "40", "20");
        assertEquals("1", text(R.id.textView_rezult));
        assertEquals(activity.getString(R.string.text_need), text(R.id.textView_rezult_name));
        assertEquals(activity.getString(R.string.text_message), text(R.id.textView_message));
    }

    @Test
    public void givesHeadsWhenNoRequiredStrength() {
        calculate("10", "40", "");
        assertEquals("0.6", text(R.id.textView_rezult));
        assertEquals(activity.getString(R.string.text_rezult_name), text(R.id.textView_rezult_name));
        assertEquals(activity.getString(R.string.text_message_golovi), text(R.id.textView_message));
    }

    @Test
    public void warnsAndKeepsResultOnBadInput() {
        // A valid result is set first so the later bad inputs can be checked not to overwrite it.
        calculate("1", "40", "20");

        // A zero input strength brings up the limit dialog.
        calculate("1", "0", "");
        assertEquals(activity.getString(R.string.title_dialogLimit), dialogTitle());

        // A required strength above the input strength brings up its own dialog.
        calculate("1", "40", "50");
        assertEquals(activity.getString(R.string.title_dialogReqMoreIn), dialogTitle());

        // An empty volume is reported by toast rather than dialog.
        calculate("", "40", "20");
        assertEquals(activity.getString(R.string.exception_numberFormat), ShadowToast.getTextOfLatestToast());

        // Still the value from the first calculation.
        assertEquals("1", text(R.id.textView_rezult));
        assertEquals(activity.getString(R.string.text_need), text(R.id.textView_rezult_name));
    }

    @Test
    public void menuChangesLanguage() {
        // clickMenuItem routes through the activity's options item handling, as a real menu tap
        // would.
        shadowOf(activity).clickMenuItem(R.id.selectRu);
        assertEquals("Калькулятор крепости", activity.getTitle().toString());
        assertEquals("Рассчитать", text(R.id.button_calculate));
        // The ad view must still be found after the language switch.
        assertNotNull(activity.findViewById(R.id.adView));
        shadowOf(activity).clickMenuItem(R.id.selectKm);
        assertEquals("Вын арталысь", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.selectEn);
        assertEquals("Spirit calculator", activity.getTitle().toString());
    }

    @Test
    public void recreationKeepsResultAndLanguage() {
        shadowOf(activity).clickMenuItem(R.id.selectRu);
        calculate("1", "40", "20");

        // recreate() replaces the instance, so the field must be reassigned or later lookups would
        // hit the old activity.
        activity = controller.recreate().get();
        assertEquals("1", text(R.id.textView_rezult));
        assertEquals("Калькулятор крепости", activity.getTitle().toString());
    }
}
