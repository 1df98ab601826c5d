/*
 * Walks each member stage screen in turn, meeting, training, box distribution, loan disbursement
 * and substitute, against the local service. Before each test block1 signs in and syncs its PG,
 * member, SHG member, VOSHG and VO data, after the static PG_ID and MEMBER_ID are reset. onService
 * records a member's earlier stages on the service and syncs members, so the member arrives at the
 * stage under test; pgHome opens the PG list for a stage. Each test leaves fields empty one by one
 * and checks the validation toast, then uploads and checks the member's local stage flag, the
 * service's HTML report from stored() and the counts on the home buttons.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.rows;
import static in.valsanix.bih.jeevikahoney.Screens.select;
import static in.valsanix.bih.jeevikahoney.Screens.sync;
import static in.valsanix.bih.jeevikahoney.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member stage screens, reached from the home screen of block1 with its master data synced. */
@RunWith(RobolectricTestRunner.class)
public class MemberStagesTest {
    /**
     * Title of the question asked before every upload; its negative button is the one that
     * uploads.
     */
    private static final String UPLOAD = "Edit(संपादित)/Upload(अपलोड)";
    /**
     * The PG every test selects; the service report shows it as PG 1001.
     */
    private static final String PG = "Mushahari Honey PG";
    private ActivityController<UserHomeActivity> homeController;
    private UserHomeActivity home;

    @Before
    public void logInAndSyncMasterData() throws Exception {
        Screens.startService();
        // These statics live on between tests in the same process, so they are cleared before each
        // login.
        GlobalVariables.PG_ID = "";
        GlobalVariables.MEMBER_ID = "";
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        homeController = Screens.home("block1", "block@123");
        home = homeController.get();
        // Syncs run one after another, each pressing its home button, answering the SYNCRONISE
        // question and waiting for the shared progress dialog to close.
        sync(home::onClick_SYNCPG);
        sync(home::onClick_SYNCMEMBERS);
        sync(home::onClick_SYNCSHG_MEMBER);
        sync(home::onClick_SYNCVOSHG);
        sync(home::onClick_SYNCVO);
    }

    @After
    public void stopService() {
        Screens.stopService();
    }

    @Test
    public void meetingUploadsOneRecordPerTickedMemberAndShowsDoneAfterTheLast() throws Exception {
        // 500002 already has a meeting on 01-03-2024, the same date typed below, so its upload is
        // refused as DUPLICATE.
        onService("meeting", "1001", "500002");
        home.onClick_MEETING(null);
        PG_MEMBERS_MEETING_ACTIVITY meeting = open(PG_MEMBERS_MEETING_ACTIVITY.class, shadowOf(home).getNextStartedActivity());
        // Each save with a field missing shows the next validation toast, in the order date, PG,
        // members, agenda, place.
        save(meeting::onClick_Save, "Please enter DATE OF MEETING");
        type(meeting, R.id.txtDATE_OF_MEETING, "01-03-2024");
        save(meeting::onClick_Save, "Please select PG LIST");
        Spinner pgs = meeting.findViewById(R.id.ddlPG_LIST);
        select(pgs, PG);
        save(meeting::onClick_Save, "Please select member from list.");
        // A member ticked before the PG is chosen again is dropped from the meeting.
        tick(meeting, "500003");
        select(pgs, "Budhnagra Madhu PG");
        select(pgs, PG);
        // Member checkboxes use the member id as their view id, so 500003's box can be found
        // directly.
        assertFalse(((CheckBox) meeting.findViewById(500003)).isChecked());
        tick(meeting, "500001");
        tick(meeting, "500002");
        save(meeting::onClick_Save, "Please enter AGENDA");
        type(meeting, R.id.txtAGENDA, "Bee box care");
        save(meeting::onClick_Save, "Please enter PLACE OF MEETING");
        type(meeting, R.id.txtPLACE_OF_MEETING, "Panchayat Bhawan");

        // 500002's meeting of that day is already on the service: the chain stops there, no DONE.
        upload(meeting::onClick_Save, "DUPLICATE");
        assertFalse(titles().contains("DONE"));
        assertEquals("Y", flag("500001", "IS_MEETING_DONE"));
        // The refused member's record stays queued in COLLECTION for a later send.
        assertEquals(1, rows("SELECT * FROM COLLECTION WHERE MEMBER_ID='500002'"));
        // Sent again, it is refused again: still no DONE, the screen stays.
        upload(meeting::onClick_Save, "DUPLICATE");
        assertFalse(titles().contains("DONE"));
        assertFalse(meeting.isFinishing());
        // Clicking a ticked box unticks it, so 500002 leaves the selection and 500004 joins it.
        tick(meeting, "500002");
        tick(meeting, "500004");
        upload(meeting::onClick_Save, "DONE");
        assertEquals("Y", flag("500004", "IS_MEETING_DONE"));
        assertEquals("N", flag("500003", "IS_MEETING_DONE"));
        // After DONE the COLLECTION table is empty, so every queued record has been sent.
        assertEquals(0, rows("SELECT * FROM COLLECTION"));
        assertTrue(meeting.isFinishing());
        String stored = stored();
        // The report is matched on its table cells: the member's name and id, then a summary of
        // the uploaded fields.
        assertTrue(stored.contains("Sunita Devi (500001)</td><td>DATE_OF_MEETING=01-03-2024; AGENDA=Bee box care; PLACE_OF_MEETING=Panchayat Bhawan<"));
        assertTrue(stored.contains("Poonam Devi (500004)</td><td>DATE_OF_MEETING=01-03-2024; AGENDA=Bee box care;"));
        // 500003, dropped when the PG was chosen again, never reached the service.
        assertFalse(stored.contains("500003"));
        homeController.pause().resume();
        // Resuming the home screen refreshes its counts: 0 trained of the 3 members with a
        // meeting.
        assertEquals("TRAINING [0/3]", text(home, R.id.btnTRAINING));
    }

