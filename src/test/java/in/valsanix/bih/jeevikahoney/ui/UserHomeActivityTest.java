/*
 * Tests UserHomeActivity, the block user's home screen, against the service that Screens starts
 * before each test, with the app database created and the storage permission granted. Sync buttons
 * are driven through Screens.sync. Results are checked in three ways: the button labels, which end
 * in a check mark after a successful sync and in "X" otherwise; row counts of local tables for
 * BLOCK_ID "1"; and the dialogs, toasts and intents the activity raises. Stage buttons show counts
 * of members, taken from the local rows.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import java.util.ArrayList;
import java.util.Arrays;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    /**
     * Suffix of a sync button's label once its table has been synced; before that the label ends
     * in "X".
     */
    private static final String CHECK = "\u2713";

    @Before
    public void setUp() throws Exception {
        // These statics outlive each test in the same JVM, so they are cleared before every login.
        GlobalVariables.Block_ID = "";
        GlobalVariables.USER_ID = "";
        Screens.startService();
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Screens.stopService();
    }


    /**
     * Logs in as block1 and returns the resumed activity. The rows this user syncs are counted
     * under BLOCK_ID "1" in the tests below.
     */
    private static UserHomeActivity home() {
        return Screens.home("block1", "block@123").get();
    }


    private static String text(UserHomeActivity home, int id) {
        return ((Button) home.findViewById(id)).getText().toString();
    }

    /**
     * The table name is joined into the SQL because a bound parameter cannot stand for a table;
     * only the block id is bound.
     */
    private static int rows(String table, String blockId) {
        return Screens.rows("SELECT * FROM " + table + " WHERE BLOCK_ID=?", blockId);
    }

    @Test
    public void headerTextIsLightOnTheDarkBar() {
        UserHomeActivity home = home();
        for (int id : new int[]{R.id.main_textview_title, R.id.lblAppName, R.id.textName, R.id.textDesig, R.id.textLocation, R.id.textLastVisit}) {
            // A luminance above 0.5 means light text, which keeps the header labels readable on
            // the dark bar.
            assertTrue(Color.luminance(((TextView) home.findViewById(id)).getCurrentTextColor()) > 0.5f);
        }
    }

    @Test
    public void pgSyncStoresTheBlocksRowsAndTurnsItsMark() {
        UserHomeActivity home = home();
        assertEquals("PG X", text(home, R.id.btnSYNCPG));
        sync(home::onClick_SYNCPG);
        assertEquals(3, rows("M_PG", "1"));
        assertEquals("PG " + CHECK, text(home, R.id.btnSYNCPG));
        // After the PG sync alone, the transaction section stays hidden; it needs the other master
        // data too, as the test further down shows.
        assertEquals(View.GONE, home.findViewById(R.id.llCollection).getVisibility());
    }

    @Test
    public void turningTheScreenDuringASyncKeepsTheScreenAndClosesItsProgress() {
        ActivityController<UserHomeActivity> controller = Screens.home("block1", "block@123");
        UserHomeActivity home = controller.get();
        // Starts a VO sync and confirms the "SYNCRONISE" prompt, so the configuration change below
        // lands while the sync is running.
        home.onClick_SYNCVO(null);
        click(dialog("SYNCRONISE"), DialogInterface.BUTTON_NEGATIVE);
        Configuration turned = new Configuration(home.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // assertSame shows that the rotation keeps the same activity instance instead of
        // recreating it. The wait then checks that no ProgressDialog is left showing after the
        // sync ends.
        assertSame(home, controller.get());
        Screens.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("VO " + CHECK, text(controller.get(), R.id.btnSYNCVO));
    }

    @Test
    public void aMemberSyncThatFailsMidwayKeepsTheStoredMembers() {
        UserHomeActivity home = home();
        sync(home::onClick_SYNCMEMBERS);
        MEMBERS unnamed = new MEMBERS();
        unnamed.setPGName(null);
        // The single member has a null PG name, so this insert fails. The count still being 8
        // shows that the 8 members stored by the sync survive the failed batch.
        new SQLiteHelper(home).insertMEMBERSDetails(new ArrayList<>(Arrays.asList(unnamed)));
        assertEquals(8, rows("M_PG_MEMBER", "1"));
    }

    @Test
    public void transactionSectionAppearsOnceTheMasterDataIsIn() {
        UserHomeActivity home = home();
        sync(home::onClick_SYNCPG);
        sync(home::onClick_SYNCMEMBERS);
        sync(home::onClick_SYNCSHG_MEMBER);
        sync(home::onClick_SYNCVOSHG);
        // After PG, PG-member, SHG-member and VO-SHG syncs, the section is still hidden. It
        // appears only once VO is synced.
        assertEquals(View.GONE, home.findViewById(R.id.llCollection).getVisibility());
        sync(home::onClick_SYNCVO);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llCollection).getVisibility());
        sync(home::onClick_SYNCOTHERLOCATION);

        assertEquals(8, rows("M_PG_MEMBER", "1"));
        assertEquals(10, rows("M_SHG_MEMBERS", "1"));
        assertEquals(3, rows("M_SHG_VO", "1"));
        assertEquals(2, rows("M_VO", "1"));
        assertEquals("PG-MEMBERS " + CHECK, text(home, R.id.btnSYNCMEMBERS));
        assertEquals("SHG-MEMBERS " + CHECK, text(home, R.id.btnSYNCSHG_MEMBER));
        assertEquals("VO-SHG " + CHECK, text(home, R.id.btnSYNCVOSHG));
        assertEquals("VO " + CHECK, text(home, R.id.btnSYNCVO));
        assertEquals("OTHER LOCATION " + CHECK, text(home, R.id.btnSYNOtherLoc));
        // With no meeting marked done, training has no eligible member, hence [0/0].
        assertEquals("TRAINING [0/0]", text(home, R.id.btnTRAINING));

        home.onClick_TRAINING(null);
        // With no member eligible, tapping the stage shows this message and starts no activity.
        assertEquals("No Members exist for transaction", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void stageCountsFollowTheLocalRows() {
        ActivityController<UserHomeActivity> controller = Screens.home("block1", "block@123");
        UserHomeActivity home = controller.get();
        sync(home::onClick_SYNCMEMBERS);
        // What the meeting, training and box screens write after their uploads.
        SQLiteHelper db = new SQLiteHelper(home);
        for (String member : new String[]{"500001", "500002", "500005"}) db.UpdateModule(member, "IS_MEETING_DONE", "Y");
        db.UpdateModule("500001", "IS_TRAINING_DONE", "Y");
        db.UpdateModule("500002", "IS_TRAINING_DONE", "Y");
        db.UpdateModule("500001", "IS_BOX_DISTRIBUTION_DONE", "Y");
        // Pausing and resuming makes the screen count again from the rows just updated.
        controller.pause().resume();

        // Worked through: 3 members have a meeting and 2 of them training, giving [2/3]. 1 of
        // those 2 has a box, giving [1/2]. No loan is recorded for the 1 boxed member, giving
        // [0/1].
        assertEquals("TRAINING [2/3]", text(home, R.id.btnTRAINING));
        assertEquals("BOX DISTRIBUTION [1/2]", text(home, R.id.btnBOX_DISTRIBUTION));
        assertEquals("LOAN DISBURSE [0/1]", text(home, R.id.btnLOAN_DISBURSE));
        assertEquals("PRODUCTION AND SELL [0]", text(home, R.id.btnPRODUCTION_AND_SELL));
        assertEquals("SUBSTITUTE  X", text(home, R.id.btnSUBSTITUTE));

        // Loan disburse has one eligible member, so it opens PGHomeActivity with ACTION
        // "LOAN_DISBURSE". Loan repayment has no eligible member because no loan is disbursed, so
        // it shows the message and starts nothing.
        home.onClick_LOAN_DISBURSE(null);
        Intent pgHome = shadowOf(home).getNextStartedActivity();
        assertEquals(PGHomeActivity.class.getName(), pgHome.getComponent().getClassName());
        assertEquals("LOAN_DISBURSE", pgHome.getStringExtra("ACTION"));
        home.onClick_LOAN_REPAYMENT(null);
        assertEquals("No Members exist for transaction", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void emptyListsSayNotFound() {
        // block3 has no PG in the seed. The PG sync shows "NOT FOUND" and keeps "X", while the
        // member sync reports through a toast instead of a dialog.
        UserHomeActivity home = Screens.home("block3", "block@345").get();
        sync(home::onClick_SYNCPG);
        assertEquals("Sorry ! no PG found for block id.3", String.valueOf(shadowOf(dialog("NOT FOUND")).getMessage()));
        assertEquals("PG X", text(home, R.id.btnSYNCPG));
        sync(home::onClick_SYNCMEMBERS);
        assertEquals(" Sorry ! no member synced", ShadowToast.getTextOfLatestToast());
        assertEquals("PG-MEMBERS X", text(home, R.id.btnSYNCMEMBERS));
    }

    @Test
    public void syncWithTheServiceDownSaysServerIsBusy() {
        UserHomeActivity home = home();
        // The service is stopped only after login, so the VO call fails. The activity then shows
        // "SERVER IS BUSY", and the button keeps its "X".
        Screens.stopService();
        home.onClick_SYNCVO(null);
        click(dialog("SYNCRONISE"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SERVER IS BUSY"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("VO X", text(home, R.id.btnSYNCVO));
    }

    @Test
    public void viewReportsOpensTheUsersReportPage() {
        UserHomeActivity home = home();
        home.onClick_VIEW_REPORTS(null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The expected address uses the service port from the standin.port property, with the
        // logged-in user id passed as CB.
        assertEquals("http://127.0.0.1:" + System.getProperty("standin.port") + "/ValsanixHoney/mobReport.aspx?CB=block1",
                page.getData().toString());
    }

    @Test
    public void logoutReturnsToLoginAndBackAsksBeforeExit() {
        UserHomeActivity home = home();
        // Back first asks in an "Exit" dialog. The negative button keeps the screen open and the
        // positive button finishes it.
        home.onBackPressed();
        click(dialog("Exit"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(dialog("Exit"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        UserHomeActivity again = home();
        again.OnClick_Logout(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
