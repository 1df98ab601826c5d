/*
 * Lists rows saved on the device in SQLite. The static GlobalVariables.Details_For chooses whether
 * the rows come from the COLLECTION table or from SELLING joined to SELLING_MEDIUM.
 * loadInsuranceLIST empties the row list and refills it through setBatchCreationData, then
 * attaches a new adapter. It runs in onCreate, in onResume and after each delete. onItemClick and
 * onItemLongClick take a list position. A tap on a COLLECTION row opens TRAINING_ACTIVITY in edit
 * mode, and a long press asks to confirm, then deletes from the table named by getTableName.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.entity.GoatDistributionProperty;
import in.valsanix.bih.jeevikahoney.entity.GoateryDistributionListAdapter;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import java.util.ArrayList;

public class GOAT_DISTRIBUTION_LIST extends Activity {

	ListView list;
	private static String imei;
	TelephonyManager tm;
	TextView lblmsg;
	DataBaseHelper localDBHelper;

	GoateryDistributionListAdapter adapter;
	/**
	 * Set to this activity in onCreate before the first load, because the adapter is built with
	 * it.
	 */
	public GOAT_DISTRIBUTION_LIST GostDistributionListView = null;
	/**
	 * Positions passed to onItemClick and onItemLongClick index into this list, so it must match
	 * what the adapter shows.
	 */
	public ArrayList<GoatDistributionProperty> GoatDistributionViewValuesArr = new ArrayList<GoatDistributionProperty>();
	String _varRecType = "n";
	DataBaseHelper helper;
	ConnectivityManager cm;
	long i;
	String firstTime = "0";
	public static String UserPhoto;
	/**
	 * ID of the row last tapped or long-pressed. The Yes handler reads it when clicked, not when
	 * the dialog was built.
	 */
	String _ID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_list);
		lblmsg = (TextView) findViewById(R.id.txtlbl);
		GostDistributionListView = this;
		list = (ListView) findViewById(R.id.listBatchCreation);
		lblmsg.setText(GlobalVariables.Details_For);

		// This load and the one in onResume both run when the screen first opens, so the query
		// runs twice.
		loadInsuranceLIST("n");

		localDBHelper = new DataBaseHelper(GOAT_DISTRIBUTION_LIST.this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadInsuranceLIST("n");
	}

	public void loadInsuranceLIST(String varRecType) {
		GoatDistributionViewValuesArr.clear();
		Resources rs = getResources();
		setBatchCreationData(GlobalVariables.Details_For);
		adapter = new GoateryDistributionListAdapter(GostDistributionListView,
				GoatDistributionViewValuesArr, rs);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Loops over every matching UserDetail row and keeps the MemberCode of the last one. It
	 * returns "0" when there is no match. For example, two rows for one PGCode give the second
	 * row's code.
	 */
	public String get_varCreatedBY(String pgCode) {
		String resMemCode = "0";

		Cursor cur;
		DataBaseHelper db = new DataBaseHelper(
				GOAT_DISTRIBUTION_LIST.this);
		SQLiteDatabase dbb = db.getReadableDatabase();

		cur = dbb.rawQuery("SELECT * FROM UserDetail where PGCode=?",
				new String[] { pgCode });

		int count = cur.getCount();

		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {

				resMemCode = cur.getString(cur.getColumnIndex("MemberCode"));

			}
		}

		dbb.close();
		cur.close();

		return resMemCode;

	}

	public void setBatchCreationData(String Details_For) {

		GoatDistributionProperty var;
		String Created_By=GlobalVariables.Created_By;
		DataBaseHelper db = new DataBaseHelper(GOAT_DISTRIBUTION_LIST.this);
		SQLiteDatabase dbb = db.getReadableDatabase();
		Cursor cur;
		// Details_For must not be null. Any value other than COLLECTION or SELLING (case ignored)
		// leaves the list empty.
		if (Details_For.equalsIgnoreCase("COLLECTION")) {
			cur = dbb
					.rawQuery(
							"SELECT * FROM COLLECTION WHERE  TOTAL_COST <>'0' ORDER BY id DESC",
							null);
			int count = cur.getCount();

			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {

					var = new GoatDistributionProperty();

					// The property setters do not match the columns. PG_NAME goes to VillageName,
					// MEMBER_NAME to SHGName and TOTAL_NUM_OF_BOXES to MemberName, and the adapter
					// shows them in that mapping.
					var.setID(cur.getString(cur.getColumnIndex("ID")));
					var.setVillageName(cur.getString(cur
							.getColumnIndex("PG_NAME")));
					var.setSHGName(cur.getString(cur
							.getColumnIndex("MEMBER_NAME")));
					var.setMemberName(cur.getString(cur
							.getColumnIndex("TOTAL_NUM_OF_BOXES")));

					GoatDistributionViewValuesArr.add(var);

				}
			}
			cur.close();
		} else if (Details_For.equalsIgnoreCase("SELLING")) {
			cur = dbb
					.rawQuery(
							"SELECT * FROM SELLING s JOIN SELLING_MEDIUM m on m.MEDIUM_ID=s.MEDIUM_ID WHERE  TOTAL_COST <>'0' ORDER BY id DESC",
							null);

			int count = cur.getCount();

			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {

					var = new GoatDistributionProperty();

					var.setID(cur.getString(cur.getColumnIndex("ID")));
					var.setVillageName(cur.getString(cur
							.getColumnIndex("PG_NAME")));
					var.setSHGName(cur.getString(cur
							.getColumnIndex("MEDIUM_NAME")));
					// The honey quantity goes into the MemberName slot, in the same display slot
					// that COLLECTION uses for box count.
					var.setMemberName(cur.getString(cur
							.getColumnIndex("HONEY_QUANTITY")));

					GoatDistributionViewValuesArr.add(var);

				}
			}
			cur.close();

		}
		dbb.close();
	}

	public void OnClick_GoHome(View v) {
		this.finish();
	}

	public void onItemClick(int mPosition) {

		_ID = GoatDistributionViewValuesArr.get(mPosition).getID();
		

		// Only COLLECTION rows open an editor. A tap on a SELLING row only records _ID.
		if (GlobalVariables.Details_For.equalsIgnoreCase("COLLECTION")) {
			Intent i = new Intent(getApplicationContext(),
					TRAINING_ACTIVITY.class);
			i.putExtra("ID", _ID);
			i.putExtra("EDIT", "edit");
			startActivity(i);
		} 
		

	}
	/**
	 * Returns "" when Details_For is neither value. That empty name is what deleteRecords then
	 * receives.
	 */
	public String getTableName(){
		String tableName="";
		if (GlobalVariables.Details_For.equalsIgnoreCase("SELLING")) {
			tableName="SELLING";	
		}
		else if(GlobalVariables.Details_For.equalsIgnoreCase("COLLECTION")){
			tableName="COLLECTION";
		}
		return tableName;
	}
	public void onItemLongClick(int mPosition) {

		_ID = GoatDistributionViewValuesArr.get(mPosition).getID();

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				GOAT_DISTRIBUTION_LIST.this);
		alertDialogBuilder.setIcon(R.drawable.deleten);
		alertDialogBuilder.setTitle("DELETE ?");
		alertDialogBuilder
				.setMessage("Are you sure ? Want to delete this record.");
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						DataBaseHelper localDB = new DataBaseHelper(
								getBaseContext());
						long res = 0;
						// A result above zero counts as success. The list is then rebuilt from the
						// database so the deleted row disappears.
						res = localDB.deleteRecords(_ID,getTableName());

						if (res > 0) {
							Toast.makeText(getBaseContext(),
									"Record deleted", Toast.LENGTH_SHORT).show();
							loadInsuranceLIST("n");
						} else {
							Toast.makeText(getBaseContext(),
									"Failed to delete record.",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
		alertDialogBuilder.setNegativeButton("No",

		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		WindowManager.LayoutParams WMLP = alertDialog.getWindow()
				.getAttributes();
		// The animation style is set on the window attributes before show(), so it takes effect
		// for this dialog.
		WMLP.windowAnimations = R.style.alert_animation;
		alertDialog.show();

	}

	// ONCLICK METHOD FOR HOW TO----
	public void onClickShowHowTO(View v) {
		// Shows a fixed help message. The text is passed through Html.fromHtml, though it contains
		// no tags.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				GOAT_DISTRIBUTION_LIST.this);
		alertDialogBuilder.setIcon(R.drawable.wifi);
		alertDialogBuilder.setTitle("How To");
		alertDialogBuilder
				.setMessage(Html
						.fromHtml("To edit the record, click on the relevent row which are listed below."));

		alertDialogBuilder.setPositiveButton("Close",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		WindowManager.LayoutParams WMLP = alertDialog.getWindow()
				.getAttributes();
		WMLP.windowAnimations = R.style.alert_animation;
		alertDialog.show();
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
