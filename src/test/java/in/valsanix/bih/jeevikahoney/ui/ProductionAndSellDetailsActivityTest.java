/*
 * Exercises the member-level production and sale screen, reached from the PG list. openForMember
 * seeds a member's box, a loan ten days later and the PG's production record, then signs in and
 * syncs. It opens the PG screen, taps the first member and waits until the box date has loaded.
 * One test covers the migration location spinners, the sale-versus-production check, the total,
 * the date order rule, the required vendor and a successful save that closes the screen. The other
 * covers the Bihar lists, hiding the location rows on No, and a DUPLICATE reply that keeps the
 * screen open.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.waitUntil;
import static in.valsanix.bih.jeevikahoney.ui.PGHomeActivityPGFormsTest.DMY;
import static in.valsanix.bih.jeevikahoney.Screens.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductionAndSellDetailsActivityTest {

    /**
     * Three months back keeps both the box date and the loan ten days later in the past.
     */
    private static final LocalDate BOX = LocalDate.now().minusMonths(3);

    /** Member 500001 with box and loan, PG 1001 with its production record; the member's screen opened from the PG list. */
    private static PRODUCTION_AND_SELL_DETAILS_ACTIVITY openForMember() throws Exception {
        Screens.startService();
        PGHomeActivityPGFormsTest.uploadStages("1001", "500001", BOX, BOX.plusDays(10));
        // With a production record already on the service, the PG screen shows its member list
        // instead of the production form. openForMember waits for that list.
        assertTrue(WebServiceHelper.UploadPG_PRODUCTION_AND_SELL_DETAILS("1001", "Mushahari Honey PG", "5", "2024", "2", "Lichi",
                "Rajesh Kumar", "2", "No", "20", "block1", "1.0").contains("Record saved successfully"));
        UserHomeActivity home = PGHomeActivityPGFormsTest.signInAndSync();
        PGHomeActivity pg = PGHomeActivityPGFormsTest.openPG(home, home::OnClick_PRODUCTION_AND_SELL, "Mushahari Honey PG");
        waitUntil(() -> pg.findViewById(R.id.listmember).getVisibility() == View.VISIBLE);
        pg.onItemClick(0);
        PRODUCTION_AND_SELL_DETAILS_ACTIVITY s = Robolectric.buildActivity(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.class,
                shadowOf(pg).getNextStartedActivity()).setup().get();
        EditText boxDate = s.findViewById(R.id.txtDATE_OF_BOX_DISTRIBTION);
        // The box date appears in day-month-year form once the screen has loaded the member's
        // stages from the local database.
        waitUntil(() -> BOX.format(DMY).equals(boxDate.getText().toString()));
        return s;
    }

    /**
     * The picker is opened through the screen's own click handler and found as the latest dialog.
     * It is then set and confirmed, so the screen's date callback fills the matching field.
     */
    private static void pickDate(PRODUCTION_AND_SELL_DETAILS_ACTIVITY s, int imageId, LocalDate date) {
        s.onClick(s.findViewById(imageId));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so March, month value 3, is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static String text(PRODUCTION_AND_SELL_DETAILS_ACTIVITY s, int id) {
        return ((EditText) s.findViewById(id)).getText().toString();
    }

    private static void type(PRODUCTION_AND_SELL_DETAILS_ACTIVITY s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    @Test
    public void migratingMemberSaleIsUploadedWithOtherStateLocationAndTotal() throws Exception {
        PRODUCTION_AND_SELL_DETAILS_ACTIVITY s = openForMember();
        select(s.findViewById(R.id.ddlYEAR_OF_SELECTION), String.valueOf(LocalDate.now().getYear()));
        select(s.findViewById(R.id.ddlSEASON), "Mustard");
        s.onClick_GetCADRE_NAME_BK(null);
        click(dialog("GET CADRE NAME"), DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> "Rajesh Kumar".equals(text(s, R.id.txtCADRE_NAME_BK)));
        select(s.findViewById(R.id.ddlIS_MIGRATION), "Yes");
        type(s, R.id.txtSERVICE_DAY, "30");

        select(s.findViewById(R.id.ddlIS_MIGRATION_DOING), "Yes");
        assertEquals(View.VISIBLE, s.findViewById(R.id.linSTATE).getVisibility());
        // A district and block chosen in another state first leave both spinners free.
        select(s.findViewById(R.id.ddlSTATE), "BIHAR");
        select(s.findViewById(R.id.ddlDISTRICT_NEW), "Muzaffarpur");
        select(s.findViewById(R.id.ddlBLOCK_NEW), "Kanti");
        select(s.findViewById(R.id.ddlSTATE), "JHARKHAND");
        Spinner district = s.findViewById(R.id.ddlDISTRICT_NEW);
        assertTrue(district.isEnabled());
        assertEquals(0, district.getSelectedItemPosition());
        assertEquals(3, district.getCount());
        select(district, "Ranchi");
        Spinner block = s.findViewById(R.id.ddlBLOCK_NEW);
        assertEquals(3, block.getCount());
        assertTrue(block.isEnabled());
        select(block, "Ormanjhi");

        // No production is entered yet, so a sale of 5 exceeds it. The screen shows the toast and
        // puts 0 back in the sale field.
        type(s, R.id.txtSELL_IN_KG, "5");
        assertEquals("Sell can not be more then production", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(s, R.id.txtSELL_IN_KG));
        // A lone dot in the rate gives the total calculation a non-number. The test then carries
        // on entering valid values.
        type(s, R.id.txtRATE_PER_KG, ".");
        type(s, R.id.txtPRODUCTION_IN_KG, "100");
        type(s, R.id.txtRATE_PER_KG, "250");
        // A sale of 120 against production of 100 is rejected the same way and reset to 0.
        type(s, R.id.txtSELL_IN_KG, "120");
        assertEquals("Sell can not be more then production", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(s, R.id.txtSELL_IN_KG));
        type(s, R.id.txtSELL_IN_KG, "80.5");
        // Total is sale times rate, shown as a double: 80.5 × 250 = 20125.0.
        assertEquals("20125.0", text(s, R.id.txtTOTAL_AMOUNT));

        LocalDate from = LocalDate.now().minusDays(20);
        pickDate(s, R.id.imgviewDATE_OF_PS_FROM, from);
        // A To date one day before From is refused: the field stays empty and a Warning dialog
        // must be dismissed.
        pickDate(s, R.id.imgviewDATE_OF_PS_TO, from.minusDays(1));
        assertEquals("", text(s, R.id.txtDATE_OF_PS_TO));
        click(dialog("Warning"), DialogInterface.BUTTON_POSITIVE);
        pickDate(s, R.id.imgviewDATE_OF_PS_TO, from.plusDays(5));
        // Accepted picker dates are written without zero padding (d-M-yyyy), unlike the dd-MM-yyyy
        // box date.
        assertEquals(from.plusDays(5).format(java.time.format.DateTimeFormatter.ofPattern("d-M-yyyy")), text(s, R.id.txtDATE_OF_PS_TO));

        s.onClick_Save(null);
        // Every other field is filled, so the vendor is the only missing input the save check
        // reports.
        assertEquals("Please select VENDAR", ShadowToast.getTextOfLatestToast());
        select(s.findViewById(R.id.ddlVENDAR), "Madhugram");
        s.onClick_Save(null);
        click(dialog("Edit(संपादित)/Upload(अपलोड)"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("SAVE"), DialogInterface.BUTTON_POSITIVE);
        // A successful upload closes the screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void biharLocationsComeFromLocalMastersNoMigrationHidesThemAndARepeatedSaleIsDuplicate() throws Exception {
        PRODUCTION_AND_SELL_DETAILS_ACTIVITY s = openForMember();
        String year = String.valueOf(LocalDate.now().getYear());
        // This 27-field sale for member 500001, current year and Mustard, is placed on the service
        // first, so the same sale entered on screen gets a DUPLICATE reply.
        String[] sold = new String[27];
        java.util.Arrays.fill(sold, "");
        sold[1] = year; sold[3] = "Mustard"; sold[9] = "No"; sold[14] = "10"; sold[15] = "10"; sold[16] = "300"; sold[17] = "3000";
        sold[19] = "Local"; sold[20] = "block1"; sold[22] = "500001";
        assertTrue(WebServiceHelper.UploadPRODUCTION_AND_SELL_DETAILS(sold).contains("Record saved successfully"));

        select(s.findViewById(R.id.ddlIS_MIGRATION_DOING), "Yes");
        select(s.findViewById(R.id.ddlSTATE), "BIHAR");
        Spinner district = s.findViewById(R.id.ddlDISTRICT_NEW);
        // Bihar's districts and Kanti's parent district's blocks come from the synced local
        // masters, giving 39 and 17 spinner items.
        assertEquals(39, district.getCount());
        select(district, "Muzaffarpur");
        Spinner block = s.findViewById(R.id.ddlBLOCK_NEW);
        assertEquals(17, block.getCount());
        select(block, "Kanti");
        // Switching migration back to No hides the state and block rows and returns the state
        // spinner to position 0.
        select(s.findViewById(R.id.ddlIS_MIGRATION_DOING), "No");
        assertEquals(View.GONE, s.findViewById(R.id.linSTATE).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.linBLOCK_NEW).getVisibility());
        assertEquals(0, ((Spinner) s.findViewById(R.id.ddlSTATE)).getSelectedItemPosition());

        select(s.findViewById(R.id.ddlYEAR_OF_SELECTION), year);
        select(s.findViewById(R.id.ddlSEASON), "Mustard");
        type(s, R.id.txtPRODUCTION_IN_KG, "50");
        type(s, R.id.txtSELL_IN_KG, "50");
        type(s, R.id.txtRATE_PER_KG, "300");
        // 50 kg sold × 300 per kg = 15000.0.
        assertEquals("15000.0", text(s, R.id.txtTOTAL_AMOUNT));
        select(s.findViewById(R.id.ddlVENDAR), "Local");
        s.onClick_Save(null);
        click(dialog("Edit(संपादित)/Upload(अपलोड)"), DialogInterface.BUTTON_NEGATIVE);
        click(dialog("DUPLICATE"), DialogInterface.BUTTON_POSITIVE);
        // After the DUPLICATE reply the screen stays open.
        assertFalse(s.isFinishing());
    }
}
