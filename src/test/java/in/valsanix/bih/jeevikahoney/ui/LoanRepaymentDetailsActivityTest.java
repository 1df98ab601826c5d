/*
 * Drives the loan repayment screen against the local service. Each test records a member's stages
 * with a loan of 30000 on a chosen date, signs in, syncs and opens the PG's loan repayment list
 * through the helpers of PGHomeActivityPGFormsTest. openMember opens list item 0 and waits for its
 * box date, reimburseOn picks a date through the date picker, which starts the repayment fetch,
 * and upload answers the two dialogs of a save. The first test pays a ninth-month demand with
 * interest and finds the month locked on reopening; the second finds nothing due before the loan,
 * prepays all 30000 in an early month and finds the loan closed.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.waitUntil;
import static in.valsanix.bih.jeevikahoney.ui.PGHomeActivityPGFormsTest.DMY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanRepaymentDetailsActivityTest {

    /**
     * The PG list screen kept between helpers; openMember clicks item 0 on it each time, so every
     * reopen lands on the same member.
     */
    private PGHomeActivity pg;

    /** Member 500001 with a loan of 30000 disbursed on loanDate; the PG's LOAN REPAYMENT list opened from home. */
    private void signInWithLoan(LocalDate loanDate) throws Exception {
        Screens.startService();
        // The two dates passed are ten days before the loan date and the loan date itself, for
        // member 500001 of PG 1001.
        PGHomeActivityPGFormsTest.uploadStages("1001", "500001", loanDate.minusDays(10), loanDate);
        UserHomeActivity home = PGHomeActivityPGFormsTest.signInAndSync();
        pg = PGHomeActivityPGFormsTest.openPG(home, home::onClick_LOAN_REPAYMENT, "Mushahari Honey PG");
    }

    /** The member's screen opened from the list, its box date fetched. */
    private LOAN_REPAYMENT_DETAILS_ACTIVITY openMember() {
        // Clicking the item only records the started intent in Robolectric, so the intent is then
        // built into a real activity.
        pg.onItemClick(0);
        LOAN_REPAYMENT_DETAILS_ACTIVITY s = Robolectric.buildActivity(LOAN_REPAYMENT_DETAILS_ACTIVITY.class,
                shadowOf(pg).getNextStartedActivity()).setup().get();
        // Waits until the box date shows a full 10-character date, so its fetch has finished
        // before a reimbursement date is picked.
        waitUntil(() -> text(s, R.id.txtDATE_OF_BOX_DISTRIBTION).length() == 10);
        return s;
    }

    /** Picks the reimbursement date, which fetches getLOAN_REPAYMENT_X. */
    private static void reimburseOn(LOAN_REPAYMENT_DETAILS_ACTIVITY s, LocalDate date) {
        s.onClick(s.findViewById(R.id.imgviewDATE_OF_REIMBURSEMENT));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0 while LocalDate counts from 1, hence the minus one:
        // March, month 3, becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker, DialogInterface.BUTTON_POSITIVE);
        // The picked date must appear formatted with the DMY formatter of the PG forms test.
        assertEquals(date.format(DMY), text(s, R.id.txtDATE_OF_REIMBURSEMENT));
    }

    private static String text(LOAN_REPAYMENT_DETAILS_ACTIVITY s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    private static void type(LOAN_REPAYMENT_DETAILS_ACTIVITY s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    private static void upload(LOAN_REPAYMENT_DETAILS_ACTIVITY s) {
        // A save takes two dialogs: the negative button of the Edit/Upload question starts the
        // upload, then the SAVE reply is acknowledged, after which the screen finishes.
        s.onClick_Save(null);
        click(dialog("Edit(संपादित)/Upload(अपलोड)"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SAVE"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(s.isFinishing());
    }

    /**
     * Scans every dialog shown so far, not only the latest, and counts a Warning only while it is
     * still showing.
     */
    private static boolean warningShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && "Warning".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ninthMonthDemandWithInterestIsPaidUploadedAndThenLocked() throws Exception {
        LocalDate today = LocalDate.now();
        // The loan was disbursed eight months ago, so today falls in loan month 9.
        signInWithLoan(today.minusMonths(8));
        LOAN_REPAYMENT_DETAILS_ACTIVITY s = openMember();
        reimburseOn(s, today);
        waitUntil(() -> s.findViewById(R.id.lnLoanRepayment).getVisibility() == View.VISIBLE);
        assertEquals("LOAN MONTH: 9", text(s, R.id.lblLOAN_MONTH));
        assertEquals("30000", text(s, R.id.txtLOAN_AMOUNT_IN_RS));
        assertEquals("1667", text(s, R.id.txtDEMAND_IN_RS));
        assertEquals("5050.0", text(s, R.id.txtTOTAL_DEMAND_WITH_INTEREST_IN_RS));
        assertEquals("50.01", text(s, R.id.txtTOTAL_INTEREST_IN_RS));
        // The balance starts at the total demand with interest, 5050, before anything is paid.
        assertEquals("5050", text(s, R.id.txtBALANCE_AMOUNT_IN_RS));
        assertEquals(View.VISIBLE, s.findViewById(R.id.imgsave).getVisibility());

        // More interest than is due is refused; the entry is cleared and a right one is taken.
        type(s, R.id.txtENETR_INTEREST_IN_RS, "60");
        // 60 is more than the 50.01 of interest due, so a Warning appears; confirming it clears
        // the interest entry.
        click(dialog("Warning"), DialogInterface.BUTTON_POSITIVE);
        // A lone "." is typed first, so the amount field must cope with partial input before the
        // real amount arrives.
        type(s, R.id.txtAMOUNT_PAYED_IN_RS, ".");
        type(s, R.id.txtAMOUNT_PAYED_IN_RS, "5000");
        // The balance is the total 5050 less the 5000 paid: 50.
        assertEquals("50", text(s, R.id.txtBALANCE_AMOUNT_IN_RS));
        type(s, R.id.txtENETR_INTEREST_IN_RS, "50");
        // 50 is within the 50.01 due, so no Warning is raised and the balance drops from 50 to 0.
        assertFalse(warningShown());
        assertEquals("0", text(s, R.id.txtBALANCE_AMOUNT_IN_RS));
        upload(s);

        // Reopening the same member for the same date finds the payment just uploaded.
        LOAN_REPAYMENT_DETAILS_ACTIVITY again = openMember();
        reimburseOn(again, today);
        // The REPAYMENT DONE dialog tells the month is already paid; it raises no Warning.
        click(dialog("REPAYMENT DONE"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(warningShown());
        // The stored amounts come back as decimals, hence 5000.0 and 50.0 rather than the typed
        // 5000 and 50.
        assertEquals("5000.0", text(again, R.id.txtAMOUNT_PAYED_IN_RS));
        assertEquals("50.0", text(again, R.id.txtENETR_INTEREST_IN_RS));
        // Once paid, the amount field is disabled and the save icon is hidden, so no second
        // payment can be entered for the month.
        assertFalse(again.findViewById(R.id.txtAMOUNT_PAYED_IN_RS).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.imgsave).getVisibility());
    }

    @Test
    public void beforeTheLoanNothingIsDueEarlyMonthTakesFullPrepaymentAndThenLoanIsDone() throws Exception {
        LocalDate today = LocalDate.now();
        // The loan was disbursed three months ago, so today falls in loan month 4.
        signInWithLoan(today.minusMonths(3));
        LOAN_REPAYMENT_DETAILS_ACTIVITY s = openMember();
        // A date four months back is before the disbursement, so only the REPAYMENT ? dialog
        // appears and neither the repayment section nor save is offered.
        reimburseOn(s, today.minusMonths(4));
        click(dialog("REPAYMENT ?"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, s.findViewById(R.id.lnLoanRepayment).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.imgsave).getVisibility());

        // Picking today on the same screen fetches again, showing the same screen can move from
        // the empty case to a due month.
        reimburseOn(s, today);
        waitUntil(() -> s.findViewById(R.id.lnLoanRepayment).getVisibility() == View.VISIBLE);
        assertEquals("LOAN MONTH: 4", text(s, R.id.lblLOAN_MONTH));
        // In this month the whole 30000 stands as the total demand and nothing has been paid yet.
        assertEquals("30000", text(s, R.id.txtTOTAL_DEMAND_IN_RS));
        assertEquals("0.0", text(s, R.id.txtAMOUNT_PAYED_IN_RS));
        assertEquals(View.VISIBLE, s.findViewById(R.id.imgsave).getVisibility());
        type(s, R.id.txtAMOUNT_PAYED_IN_RS, "30000");
        // Paying all 30000 leaves a balance of 0, and the interest entry stays disabled for this
        // month.
        assertEquals("0", text(s, R.id.txtBALANCE_AMOUNT_IN_RS));
        assertFalse(s.findViewById(R.id.txtENETR_INTEREST_IN_RS).isEnabled());
        upload(s);

        LOAN_REPAYMENT_DETAILS_ACTIVITY done = openMember();
        reimburseOn(done, today);
        // With the loan paid off, reopening shows the REPAYMENT STAUS dialog and the form stays
        // locked.
        click(dialog("REPAYMENT STAUS"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(done.findViewById(R.id.txtAMOUNT_PAYED_IN_RS).isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.imgsave).getVisibility());
    }
}
