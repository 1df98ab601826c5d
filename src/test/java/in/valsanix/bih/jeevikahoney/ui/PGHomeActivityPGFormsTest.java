/*
 * Drives the PG loan and PG production forms of PGHomeActivity end to end, against the local web
 * service and the app's local database. uploadStages seeds the service with a member's box
 * distribution and, optionally, a loan. signInAndSync then logs in and pulls all masters into the
 * database, and openPG opens the PG screen from a home button with a PG selected. The order
 * matters: service started, records seeded, sign-in and sync, then screen opened, because the sync
 * is what copies the seeded records into the local tables the screens read. Each test fills a
 * form, confirms the upload and SAVE dialogs, and checks the stored row and that the member list
 * has replaced the form.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.rows;
import static in.valsanix.bih.jeevikahoney.Screens.select;
import static in.valsanix.bih.jeevikahoney.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PGHomeActivityPGFormsTest {

    /**
     * Dates go to the service in this day-month-year form. ProductionAndSellDetailsActivityTest
     * also uses it to compare the box date the member screen shows.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** Box distribution, and a loan of 30000 when loanDate is given, uploaded for a member the way the stage screens send them. */
    static void uploadStages(String pgId, String memberId, LocalDate boxDate, LocalDate loanDate) {
        // The array has 25 positions and only the indexes set below carry values. Every other
        // field is sent as an empty string rather than null.
        String[] box = blank(25);
        box[4] = pgId; box[12] = memberId; box[18] = "Y"; box[21] = "Mushahari"; box[22] = boxDate.format(DMY); box[23] = "block1";
        // Each seed upload is checked against the service's success text, so a failed seed stops
        // the test here instead of surfacing later as a wrong screen state.
        assertTrue(WebServiceHelper.UploadBOX_DISTRIBUTION(box).contains("Record saved successfully"));
        // A null loanDate skips the loan, leaving the member with a box only. That is the state
        // the PG loan test counts as awaiting a loan.
        if (loanDate != null) {
            String[] loan = blank(25);
            loan[4] = pgId; loan[12] = memberId; loan[18] = "SC"; loan[19] = "30000"; loan[20] = "block1"; loan[23] = "30000";
            loan[24] = loanDate.format(DMY);
            assertTrue(WebServiceHelper.UploadLOAN_DISBURSE(loan).contains("Record saved successfully"));
        }
    }

    private static String[] blank(int n) {
        String[] a = new String[n];
        Arrays.fill(a, "");
        return a;
    }

    /** Local DB created, block1 signed in through LoginActivity, all master data synced from UserHomeActivity. */
    static UserHomeActivity signInAndSync() throws Exception {
        // These fields are static and outlive a single test in the same JVM. Clearing them keeps a
        // PG or member chosen by an earlier test out of this one.
        GlobalVariables.PG_ID = "";
        GlobalVariables.PG_NAME = "";
        GlobalVariables.MEMBER_ID = "";
        GlobalVariables.MEMBER_NAME = "";
        // The local database must exist before login and sync write to it.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        UserHomeActivity home = Screens.home("block1", "block@123").get();
        // Each sync handler runs to completion through Screens.sync. Between them they fill the
        // PG, member, SHG, VO and location tables that the PG and member screens later read.
        Screens.sync(home::onClick_SYNCPG);
        Screens.sync(home::onClick_SYNCMEMBERS);
        Screens.sync(home::onClick_SYNCSHG_MEMBER);
        Screens.sync(home::onClick_SYNCVOSHG);
        Screens.sync(home::onClick_SYNCVO);
        Screens.sync(home::onClick_SYNCOTHERLOCATION);
        return home;
    }


    /** The PG screen the home button opens, with the PG chosen in its spinner. */
    static PGHomeActivity openPG(UserHomeActivity home, Consumer<View> button, String pgName) {
        // The home handler is called directly with no view. The intent it starts is then taken
        // from the home shadow, so the PG screen is built with whatever extras home put on it.
        button.accept(null);
        PGHomeActivity pg = Robolectric.buildActivity(PGHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        select(pg.findViewById(R.id.ddlPG), pgName);
        return pg;
    }



    @Test
    public void pgLoanFormUploadsRecordsLocallyAndShowsMembersAwaitingLoan() throws Exception {
        // The service must be running before any seed upload, because the uploads are sent to it.
        Screens.startService();
        uploadStages("1001", "500001", LocalDate.now().minusDays(3), null);
        // A loan for PG 1002 exists only on the service at first. The second half of this test
        // relies on it to show the check copying it into the local table.
        assertTrue(WebServiceHelper.UploadPGLOAN_DISBURSE("1", "", "1", "", "1002", "Budhnagra Madhu PG", "1", "30000", "block1", "1.0")
                .contains("Record saved successfully"));
        UserHomeActivity home = signInAndSync();

        home.onClick_LOAN_DISBURSE(null);
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<PGHomeActivity> controller = Robolectric.buildActivity(PGHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        PGHomeActivity pg = controller.get();
        select(pg.findViewById(R.id.ddlPG), "Mushahari Honey PG");
        View form = pg.findViewById(R.id.linLOAN_AMOUNT1);
        ListView list = pg.findViewById(R.id.listmember);
        // The toast names PG 1001, whose loan check found nothing. That empty result is why the
        // loan form is visible and the member list hidden.
        waitUntil(() -> "no PG Loan found for PG ID.1001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Coming back to the screen keeps the PG loan form in front of the members.
        controller.pause().resume();
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The 36000 chosen here is the amount the stored row is checked for below.
        select(pg.findViewById(R.id.ddlLOAN_AMOUNT1), "36000");
        pg.onClick_ContinuePGLOAN(null);
        // The negative button on the Edit/Upload prompt goes on to upload. The positive button
        // then dismisses the SAVE reply.
        click(dialog("Edit(संपादित)/Upload(अपलोड)"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SAVE"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows("SELECT * FROM PG_LOAN_DISBURSE_DETAILS WHERE PG_ID=? AND PG_LOAN_AMOUNT=? AND IS_PG_LOAN_DISBURSE_DONE=?", "1001", "36000", "Y"));
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row, for member 500001, who was seeded with a box but no loan.
        assertEquals(1, list.getAdapter().getCount());

        // A PG whose loan the service already holds: the check stores it and the member list follows.
        select(pg.findViewById(R.id.ddlPG), "Budhnagra Madhu PG");
        // The loan check for the new PG runs in the background, so the test waits for the list to
        // appear before asserting.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(1, rows("SELECT * FROM PG_LOAN_DISBURSE_DETAILS WHERE PG_ID=? AND PG_LOAN_AMOUNT=?", "1002", "30000"));
    }

    @Test
    public void pgProductionFormFetchesCadreUploadsRecordsLocallyAndShowsMembersWithLoan() throws Exception {
        Screens.startService();
        // The box two months back and the loan one month back give member 500001 a loan, so they
        // appear in this screen's list.
        uploadStages("1001", "500001", LocalDate.now().minusMonths(2), LocalDate.now().minusMonths(1));
        UserHomeActivity home = signInAndSync();

        PGHomeActivity pg = openPG(home, home::OnClick_PRODUCTION_AND_SELL, "Mushahari Honey PG");
        View form = pg.findViewById(R.id.linPG_PRODUCTION);
        ListView list = pg.findViewById(R.id.listmember);
        waitUntil(() -> "No PG Production and sell data found for PG ID.1001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, form.getVisibility());

        // Last year is selected, and the same year string is later used to find the stored
        // production row.
        String year = String.valueOf(LocalDate.now().getYear() - 1);
        select(pg.findViewById(R.id.ddlYEAR_OF_SELECTION), year);
        select(pg.findViewById(R.id.ddlSEASON), "Lichi");
        // The cadre name is fetched from the service after the GET CADRE NAME prompt is confirmed
        // with its negative button, and arrives in the field asynchronously.
        pg.onClick_GetCADRE_NAME_BK(null);
        click(dialog("GET CADRE NAME"), DialogInterface.BUTTON_NEGATIVE);
        EditText cadre = pg.findViewById(R.id.txtCADRE_NAME_BK);
        waitUntil(() -> "Rajesh Kumar".equals(cadre.getText().toString()));
        select(pg.findViewById(R.id.ddlIS_MIGRATION), "No");
        // The service day field is still empty, so the mandatory-fields toast blocks the upload.
        pg.onClick_ContinuePGPRODUCTION(null);
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());

        ((EditText) pg.findViewById(R.id.txtSERVICE_DAY)).setText("20");
        pg.onClick_ContinuePGPRODUCTION(null);
        click(dialog("Edit(संपादित)/Upload(अपलोड)"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SAVE"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows("SELECT * FROM PG_PRODUCTION_AND_SELL_DETAILS WHERE PG_ID=? AND YEAR_OF_SELECTION=?", "1001", year));
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        // A PG with no cadre: the reply is shown and written into the field.
        select(pg.findViewById(R.id.ddlPG), "Patahi Honey PG");
        // Waiting for the progress dialog to close as well ensures the new PG's check has finished
        // before the cadre fetch opens its own dialogs.
        waitUntil(() -> form.getVisibility() == View.VISIBLE && !pg.progressDialog.isShowing());
        pg.onClick_GetCADRE_NAME_BK(null);
        click(dialog("GET CADRE NAME"), DialogInterface.BUTTON_NEGATIVE);
        // With no cadre on the service, the reply is shown in a dialog titled NOT FOUND and the
        // same text ends up in the name field.
        click(dialog("NOT FOUND"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("NOT FOUND", cadre.getText().toString());
    }
}
