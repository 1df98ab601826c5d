/*
 * Records which members of a chosen PG attended a meeting, then uploads them one member at a time.
 * The spinner is filled from the local database with the PGs for GlobalVariables.Block_ID. Picking
 * a PG rebuilds one checkbox per member and clears that PG's COLLECTION rows; ticking or unticking
 * a box passes the member to DataBaseHelper. Saving validates the form, counts the PG's COLLECTION
 * rows into totalmmbers, and sends the first row through an AsyncTask whose success handler marks
 * the member, deletes its row and sends the next. The selected PG in _varPGID, the counters
 * totalmmbers and members_left, and the single progressDialog are shared by these steps.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registered as a click listener only for the date icon. onClick_Save and onClick_Home take a View
 * but are not registered anywhere in this class.
 */
public class PG_MEMBERS_MEETING_ACTIVITY extends AppCompatActivity implements
		View.OnClickListener {
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	LinearLayout linDATE_OF_MEETING, linPG_LIST, linAGENDA,
			linPLACE_OF_MEETING;
	CheckBox checkBox;
	LinearLayout linearcheckBox;
	Spinner spPG;
	EditText txtDATE_OF_MEETING, txtAGENDA, txtPLACE_OF_MEETING;
	ImageView imgviewDATE_OF_MEETING, btnSave;

	ArrayAdapter<String> PGadapter;

	DataBaseHelper localDBHelper;
	ProgressDialog progressDialog;
	String ID = "0";

	ArrayList<PG> PGList = new ArrayList<PG>();
	private String mProviderName;
	/**
	 * Any member whose id matches an entry here, ignoring case, is drawn checked and disabled when
	 * the checkboxes are rebuilt.
	 */
	ArrayList arr_candidate_id = new ArrayList();

	/**
	 * _varPGID stays "0" until a PG is picked, and every COLLECTION query and delete in this class
	 * filters on it.
	 */
	String _varPGID = "0", _varPGName;
	/**
	 * members_left is the 1-based position of the member being uploaded and is reset to 1 on each
	 * upload run. It goes past totalmmbers only after the last row saves: with 3 rows it ends at
	 * 4.
	 */
	int totalmmbers = 0, members_left = 1;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pg_members_meeting);
		localDBHelper = new DataBaseHelper(this);

		progressDialog = new ProgressDialog(this);
		// A non-cancelable dialog keeps the user from dismissing the progress message while an
		// upload chain is running.
		progressDialog.setCancelable(false);
		init();
		loadPGData();

		spPG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
									   View selectedItemView, int position, long id) {
				// Position 0 is the "-Please Select-" placeholder, so adapter position p maps to
				// PGList index p-1, and choosing the placeholder changes nothing.
				if (position > 0) {
					PG _obj = PGList.get(position - 1);
					_varPGID = _obj.getPGID();
					_varPGName = _obj.getPGName();
					GlobalVariables.PG_ID = _varPGID;
					GlobalVariables.PG_NAME = _varPGName;

					loadMemberForSurvey();
					// The PG's COLLECTION rows are removed after its checkboxes are rebuilt, so
					// ticks left from an earlier visit to this PG are not uploaded.
					long delete_data = localDBHelper.getWritableDatabase().delete("COLLECTION",
							"PG_ID=?", new String[]{_varPGID});
					// The "Done" toast appears only when rows were actually deleted.
					if (delete_data > 0) {
						Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this, "Done", Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
	}

	private void init() {
		txtDATE_OF_MEETING = (EditText) findViewById(R.id.txtDATE_OF_MEETING);
		imgviewDATE_OF_MEETING = (ImageView) findViewById(R.id.imgviewDATE_OF_MEETING);

		imgviewDATE_OF_MEETING.setOnClickListener(this);

		spPG = (Spinner) findViewById(R.id.ddlPG_LIST);
		txtAGENDA = (EditText) findViewById(R.id.txtAGENDA);
		txtPLACE_OF_MEETING = (EditText) findViewById(R.id.txtPLACE_OF_MEETING);
		linearcheckBox = (LinearLayout) findViewById(R.id.linearcheckBox);

		btnSave = (ImageView) findViewById(R.id.imgsave);
	}

	public void loadMemberForSurvey() {
		// The height starts at 45, adds 55 per member in the list, and adds 45 more at the end.
		// Three members give 45+165+45 = 255; no members give 90.
		int h = 45;
		linearcheckBox.removeAllViewsInLayout();

		DataBaseHelper db = new DataBaseHelper(this);
		ArrayList<MEMBERS> memberList = db.getMemberListForPG(_varPGID);

		if (memberList.size() > 0) {
			// A LinkedHashMap keeps the database order. A repeated member id keeps the last name
			// seen, yet the height still counted both rows.
			LinkedHashMap<String, String> memberNamesById = new LinkedHashMap<>();
			for (MEMBERS member : memberList) {
				h = h + 55;
				Log.e("CANDIDATE ", member.getMEMBER_Name().toString());
				Log.e("CANDIDATE FATHER ", member.getMEMBER_ID().toString());
				memberNamesById.put(member.getMEMBER_ID(), member.getMEMBER_Name());
			}
			for (Map.Entry<String, String> entry : memberNamesById.entrySet()) {
				System.out.print(entry.getKey() + ": ");
				System.out.println(entry.getValue());

				checkBox = new CheckBox(this);
				// The member id becomes the view id, so a non-numeric id makes parseInt throw
				// NumberFormatException.
				checkBox.setId(Integer.parseInt(entry.getKey().toString()));
				checkBox.setText(entry.getValue().toString());

				Boolean currentStatus = false;
				// This scans the whole list with no early exit. Any match locks the box so it
				// cannot be unticked.
				for (int i = 0; i < arr_candidate_id.size(); i++) {

					Log.e("MID: ", entry.getKey().toString());
					Log.e("MID M: ", arr_candidate_id.get(i).toString());
					if (entry.getKey().toString().equalsIgnoreCase(arr_candidate_id.get(i).toString())) {
						Log.e("MID IN: ", entry.getKey().toString());
						currentStatus = true;
					}
				}
				if (currentStatus) {
					checkBox.setChecked(true);
					checkBox.setEnabled(false);
				}
				// The checkbox is passed in as an argument because the checkBox field is
				// overwritten on every pass. Each listener therefore keeps the box it was built
				// for.
				checkBox.setOnClickListener(getOnClickDoSomething(checkBox));

				linearcheckBox.addView(checkBox);
			}
		}
		h = h + 45;
		setHeight(h);

	}
	public void setHeight(int h) {
		ViewGroup.LayoutParams params = linearcheckBox.getLayoutParams();
		params.height = h;
		linearcheckBox.setLayoutParams(params);
	}

	public void onClick(View v) {
		if (v == imgviewDATE_OF_MEETING) {
			// showDialog(0) routes to onCreateDialog(0). The activity creates that dialog on the
			// first call and reuses it on later calls.
			showDialog(0);
		}
	}

	/**
	 * The label is split around its first "(" and ")". For "Sita(12)", the member id is "12" and the
	 * name "Sita". A label without both brackets, or with ")" before "(", makes substring throw.
	 */
	View.OnClickListener getOnClickDoSomething(final Button button) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {

					int openParen, closeParen;
					openParen = button.getText().toString().indexOf("(");
					closeParen = button.getText().toString().indexOf(")");
					String memberId = button.getText().toString().substring(openParen + 1, closeParen);

					String memberName = button.getText().toString().substring(0, openParen);
					Log.e("RN", memberId);
					Log.e("VAL", button.getText().toString());
					Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this,
							"ADDED ID: " + button.getId() + " VALUE: "
									+ button.getText().toString(), Toast.LENGTH_SHORT).show();
					insertCheckedData("" + memberId, memberName);

				} else {
					Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this,
							"REMOVED ID: " + button.getId() + " VALUE: "
									+ button.getText().toString(), Toast.LENGTH_SHORT).show();

					int openParen, closeParen;
					openParen = button.getText().toString().indexOf("(");
					closeParen = button.getText().toString().indexOf(")");
					String memberId = button.getText().toString().substring(openParen + 1, closeParen);

					removeUnCheckedData("" + memberId);
				}
			}
		};
	}

	public void insertCheckedData(String memberId, String memberName) {
		DataBaseHelper localDBHelper = new DataBaseHelper(this);
		localDBHelper.insertMAPPCANDEventData(_varPGID, memberId, memberName);
	}

	public void removeUnCheckedData(String memberId) {

		DataBaseHelper localDBHelper = new DataBaseHelper(this);
		localDBHelper.deleteMapedCadidates(memberId);

	}

	@Deprecated
	@SuppressLint("UseValueOf")
	protected Dialog onCreateDialog(int id) {
		Calendar calendar;
		DatePickerDialog _date = null;
		Dialog dialog = null;
		switch (id) {
			case 0:
				calendar = Calendar.getInstance();
				calendar.add(Calendar.YEAR, 0);
				_date = new DatePickerDialog(this, datePickerListener0, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				// Setting the maximum to now keeps future dates out of the picker.
				_date.getDatePicker().setMaxDate(new Date().getTime());

				Calendar calendar_min_date = Calendar.getInstance();
				calendar_min_date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
				// This set call overwrites the year, month and day set just above. The zeroed
				// hour, minute and second from that call stay in place.
				calendar_min_date.set(1995, Calendar.JANUARY, 1);
				_date.getDatePicker().setMinDate(calendar_min_date.getTimeInMillis());

				dialog = _date;
				break;
		}
		return dialog;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener0 = new DatePickerDialog.OnDateSetListener() {

		@SuppressWarnings("static-access")
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			// DatePicker months start at 0, so 1 is added. selectedMonth 0 becomes "1" in the
			// month/day/year string that the Date constructor parses.
			String dt = (1 + selectedMonth) + "/" + selectedDay + "/"
					+ selectedYear;

			Date date = new Date(dt);
			String todate = Utiilties.getFormatedDateString(date);
			txtDATE_OF_MEETING.setText(todate);
		}
	};

	@SuppressLint("SimpleDateFormat")
	public void onClick_Save(View v) {
		String validate = validateRecordBeforeSaving();
		// validateRecordBeforeSaving shows its own toast and sets focus on the first failing
		// field, so a "no" result just returns here.
		if (validate.equalsIgnoreCase("yes")) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setCancelable(false);
			alertDialog.setIcon(R.drawable.uploadimgn);

			// Setting Dialog Title
			alertDialog.setTitle("Edit(संपादित)/Upload(अपलोड)");
			// Setting Dialog Message
			alertDialog.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
			// On pressing edit button
			alertDialog.setPositiveButton("संपादित करें",
					new DialogInterface.OnClickListener() {
						// The edit button only closes the dialog and leaves every field as it is
						// for the user to change.
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
						}
					});
			// On pressing upload button
			alertDialog.setNegativeButton("अपलोड",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Each upload counts its members afresh, so a refused one before it
							// cannot bring the DONE dialog early.
							members_left = 1;
							// Counting first gives the progress message its "/total". It must run
							// before sendPendingData shows "Saving member 1/n".
							getTotalMemberAttendedMeeting();
							sendPendingData();
						}
					});
			alertDialog.show();
		}
	}

	public void getTotalMemberAttendedMeeting() {
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		String SQLQry = "SELECT * FROM COLLECTION WHERE PG_ID=?";
		cursor = db.rawQuery(SQLQry, new String[]{String.valueOf(_varPGID)});
		// With no rows, totalmmbers keeps whatever value it had from the last count.
		if (cursor.getCount() > 0) {
			totalmmbers = cursor.getCount();
		}
		db.close();
		cursor.close();
	}

	// Uploads one pending member at a time; the next one is sent after a successful upload.
	private void sendPendingData() {
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		// LIMIT 0,1 fetches only the first pending row. The next row is fetched once the success
		// handler has deleted this one and called back here.
		String SQLQry = "SELECT * FROM COLLECTION WHERE PG_ID=? LIMIT 0,1";
		cursor = db.rawQuery(SQLQry, new String[]{String.valueOf(_varPGID)});
		if (cursor.getCount() > 0) {
			// Because of the LIMIT, this loop runs at most once per call. When no rows remain,
			// nothing is sent and the chain ends.
			while (cursor.moveToNext()) {
				String postString[] = new String[9];
				postString[0] = txtDATE_OF_MEETING.getText().toString();
				postString[1] = _varPGID;
				postString[2] = _varPGName;
				postString[3] = txtAGENDA.getText().toString();
				postString[4] = txtPLACE_OF_MEETING.getText().toString();
				postString[5] = GlobalVariables.USER_ID;

				// If the package lookup fails, "0" is sent as the app version.
				String version = "0";
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					version = pInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
				}

				postString[6] = version;
				postString[7] = cursor.getString(cursor.getColumnIndex("MEMBER_ID"));
				postString[8] = cursor.getString(cursor.getColumnIndex("MEMBER_NAME"));
				// Any showing progress dialog is closed before the message changes, then shown
				// again, e.g. "Saving member 2/5".
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog.cancel();
				}
				progressDialog.setMessage("Saving member " + members_left + "/" + totalmmbers);
				progressDialog.show();

				// The nine strings, in order, are: date, PG id, PG name, agenda, place, user id,
				// app version, member id and member name. doInBackground reads the member id from
				// index 7.
				new UploadPG_MEMBERS_MEETING().execute(postString);
			}
		}
		cursor.close();
		db.close();
	}

	private void sendPendingDataOld() {
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		String SQLQry = "SELECT * FROM COLLECTION WHERE PG_ID=? ";
		cursor = db.rawQuery(SQLQry, new String[]{String.valueOf(_varPGID)});
		if (cursor.getCount() > 0) {
			// Unlike sendPendingData, this queries every row, sets members_left to the row count,
			// and starts one task per row in a single pass without waiting for replies.
			members_left = cursor.getCount();
			while (cursor.moveToNext()) {

				String postString[] = new String[9];
				postString[0] = txtDATE_OF_MEETING.getText().toString();
				postString[1] = _varPGID;
				postString[2] = _varPGName;
				postString[3] = txtAGENDA.getText().toString();
				postString[4] = txtPLACE_OF_MEETING.getText().toString();
				postString[5] = GlobalVariables.USER_ID;

				String version = "0";
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					version = pInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
				}

				postString[6] = version;
				postString[7] = cursor.getString(cursor.getColumnIndex("MEMBER_ID"));
				postString[8] = cursor.getString(cursor.getColumnIndex("MEMBER_NAME"));

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog.cancel();
				}
				progressDialog.setMessage("Saving member " + members_left + "/" + totalmmbers);
				progressDialog.show();

				new UploadPG_MEMBERS_MEETING().execute(postString);
			}
		}
	}

	private class UploadPG_MEMBERS_MEETING extends AsyncTask<String, Void, String> {
		/**
		 * Stays "-1" until doInBackground copies the member id from the request array.
		 */
		String MEMBER_ID = "-1";
		String totalTappers = "0";

		@Override
		protected String doInBackground(String... param) {
			// MEMBER_ID holds this upload's member, so onPostExecute acts on the same member even
			// when several tasks are in flight.
			MEMBER_ID = param[7];
			// Runs on a worker thread. The returned text is read in onPostExecute on the UI
			// thread.
			return WebServiceHelper.UploadPG_MEMBERS_MEETING(param);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result != null) {
				try {
					String response = result.toString();
					// The reply is matched by substring in a fixed order: "Exception" first, then
					// "Duplicate", then the success text. A reply holding both "Exception" and the
					// success text is treated as an exception.
					if (response.contains("Exception")) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(PG_MEMBERS_MEETING_ACTIVITY.this);
						alertDialog.setTitle("EXCEPTION");
						alertDialog.setMessage("Record Not Saved: " + response);
						alertDialog.setPositiveButton("बंद करे",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						alertDialog.show();
					} else if (response.contains("Duplicate")) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(PG_MEMBERS_MEETING_ACTIVITY.this);
						alertDialog.setTitle("DUPLICATE");
						alertDialog.setMessage("Record Not Saved: " + response);
						alertDialog.setPositiveButton("बंद करे",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						alertDialog.show();
					} else if (response.contains("Record saved successfully")) {
						// The member is marked done and its COLLECTION row deleted before
						// sendPendingData runs. Otherwise the LIMIT 0,1 query would return this
						// same member again.
						updateM_PG_MEMBER_TABLE(MEMBER_ID, "Y");
						localDBHelper.deleteMembersRecords(MEMBER_ID, "COLLECTION");
						members_left = members_left + 1;
						Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this, "Record saved", Toast.LENGTH_SHORT).show();
						sendPendingData();
					} else {
						// On any unmatched reply the chain stops. The row stays in COLLECTION, so
						// a later upload sends it again.
						Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this, "Record not saved", Toast.LENGTH_SHORT).show();
					}
				} catch (NumberFormatException ex) {
					if (result.contains("java.net.UnknownHostException"))
						Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
				}
			} else
				Toast.makeText(PG_MEMBERS_MEETING_ACTIVITY.this, "try later, response is null", Toast.LENGTH_SHORT).show();

			// This check runs after every reply, failed ones included. The closing dialog appears
			// once members_left has counted past totalmmbers, i.e. after the last member is saved,
			// and closing it clears the form and finishes the activity.
			if (members_left > totalmmbers) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(PG_MEMBERS_MEETING_ACTIVITY.this);
				alertDialog.setTitle("DONE");
				alertDialog.setMessage("Record Saved");
				alertDialog.setPositiveButton("बंद करे",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The checkboxes are rebuilt and the fields cleared before
								// finish(). Resetting the spinner to position 0 hits the
								// placeholder, which the selection listener ignores.
								loadMemberForSurvey();
								txtAGENDA.setText("");
								txtDATE_OF_MEETING.setText("");
								txtPLACE_OF_MEETING.setText("");
								spPG.setSelection(0);
								finish();
							}
						});
				alertDialog.show();
			}
		}
	}
	private void updateM_PG_MEMBER_TABLE(String MID, String val) {
		SQLiteHelper db = new SQLiteHelper(this);
		// Passes the member id, the column name IS_MEETING_DONE and the value to
		// SQLiteHelper.UpdateModule. The success path passes "Y".
		db.UpdateModule(MID, "IS_MEETING_DONE", val);
	}

	private String validateRecordBeforeSaving() {
		// Checks run in this order: date, PG, ticked members, agenda, place. Only the first
		// failing check shows a message.
		if (txtDATE_OF_MEETING.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "Please enter DATE OF MEETING", Toast.LENGTH_SHORT).show();
			txtDATE_OF_MEETING.requestFocus();
			return "no";
		}
		// Detects the placeholder by its text, so it must match the label that loadPGData puts at
		// position 0.
		if (spPG != null
				&& spPG.getSelectedItem() != null
				&&
				"-Please Select-".equals(spPG.getSelectedItem())) {
			Toast.makeText(this, "Please select PG LIST", Toast.LENGTH_SHORT)
					.show();
			spPG.requestFocus();
			return "no";
		}

		DataBaseHelper localDBHelper = new DataBaseHelper(this);
		// getMEMBERS_COUNT must report at least one member ticked for the current PG.
		long total_selected_member = localDBHelper.getMEMBERS_COUNT(_varPGID);
		if (total_selected_member <= 0) {
			Toast.makeText(this, "Please select member from list.", Toast.LENGTH_SHORT)
					.show();
			spPG.requestFocus();
			return "no";
		}

		if (txtAGENDA.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "Please enter AGENDA", Toast.LENGTH_SHORT)
					.show();
			txtAGENDA.requestFocus();
			return "no";
		}
		if (txtPLACE_OF_MEETING.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "Please enter PLACE OF MEETING", Toast.LENGTH_SHORT)
					.show();
			txtPLACE_OF_MEETING.requestFocus();
			return "no";
		}

		return "yes";
	}
	public void showDataForUpdating(String memberID_to_update) {
		DataBaseHelper _help = new DataBaseHelper(this);
		SQLiteDatabase _db = _help.getReadableDatabase();
		// Reads from PG_MEMBERS_MEETING by its ID column. If several rows match, the fields end up
		// holding the last row.
		Cursor _cursor = _db.rawQuery("SELECT * FROM PG_MEMBERS_MEETING where ID=?", new String[]{memberID_to_update});

		if (_cursor.getCount() > 0) {
			while (_cursor.moveToNext()) {
				txtDATE_OF_MEETING.setText(_cursor.getString(_cursor.getColumnIndex("DATE_OF_MEETING")));

				_varPGID = _cursor.getString(_cursor.getColumnIndex("PG_LIST_ID"));
				_varPGName = _cursor.getString(_cursor
						.getColumnIndex("PG_LIST_NAME"));

				// The numeric PG id is used directly as the spinner position. A non-numeric id
				// makes parseInt throw.
				spPG.setSelection(Integer.parseInt(_varPGID));

				txtAGENDA.setText(_cursor.getString(_cursor.getColumnIndex("AGENDA")));

				txtPLACE_OF_MEETING.setText(_cursor.getString(_cursor.getColumnIndex("PLACE_OF_MEETING")));
			}
		}
		_cursor.close();
		_db.close();
	}
	public void onClick_Home(View v) {
		finish();
	}
	
	public void loadPGData() {
		PGList = localDBHelper.getPGList(GlobalVariables.Block_ID);
		// The array is one longer than PGList so that index 0 can hold the placeholder. This
		// offset is what the selection listener's position-1 relies on.
		String[] PG_arr = new String[PGList.size() + 1];
		PG_arr[0] = "-Please Select-";

		int i = 1;
		for (PG _pg : PGList) {
			PG_arr[i] = _pg.getPGName();
			i++;
		}
		PGadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist,
				PG_arr);
		PGadapter.setDropDownViewResource(R.layout.dropdownlist);
		spPG.setAdapter(PGadapter);

	}

}//end of class