    @Test
    public void trainingUploadsTheFormAndMovesTheMemberOnToBoxDistribution() throws Exception {
        onService("meeting", "1001", "500001");
        onService("meeting", "1001", "500002");
        ActivityController<PGHomeActivity> list = pgHome(home::onClick_TRAINING);
        // The PG header counts the synced members: 4 in all, 2 SC/ST and 2 other.
        assertEquals("TOTAL MEMBERS: 4\nTOTAL SC/ST MEMBERS: 2\nTOTAL OTHER: 2", text(list.get(), R.id.textName));
        // Only the two members whose meeting is on the service are listed for training.
        assertEquals(Arrays.asList("500001", "500002"), members(list.get()));
        TRAINING_ACTIVITY training = open(TRAINING_ACTIVITY.class, tap(list.get(), "500001"));
        save(training::onClick_Save, "Please enter MEMBER SHIP FEE");
        // A lone "." counts as no fee and "0" as a zero fee; "-50" passes the checks on the screen
        // and is refused only by the service.
        type(training, R.id.txtMEMBER_SHIP_FEE, ".");
        save(training::onClick_Save, "Please enter MEMBER SHIP FEE");
        type(training, R.id.txtMEMBER_SHIP_FEE, "0");
        save(training::onClick_Save, "MEMBER SHIP FEE can not zero");
        type(training, R.id.txtMEMBER_SHIP_FEE, "-50");
        save(training::onClick_Save, "Please select TRAINING DONE");
        select(training.findViewById(R.id.ddlTRAINING_DONE), "Yes");
        save(training::onClick_Save, "Please select AGENCY");
        select(training.findViewById(R.id.ddlAGENCY), "RSETI");
        save(training::onClick_Save, "Please enter DATE OF TRAINING");
        type(training, R.id.txtDATE_OF_TRAINING, "06-03-2024");

        // The service refuses a negative fee: the member stays at this stage.
        upload(training::onClick_Save, "EXCEPTION");
        assertEquals("N", flag("500001", "IS_TRAINING_DONE"));
        type(training, R.id.txtMEMBER_SHIP_FEE, "100");
        upload(training::onClick_Save, "SAVE");
        assertEquals("Y", flag("500001", "IS_TRAINING_DONE"));
        assertTrue(training.isFinishing());
        // The uploaded record adds fields taken from the member's synced data, such as district,
        // village, SHG and category, to those typed on the form.
        assertTrue(stored().contains("Sunita Devi (500001)</td><td>DISTRICT_ID=1; DISTRICT_NAME=Muzaffarpur; BLOCK_ID=1; BLOCK_NAME=Mushahari;"
                + " VILLAGE_ID=101; VILLAGE_NAME=Mushahari; SHG_ID=111; SHG_NAME=Laxmi Jeevika SHG; FATHER_HUSBAND_NAME=Bhola Sahni;"
                + " CATEGORY_ID=1; CATEGORY_NAME=SC; MEMBER_SHIP_FEE=100; TRAINING_DONE=Y; AGENCY_ID=4; AGENCY_NAME=RSETI; DATE_OF_TRAINING=06-03-2024<"));
        // Resuming the list reloads it, so the trained member is no longer listed.
        list.pause().resume();
        assertEquals(Arrays.asList("500002"), members(list.get()));
        homeController.pause().resume();
        assertEquals("TRAINING [1/2]", text(home, R.id.btnTRAINING));
        // The trained member now waits for box distribution: 0 of 1 done.
        assertEquals("BOX DISTRIBUTION [0/1]", text(home, R.id.btnBOX_DISTRIBUTION));
    }

