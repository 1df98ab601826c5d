/*
 * Writes three COLLECTION rows straight into the app's database, points
 * GlobalVariables.Details_For at COLLECTION and opens the list screen. The screen lists two of the
 * three rows, leaving out the one whose TOTAL_COST is "0", and shows the last inserted row first.
 * The test then deletes the top row by long click and the "DELETE ?" dialog, and taps the
 * remaining row to check that it opens TRAINING_ACTIVITY in edit mode with that row's id.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GOAT_DISTRIBUTION_LISTTest {

    @Test
    public void listsCostedCollectionRowsOpensOneAndDeletesOnLongClick() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The database is prepared through the helper before any rows are written to it.
        helper.createDataBase();
        // No screen stores a TOTAL_COST, so the rows are written here.
        SQLiteDatabase db = helper.getWritableDatabase();
        // The id of the first row is kept because, once the top row is deleted, it is the only row
        // left and the edit intent must carry this id.
        long first = db.insert("COLLECTION", null, row("PG One", "Member A", "2", "500"));
        // The cost of "0" leaves this row out of the list, which is why the adapter holds 2 rows
        // and not 3.
        db.insert("COLLECTION", null, row("PG One", "Member Z", "1", "0"));
        db.insert("COLLECTION", null, row("PG Two", "Member B", "3", "750"));
        db.close();
        // The list screen reads which table to show from this static, and echoes the value in its
        // txtlbl label.
        GlobalVariables.Details_For = "COLLECTION";

        GOAT_DISTRIBUTION_LIST screen = Robolectric.buildActivity(GOAT_DISTRIBUTION_LIST.class).setup().get();
        ListView list = screen.findViewById(R.id.listBatchCreation);
        assertEquals("COLLECTION", ((TextView) screen.findViewById(R.id.txtlbl)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is PG Two, the last row inserted, so the list is not in insertion order.
        assertEquals("PG Two", ((TextView) list.getChildAt(0).findViewById(R.id.txtRowVillageName)).getText().toString());

        // Clears earlier toasts, so showedToast below sees only toasts raised by this long click.
        ShadowToast.reset();
        list.getChildAt(0).performLongClick();
        click(dialog("DELETE ?"), DialogInterface.BUTTON_POSITIVE);
        // The long click must lead to the delete question, not to the refusal toast.
        assertFalse(ShadowToast.showedToast("Sorry! long click is not allowed."));
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        // Lets the list lay out its rows again after the delete, before child 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(TRAINING_ACTIVITY.class.getName(), edit.getComponent().getClassName());
        // The ID extra is the row id as a string and EDIT is the literal "edit", so the training
        // screen is opened on the stored row.
        assertEquals(String.valueOf(first), edit.getStringExtra("ID"));
        assertEquals("edit", edit.getStringExtra("EDIT"));
    }

    /**
     * Builds one COLLECTION row; the box count and the cost are stored as strings.
     */
    private static ContentValues row(String pg, String member, String boxes, String cost) {
        ContentValues v = new ContentValues();
        v.put("PG_NAME", pg);
        v.put("MEMBER_NAME", member);
        v.put("TOTAL_NUM_OF_BOXES", boxes);
        v.put("TOTAL_COST", cost);
        return v;
    }
}
