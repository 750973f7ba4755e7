/*
 * Robolectric tests of the start screen: sharing and rating the app, the rating dialog that can
 * follow a return from the app, and the exit question raised by back. setUp reports no network,
 * clears the static Datas flags that the exit question uses, builds and resumes ActivityStart, and
 * dismisses any rating dialog still showing. startAndReturn models a trip into the app: Start
 * opens ActivityMain, then pause and resume bring this screen back, which is when the rating
 * dialog can appear.
 */
package com.rendavik.perfectrealpiano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.rendavik.perfectrealpiano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    /**
     * Web address of the app's store page, expected in the share text and as the fallback for
     * rating.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.rendavik.perfectrealpiano";
    private Application app;
    private ActivityController<ActivityStart> controller;
    private ActivityStart start;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Datas.is_from_dialog_back = false;
        Datas.is_from_back = false;
        controller = Robolectric.buildActivity(ActivityStart.class).setup();
        start = controller.get();
        if (ratingDialog() != null) ratingDialog().dismiss(); // asked for by another test class
    }

    /**
     * Takes the next started intent off the queue, so each call sees a new one.
     */
    private Intent next() {
        return shadowOf(start).getNextStartedActivity();
    }

    /** Goes into the app with Start (offline: straight to ActivityMain) and comes back. */
    private void startAndReturn() {
        start.findViewById(R.id.start).performClick();
        assertEquals(ActivityMain.class.getName(), next().getComponent().getClassName());
        // Pausing and resuming the same controller acts as coming back to the screen.
        controller.pause().resume();
    }

    private AlertDialog ratingDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be an old dismissed one, so only a dialog that is showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void click(int button) {
        ratingDialog().getButton(button).performClick();
        // Runs the work that the button posted to the main looper before the test checks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        start.findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void rateOpensStorePageAndIsRemembered() {
        start.findViewById(R.id.rate).performClick();
        // Rating first uses the market scheme.
        assertEquals("market://details?id=com.rendavik.perfectrealpiano", next().getDataString());
        startAndReturn();
        // Once the user has rated, coming back from the app shows no dialog.
        assertEquals(null, ratingDialog());
    }

    @Test
    public void rateOpensWebStoreWhereNothingHandlesMarket() {
        // With activity checks on, Robolectric resolves only intents with a registered handler, so
        // the market link finds none while the web URL finds this browser.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        start.findViewById(R.id.rate).performClick();
        assertEquals(STORE, next().getDataString());
    }

    @Test
    public void ratingDialogAfterReturnFromAppUntilNoThanks() {
        startAndReturn();
        assertEquals("Perfect Real Piano", shadowOf(ratingDialog()).getTitle());
        // Later closes the dialog, and a plain pause and resume does not bring it back.
        click(AlertDialog.BUTTON_NEUTRAL); // Later
        controller.pause().resume();
        assertEquals(null, ratingDialog()); // only after going into the app again
        startAndReturn();
        // No thanks stops the dialog from then on.
        click(AlertDialog.BUTTON_NEGATIVE); // No thanks
        startAndReturn();
        assertEquals(null, ratingDialog());
    }

    /** Opens the exit question with back, leaves it as given, resumes; true if start finished. */
    private boolean leaveExitQuestion(Consumer<DialogActivity> how) {
        // Back does not finish at once; it starts the DialogActivity question.
        start.onBackPressed();
        Intent question = next();
        assertEquals(DialogActivity.class.getName(), question.getComponent().getClassName());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, question).setup().get();
        how.accept(dialog);
        assertTrue(dialog.isFinishing());
        controller.pause().resume();
        // Whatever the answer, both flags are cleared by the time start resumes.
        assertFalse(Datas.is_from_dialog_back || Datas.is_from_back);
        return start.isFinishing();
    }

    @Test
    public void exitQuestionYesOrBackFinishesStartAndNoKeepsIt() {
        assertFalse(leaveExitQuestion(d -> d.findViewById(R.id.btn_no).performClick()));
        assertTrue(leaveExitQuestion(d -> d.findViewById(R.id.btn_yes).performClick()));
        // The start activity has finished, so setUp builds a new one before the back case.
        setUp();
        assertTrue(leaveExitQuestion(DialogActivity::onBackPressed));
    }
}