    @Test
    public void boxDistributionSyncsTheBlockVillagesAndUploadsPlaceAndDate() throws Exception {
        onService("training", "1001", "500001");
        ActivityController<PGHomeActivity> list = pgHome(home::onClick_BOX_DISTRIBUTION);
        assertEquals(Arrays.asList("500001"), members(list.get()));
        BOX_DISTRIBUTION_ACTIVITY box = open(BOX_DISTRIBUTION_ACTIVITY.class, tap(list.get(), "500001"));
        Spinner villages = box.findViewById(R.id.ddlVILLAGE);
        // The screen syncs the block's villages itself; the spinner ends up with one entry more
        // than the 4 villages stored for block 1.
        waitUntil(() -> villages.getCount() == 5);
        assertEquals(4, rows("SELECT * FROM M_VILLAGE WHERE BLOCK_ID='1'"));
        save(box::onClick_Save, "Please select IS BOX DISTRIBUTED");
        select(box.findViewById(R.id.ddlIS_BOX_DISTRIBUTION), "Yes");
        save(box::onClick_Save, "Please select VILLAGE");
        select(villages, "Patahi");
        save(box::onClick_Save, "Please enter PLACE NAME");
        type(box, R.id.txtPLACE_NAME, "Community hall");
        save(box::onClick_Save, "Please enter DISTRIBUTION DATE");
        type(box, R.id.txtDATE_OF_DISTRIBUTION, "07-03-2024");

        upload(box::onClick_Save, "SAVE");
        assertEquals("Y", flag("500001", "IS_BOX_DISTRIBUTION_DONE"));
        // Patahi is stored as VILLAGE_NEW_ID 103 and the Yes choice as id 1 with the name Y.
        assertTrue(stored().contains("CATEGORY_NAME=SC; BOX_DISTRIBUTED_ID=1; BOX_DISTRIBUTED_NAME=Y; VILLAGE_NEW_ID=103;"
                + " VILLAGE_NEW_NAME=Patahi; PLACE_NAME=Community hall; DATE_OF_DISTRIBUTION=07-03-2024<"));
        list.pause().resume();
        // With its only member done, no one is left waiting for boxes.
        assertEquals(new ArrayList<String>(), members(list.get()));
        homeController.pause().resume();
        assertEquals("LOAN DISBURSE [0/1]", text(home, R.id.btnLOAN_DISBURSE));
    }

    @Test
    public void loanDisburseTakesTheBoxDateAndHoldsSCSTTo2000() throws Exception {
        // Meeting, training and box are on the service, so 500001 waits for the loan.
        onService("box", "1001", "500001");
        ActivityController<PGHomeActivity> list = pgHome(home::onClick_LOAN_DISBURSE);
        // The PG loan comes first; then the members with boxes are listed.
        select(list.get().findViewById(R.id.ddlLOAN_AMOUNT1), "30000");
        list.get().onClick_ContinuePGLOAN(null);
        // The PG loan goes through the same upload question and SAVE reply before the members are
        // listed.
        click(dialog(UPLOAD), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SAVE"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("500001"), members(list.get()));
        LOAN_DISBURSE_ACTIVITY loan = open(LOAN_DISBURSE_ACTIVITY.class, tap(list.get(), "500001"));
        EditText date = loan.findViewById(R.id.txtDATE_OF_LOAN_DISBURSE);
        // The disbursement date is fetched, and is the box date 08-03-2024 that onService
        // recorded, so the test waits for it.
        waitUntil(() -> date.getText().length() > 0);
        assertEquals("08-03-2024", date.getText().toString());
        save(loan::onClick_Save, "Please select CATEGORY WISE LOAN");
        Spinner category = loan.findViewById(R.id.ddlCATEGORY_WISE_LOAN);
        Spinner amount = loan.findViewById(R.id.ddlLOAN_AMOUNT);
        select(category, "OTHER");
        select(amount, "2000");
        // For OTHER, both 2000 and 10000 are refused with a LOAN AMOUNT ? dialog naming 18000 and
        // 8000.
        assertEquals("For OTHER Loan amount is 18000 Rs. and 8000 Rs.", message(dialog("LOAN AMOUNT ?")));
        click(dialog("LOAN AMOUNT ?"), DialogInterface.BUTTON_POSITIVE);
        select(amount, "10000");
        assertEquals("For OTHER Loan amount is 18000 Rs. and 8000 Rs.", message(dialog("LOAN AMOUNT ?")));
        click(dialog("LOAN AMOUNT ?"), DialogInterface.BUTTON_POSITIVE);
        select(category, "SC/ST");
        select(amount, "4000");
        // For SC/ST, 4000 is refused and the dialog names 2000 as the amount.
        assertEquals("For SC or ST Loan amount is 2000 Rs", message(dialog("LOAN AMOUNT ?")));
        click(dialog("LOAN AMOUNT ?"), DialogInterface.BUTTON_POSITIVE);
        // Runs posts due in the next 100 ms, after which the amount spinner is back at position 0,
        // which save treats as no amount chosen.
        idle();
        assertEquals(0, amount.getSelectedItemPosition());
        save(loan::onClick_Save, "Please select LOAN AMOUNT FROM DROP DOWN BOX");
        select(amount, "2000");

        upload(loan::onClick_Save, "SAVE");
        assertEquals("Y", flag("500001", "IS_LOAN_DISBURSE_DONE"));
        // LOAN_AMOUNT1 is the PG loan chosen at the start, 30000, carried into the member's
        // record.
        assertTrue(stored().contains("CATEGORY_NAME=SC; CATEGORY_WISE_LOAN_ID=1; CATEGORY_WISE_LOAN_NAME=SC/ST; LOAN_AMOUNT=2000;"
                + " LOAN_AMOUNT1_ID=30000; LOAN_AMOUNT1_NAME=30000; DATE_OF_LOAN_DISBURSE=08-03-2024<"));
        homeController.pause().resume();
        // The one member with a box now has a loan: 1 of 1.
        assertEquals("LOAN DISBURSE [1/1]", text(home, R.id.btnLOAN_DISBURSE));
    }

    @Test
    public void substituteIsOneRecordForThePGAndMarksOnlyItsMembers() throws Exception {
        // Two PGs, each with one member whose loan is on the service.
        onService("loan", "1001", "500001");
        onService("loan", "1002", "500005");
        ActivityController<PGHomeActivity> pg = pgHome(home::onClick_SUBSTITUTE);
        // For substitute the PG screen shows a Continue button and hides the member list, as the
        // form is filled once for the PG.
        assertEquals(View.VISIBLE, pg.get().findViewById(R.id.btnContinue).getVisibility());
        assertEquals(View.GONE, pg.get().findViewById(R.id.listmember).getVisibility());
        pg.get().onClick_Continue(null);
        Intent form = shadowOf(pg.get()).getNextStartedActivity();
        SUBSTITUTE_ACTIVITY substitute = open(SUBSTITUTE_ACTIVITY.class, form);
        save(substitute::onClick_Save, "Please enter CLF NODAL VO");
        type(substitute, R.id.txtCLF_NODAL_VO, "Jagriti VO");
        save(substitute::onClick_Save, "Please enter PG RECEIVED SUBSTITUTE");
        type(substitute, R.id.txtPG_RECEIVED_SUBSTITUTE, "Yes");
        save(substitute::onClick_Save, "Please enter DATE OF PG RECEIVED SUBSTITUTE");
        type(substitute, R.id.txtDATE_OF_PG_RECEIVED_SUBSTITUTE, "09-03-2024");
        save(substitute::onClick_Save, "Please select AMOUNT_RETURN_TO_CLF_NODAL_VO");
        Spinner returned = substitute.findViewById(R.id.ddlAMOUNT_RETURN_TO_CLF_NODAL_VO);
        select(returned, "Yes");
        // Choosing Yes shows the cheque section, which adds the return date and cheque number
        // checks.
        assertEquals(View.VISIBLE, substitute.findViewById(R.id.linCHEQUE_NUMBER).getVisibility());
        save(substitute::onClick_Save, "Please enter DATE OF AMOUNT RETURN");
        type(substitute, R.id.txtDATE_OF_AMOUNT_RETURN, "10-03-2024");
        save(substitute::onClick_Save, "Please enter CHEQUE NUMBER");
        // The cheque number is typed as text and is stored with its leading zeros in the record.
        type(substitute, R.id.txtCHEQUE_NUMBER, "004512");

        upload(substitute::onClick_Save, "SAVE");
        assertEquals("Y", flag("500001", "IS_SUBSTITUTE_DONE"));
        // Only members of the chosen PG are flagged; 500005 of PG 1002 stays N.
        assertEquals("N", flag("500005", "IS_SUBSTITUTE_DONE"));
        // The PG record has an empty member cell between the PG name and the field summary.
        assertTrue(stored().contains("Mushahari Honey PG (1001)</td><td></td><td>DISTRICT_ID=1; DISTRICT_NAME=Muzaffarpur; BLOCK_ID=1;"
                + " BLOCK_NAME=Mushahari; CLF_NODAL_VO=Jagriti VO; PG_RECEIVED_SUBSTITUTE=Yes; DATE_OF_PG_RECEIVED_SUBSTITUTE=09-03-2024;"
                + " AMOUNT_RETURN_TO_CLF_NODAL_VO=Y; DATE_OF_AMOUNT_RETURN=10-03-2024; CHEQUE_NUMBER=004512<"));

        // Not returned: the return date and cheque are hidden and emptied. A second record for
        // the PG is refused and closes the screen.
        SUBSTITUTE_ACTIVITY again = open(SUBSTITUTE_ACTIVITY.class, form);
        // The intent from Continue is reused to open a second form for the same PG.
        type(again, R.id.txtCLF_NODAL_VO, "Jagriti VO");
        type(again, R.id.txtPG_RECEIVED_SUBSTITUTE, "Yes");
        type(again, R.id.txtDATE_OF_PG_RECEIVED_SUBSTITUTE, "11-03-2024");
        select(again.findViewById(R.id.ddlAMOUNT_RETURN_TO_CLF_NODAL_VO), "Yes");
        type(again, R.id.txtCHEQUE_NUMBER, "004513");
        // Switching to No after a cheque number was typed hides the section and empties the field.
        select(again.findViewById(R.id.ddlAMOUNT_RETURN_TO_CLF_NODAL_VO), "No");
        assertEquals(View.GONE, again.findViewById(R.id.linCHEQUE_NUMBER).getVisibility());
        assertEquals("", text(again, R.id.txtCHEQUE_NUMBER));
        // The service refuses a second record for the PG, and the screen then closes.
        upload(again::onClick_Save, "DUPLICATE");
        assertTrue(again.isFinishing());
    }

    // ------------------------------------------------------------------ helpers


    /** Records the member's stages up to this one on the service, as other devices would, and syncs the members. */
    private void onService(String stage, String pgId, String memberId) {
        // Stages in their order; each one up to and including the named stage is uploaded, so
        // "box" sends meeting, training and box.
        List<String> stages = Arrays.asList("meeting", "training", "box", "loan");
        for (String s : stages.subList(0, stages.indexOf(stage) + 1)) {
            // The upload methods take a 25-slot array by position; unused slots are empty strings
            // and slot 4 holds the PG id.
            String[] v = new String[25];
            Arrays.fill(v, "");
            v[4] = pgId;
            String reply;
            if (s.equals("meeting")) {
                reply = WebServiceHelper.UploadPG_MEMBERS_MEETING("01-03-2024", pgId, "", "Meeting", "PG office", "block1", "1.0", memberId, "");
            } else if (s.equals("training")) {
                v[12] = memberId; v[17] = "100"; v[18] = "Y"; v[20] = "KVK"; v[21] = "02-03-2024"; v[22] = "block1";
                reply = WebServiceHelper.UploadTRAINING(v);
            } else if (s.equals("box")) {
                // The box date 08-03-2024 set here is the date the loan screen later fills in.
                v[12] = memberId; v[18] = "Y"; v[21] = "Village"; v[22] = "08-03-2024"; v[23] = "block1";
                reply = WebServiceHelper.UploadBOX_DISTRIBUTION(v);
            } else {
                v[12] = memberId; v[18] = "SC/ST"; v[19] = "2000"; v[20] = "block1"; v[23] = "30000"; v[24] = "08-03-2024";
                reply = WebServiceHelper.UploadLOAN_DISBURSE(v);
            }
            // Each stage must be accepted, or the test stops before any screen is used.
            assertEquals("Record saved successfully", reply);
        }
        // Syncing members brings the stage flags from the service into the local table the lists
        // read.
        sync(home::onClick_SYNCMEMBERS);
    }

    /** Opens the PG list the way the home button does and picks the PG. */
    private ActivityController<PGHomeActivity> pgHome(Consumer<View> button) {
        button.accept(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PGHomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PGHomeActivity> controller = Robolectric.buildActivity(PGHomeActivity.class, intent).setup();
        select(controller.get().findViewById(R.id.ddlPG), PG);
        // Choosing the PG starts a load; the list is read only after its progress dialog closes.
        waitUntil(() -> !controller.get().progressDialog.isShowing());
        return controller;
    }

    private static List<String> members(PGHomeActivity pg) {
        ListView list = pg.findViewById(R.id.listmember);
        List<String> ids = new ArrayList<>();
        // Rows are built from the adapter rather than read from the ListView's children, so rows
        // not laid out are counted too; with no adapter the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            ids.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtRowID)).getText().toString());
        return ids;
    }

    /** Taps the member's row and returns the form intent the list sends. */
    private static Intent tap(PGHomeActivity pg, String memberId) {
        ListView list = pg.findViewById(R.id.listmember);
        // The click goes to a row view newly made by the adapter, so the row's own listener has to
        // start the form.
        list.getAdapter().getView(members(pg).indexOf(memberId), null, list).performClick();
        return shadowOf(pg).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks the intent targets the expected screen before building it, so a wrong navigation
        // fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }


    private static void tick(Activity screen, String memberId) {
        // The member id is parsed into the checkbox's view id: "500001" becomes 500001.
        screen.findViewById(Integer.parseInt(memberId)).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Saves and expects the validation message. */
    private static void save(Consumer<View> button, String message) {
        button.accept(null);
        // Only the latest toast is compared, so each save is expected to raise a new toast.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Saves, confirms the upload and closes the reply dialog with this title. */
    private static void upload(Consumer<View> button, String reply) {
        button.accept(null);
        click(dialog(UPLOAD), DialogInterface.BUTTON_NEGATIVE);
        // reply is the title of the dialog the upload ends with, SAVE, DONE, DUPLICATE or
        // EXCEPTION in these tests.
        click(dialog(reply), DialogInterface.BUTTON_POSITIVE);
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Collects the title of every alert dialog shown so far, so a DONE already dismissed still
        // counts.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog) titles.add(String.valueOf(shadowOf((AlertDialog) d).getTitle()));
        return titles;
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void idle() {
        // Moves the main looper's clock on by 100 ms, so posts delayed up to then run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String flag(String memberId, String column) {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM M_PG_MEMBER WHERE MEMBER_ID=?", new String[]{memberId})) {
            // Returns null when the member has no row in M_PG_MEMBER.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }


    /** The stand-in's report of what block1 uploaded, one table row per stored record. */
    private static String stored() throws Exception {
        // The report address is made from the service address property by replacing the asmx
        // endpoint with mobReport.aspx for block1.
        String url = System.getProperty("jeevikahoney.reporturl").replace("WebServiceValsanixHoney.asmx", "mobReport.aspx?CB=block1");
        try (InputStream in = new URL(url).openStream()) {
            // The whole page is read and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
