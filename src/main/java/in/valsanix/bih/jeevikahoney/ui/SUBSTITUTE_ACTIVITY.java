/*
 * Collects a record of a substitute received by a producer group, with an optional amount-return
 * date and cheque number, and uploads it to a web service. onCreate wires the views and a Yes/No
 * spinner whose choice shows, or hides and clears, the return-date and cheque rows. Both date
 * fields are filled through managed date-picker dialogs with ids 4 and 6. Saving validates the
 * form, asks the user to edit or upload, then packs the fields with district, block, group and
 * user values from GlobalVariables into a 14-element array for an AsyncTask. Only a response
 * containing the success text marks IS_SUBSTITUTE_DONE as "Y" locally, once the user closes the
 * confirmation.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.Calendar;
import java.util.Date;

public class SUBSTITUTE_ACTIVITY extends AppCompatActivity implements View.OnClickListener{

	DataBaseHelper localDBHelper;
	LinearLayout linCLF_NODAL_VO,linPG_RECEIVED_SUBSTITUTE,linDATE_OF_PG_RECEIVED_SUBSTITUTE,linDATE_OF_AMOUNT_RETURN,linCHEQUE_NUMBER,linAMOUNT_RETURN_TO_CLF_NODAL_VO,linMEMBER_ID,linMEMBER_NAME;
	EditText txtCLF_NODAL_VO,txtPG_RECEIVED_SUBSTITUTE,txtDATE_OF_PG_RECEIVED_SUBSTITUTE,txtDATE_OF_AMOUNT_RETURN,txtCHEQUE_NUMBER;
	ImageView imgviewDATE_OF_PG_RECEIVED_SUBSTITUTE,imgviewDATE_OF_AMOUNT_RETURN,btnSave;
	String ID="0",_varAMOUNT_RETURN_TO_CLF_NODAL_VO_NAME;
	TextView lblInfo;
	ProgressDialog progressDialog;
	private Calendar cal;
	private int year,month,day;
	private String mProviderName;
	/**
	 * Index 0 is the placeholder that validation rejects; the spinner position into this array
	 * also becomes _varAMOUNT_RETURN_TO_CLF_NODAL_VO_ID, so "Yes" is "1" and "No" is "2".
	 */
	public final String[] AMOUNT_RETURN_TO_CLF_NODAL_VOArr =new String[]{ "-कृपया चुनें-","Yes","No"};
	ArrayAdapter<String> AMOUNT_RETURN_TO_CLF_NODAL_VOAdapter;
	Spinner ddlAMOUNT_RETURN_TO_CLF_NODAL_VO;
	String  _varAMOUNT_RETURN_TO_CLF_NODAL_VO_ID="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_substitute);
		localDBHelper = new DataBaseHelper(this);
		progressDialog=new ProgressDialog(this);
		progressDialog.setCancelable(false);
		init();
		loadAMOUNT_RETURN_TO_CLF_NODAL_VO();
		linDATE_OF_AMOUNT_RETURN.setVisibility(View.GONE);
		linCHEQUE_NUMBER.setVisibility(View.GONE);
		// The member id is stored globally only when the launching intent carries it; otherwise
		// any earlier GlobalVariables.MEMBER_ID stays as it was.
		if(getIntent().hasExtra("MEMBER_ID")) GlobalVariables.MEMBER_ID=getIntent().getStringExtra("MEMBER_ID");
		
		ddlAMOUNT_RETURN_TO_CLF_NODAL_VO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
				// The id is the position index and the name is the array text, so picking position
				// 1 gives ID "1" and NAME "Yes".
				_varAMOUNT_RETURN_TO_CLF_NODAL_VO_ID = String.valueOf(position);
				_varAMOUNT_RETURN_TO_CLF_NODAL_VO_NAME = AMOUNT_RETURN_TO_CLF_NODAL_VOArr[position].toString();
				// Choosing "Yes" reveals the return-date and cheque rows; any other choice, the
				// placeholder included, hides them and empties their text, so values typed before
				// switching to "No" are not uploaded.
				if(_varAMOUNT_RETURN_TO_CLF_NODAL_VO_NAME.equalsIgnoreCase("Yes")){linDATE_OF_AMOUNT_RETURN.setVisibility(View.VISIBLE);linCHEQUE_NUMBER.setVisibility(View.VISIBLE);}else{linDATE_OF_AMOUNT_RETURN.setVisibility(View.GONE);txtDATE_OF_AMOUNT_RETURN.setText("");linCHEQUE_NUMBER.setVisibility(View.GONE);txtCHEQUE_NUMBER.setText("");}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});
		
	
	}
	/**
	 * Must run before loadAMOUNT_RETURN_TO_CLF_NODAL_VO and the listener setup in onCreate,
	 * because those use the spinner and layouts looked up here.
	 */
	private void init(){
		lblInfo=(TextView)findViewById(R.id.lblInfo);
		txtCLF_NODAL_VO = (EditText) findViewById(R.id.txtCLF_NODAL_VO);
		txtPG_RECEIVED_SUBSTITUTE = (EditText) findViewById(R.id.txtPG_RECEIVED_SUBSTITUTE);
		txtDATE_OF_PG_RECEIVED_SUBSTITUTE = (EditText) findViewById(R.id.txtDATE_OF_PG_RECEIVED_SUBSTITUTE);
		imgviewDATE_OF_PG_RECEIVED_SUBSTITUTE=(ImageView) findViewById(R.id.imgviewDATE_OF_PG_RECEIVED_SUBSTITUTE);
		imgviewDATE_OF_PG_RECEIVED_SUBSTITUTE.setOnClickListener(this);
		txtDATE_OF_PG_RECEIVED_SUBSTITUTE = (EditText) findViewById(R.id.txtDATE_OF_PG_RECEIVED_SUBSTITUTE);
		ddlAMOUNT_RETURN_TO_CLF_NODAL_VO = (Spinner) findViewById(R.id.ddlAMOUNT_RETURN_TO_CLF_NODAL_VO);
		txtDATE_OF_AMOUNT_RETURN = (EditText) findViewById(R.id.txtDATE_OF_AMOUNT_RETURN);
		imgviewDATE_OF_AMOUNT_RETURN=(ImageView) findViewById(R.id.imgviewDATE_OF_AMOUNT_RETURN);
		imgviewDATE_OF_AMOUNT_RETURN.setOnClickListener(this);
		txtCHEQUE_NUMBER = (EditText) findViewById(R.id.txtCHEQUE_NUMBER);
		linDATE_OF_AMOUNT_RETURN=(LinearLayout)findViewById(R.id.linDATE_OF_AMOUNT_RETURN);
		linCHEQUE_NUMBER=(LinearLayout)findViewById(R.id.linCHEQUE_NUMBER);
		linDATE_OF_AMOUNT_RETURN.setVisibility(View.GONE);linCHEQUE_NUMBER.setVisibility(View.GONE);
		btnSave=(ImageView)findViewById(R.id.imgsave);
		
		// The header shows the member name and id from the intent, and only when a MEMBER_ID extra
		// is present.
		if(getIntent().hasExtra("MEMBER_ID")) lblInfo.setText("MEMBER: " + getIntent().getStringExtra("MEMBER_NAME") + " [ " + getIntent().getStringExtra("MEMBER_ID") + " ]");
	}
	private void loadAMOUNT_RETURN_TO_CLF_NODAL_VO (){
		AMOUNT_RETURN_TO_CLF_NODAL_VOAdapter = new ArrayAdapter<String>(this,R.layout.dropdownlist, AMOUNT_RETURN_TO_CLF_NODAL_VOArr );
		AMOUNT_RETURN_TO_CLF_NODAL_VOAdapter.setDropDownViewResource(R.layout.dropdownlist);
		// The adapter is attached only when the spinner was found in the layout, so a missing view
		// leaves it without entries rather than failing here.
		if (ddlAMOUNT_RETURN_TO_CLF_NODAL_VO != null) { ddlAMOUNT_RETURN_TO_CLF_NODAL_VO.setAdapter(AMOUNT_RETURN_TO_CLF_NODAL_VOAdapter); }
	}
	/**
	 * Each calendar icon opens its own dialog id, which onCreateDialog maps to the field the
	 * chosen date is written into.
	 */
	public void onClick(View v) {
			if (v == imgviewDATE_OF_PG_RECEIVED_SUBSTITUTE) {showDialog(4);}
			if (v == imgviewDATE_OF_AMOUNT_RETURN) {showDialog(6);}
	}
	/**
	 * Managed-dialog callback: the activity creates the dialog once per id and reuses it on later
	 * showDialog calls; ids other than 4 and 6 get null.
	 */
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		if (id==4){
			//This is use of set maximum and minimum date of calender
			Calendar now = Calendar.getInstance();
			now.add(Calendar.YEAR, 0);
			DatePickerDialog datePickerDialog4 =new DatePickerDialog(this, datePickerListener4, 1,2,-5);
			// Dates after the current moment cannot be picked.
			datePickerDialog4.getDatePicker().setMaxDate(new Date().getTime());
			// Only the zeroed hour, minute and second survive from this call, since the next line
			// replaces year, month and day.
			now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
			// With the time already zeroed, the lower limit becomes 1 January 1995 at midnight
			// local time, give or take the leftover milliseconds.
			now.set(1995, Calendar.JANUARY, 1);
			datePickerDialog4.getDatePicker().setMinDate(now.getTimeInMillis());
			return datePickerDialog4; 
		} else if (id==6){
			//This is use of set maximum and minimum date of calender
			Calendar now = Calendar.getInstance();
			now.add(Calendar.YEAR, 0);
			// Same limits as dialog 4, but the listener writes into the amount-return date field.
			DatePickerDialog datePickerDialog6 =new DatePickerDialog(this, datePickerListener6, 1,2,-5);
			datePickerDialog6.getDatePicker().setMaxDate(new Date().getTime());
			now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
			now.set(1995, Calendar.JANUARY, 1);
			datePickerDialog6.getDatePicker().setMinDate(now.getTimeInMillis());
			return datePickerDialog6; 
		}
		return null;
	}
	private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
		// DatePicker months start at 0, so selectedMonth 2, day 5, year 2020 become "3/5/2020",
		// month first as the Date(String) parser expects.
		String SelectedDate= (selectedMonth+1) + "/" + selectedDay + "/" + selectedYear;
		// The deprecated Date(String) constructor parses the month/day/year text in the default
		// time zone before Utiilties formats it for display.
		Date dt=new Date(SelectedDate);
		txtDATE_OF_PG_RECEIVED_SUBSTITUTE.setText(Utiilties.getFormatedDateString(dt));
	}};
	/**
	 * Mirrors datePickerListener4 for the amount-return date shown by dialog 6.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
		String SelectedDate= (selectedMonth+1) + "/" + selectedDay + "/" + selectedYear;
		Date dt=new Date(SelectedDate);
		txtDATE_OF_AMOUNT_RETURN.setText(Utiilties.getFormatedDateString(dt));
	}};
	
	/**
	 * Takes a View so it can act as a click handler; nothing is shown unless every check in
	 * validateRecordBeforeSaving passes.
	 */
	public void onClick_Save(View v) {
			if(validateRecordBeforeSaving().equalsIgnoreCase("yes")){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
				// Not cancelable, so the user must press either the edit button, which only closes
				// the dialog and leaves the form intact, or the upload button.
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setIcon(R.drawable.uploadimgn);
				alertDialogBuilder.setTitle("Edit(संपादित)/Upload(अपलोड)");
				alertDialogBuilder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
				alertDialogBuilder.setPositiveButton("संपादित करें",new DialogInterface.OnClickListener()  {
				public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();dialog.cancel();	}});
				// The upload choice sits on the negative button; dismissing first keeps the
				// confirmation off screen while the upload progress dialog appears.
				alertDialogBuilder.setNegativeButton("अपलोड",new DialogInterface.OnClickListener()  {
				public void onClick(DialogInterface dialog,int id) { dialog.dismiss();
				sendPendingData();}});                
				alertDialogBuilder.show();
			}
	}
	/**
	 * Fixed layout of the upload payload: 0 to 5 location and group values from GlobalVariables, 6
	 * to 11 form values, 12 user id, 13 app version; WebServiceHelper.UploadSUBSTITUTE receives
	 * the array as is.
	 */
	private void sendPendingData() {String[] _NewEntry = new String[14];SQLiteHelper mSQLiteHelper= new SQLiteHelper(this);
		_NewEntry[0] = GlobalVariables.District_ID;
		_NewEntry[1] = GlobalVariables.District_Name;
		_NewEntry[2] = GlobalVariables.Block_ID;
		_NewEntry[3] = GlobalVariables.Block_Name;
		_NewEntry[4] = GlobalVariables.PG_ID;
		_NewEntry[5] = GlobalVariables.PG_NAME;
		_NewEntry[6] =  txtCLF_NODAL_VO.getText().toString();
		_NewEntry[7] =  txtPG_RECEIVED_SUBSTITUTE.getText().toString();
		_NewEntry[8] =  txtDATE_OF_PG_RECEIVED_SUBSTITUTE.getText().toString();
		// The spinner text is reduced to a single flag, "Y" for Yes and "N" otherwise.
		_NewEntry[9] =  _varAMOUNT_RETURN_TO_CLF_NODAL_VO_NAME.equalsIgnoreCase("Yes")?"Y":"N";
		_NewEntry[10] =  txtDATE_OF_AMOUNT_RETURN.getText().toString();
		_NewEntry[11] =  txtCHEQUE_NUMBER.getText().toString();
		_NewEntry[12] = GlobalVariables.USER_ID;
		String versionName = "0";
		try {
			// Looks up this app's installed version name; if the lookup throws
			// NameNotFoundException the value stays "0".
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException pnfe) {}
		_NewEntry[13] = versionName;
		// A new task instance is needed for each upload because an AsyncTask can be executed only
		// once.
		UploadSUBSTITUTE uploadTask=new UploadSUBSTITUTE();
		uploadTask.execute(_NewEntry);
	}
	/**
	 * Writes FLAG into IS_SUBSTITUTE_DONE through UpdateModule for the members of the PG. After a
	 * successful upload it is called with GlobalVariables.PG_ID and "Y".
	 */
	private void updateM_PG_MEMBER_TABLE(String PG_ID,String FLAG){SQLiteHelper mSQLiteHelper= new SQLiteHelper(this);
		mSQLiteHelper.UpdateModule(PG_ID,"IS_SUBSTITUTE_DONE",FLAG);
	}
	/**
	 * Runs the web call off the UI thread; onPreExecute and onPostExecute run on the UI thread and
	 * bracket it with a progress dialog.
	 */
	private class UploadSUBSTITUTE extends AsyncTask<String, Void, String>{
		String USER_ID="-1";
		String totalTappers = "0";
		private final ProgressDialog dialog = new ProgressDialog(SUBSTITUTE_ACTIVITY.this);
		
		@Override
		protected void onPreExecute() { 
			this.dialog.setCanceledOnTouchOutside(false);
			this.dialog.setMessage("अपलोड हो रहा है...");this.dialog.show();
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Reads the user id from the payload slot filled by sendPendingData at index 12.
			USER_ID=params[12];
			 return WebServiceHelper.UploadSUBSTITUTE(params);
		}
		
		@Override
		protected void onPostExecute(final String result) {
			// Closes the progress dialog before any result dialog so the two do not overlap.
			if (this.dialog.isShowing()) {
            	this.dialog.dismiss();}
			
			if(result!=null){try{
				String success = result.toString();
				// Checks run in this order and the first matching substring wins, so a response
				// containing both "Exception" and the success text is treated as an exception.
				if (success.contains("Exception"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
					builder.setTitle("EXCEPTION");
					builder.setMessage("Record Not Saved: "+success);
					builder.setPositiveButton("बंद करे",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();}});
					builder.show();
				}
				else if (success.contains("Duplicate"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
					builder.setTitle("DUPLICATE");
					builder.setMessage("Record Not Saved: "+success);
					builder.setPositiveButton("बंद करे",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					// A duplicate closes the activity without setting the local flag, unlike the
					// success branch.
					dialog.dismiss();finish();}});
					builder.show();
				}
				else if (success.contains("Record saved successfully"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
					builder.setTitle("SAVE");
					builder.setMessage("Record Saved to server successfully.");
					builder.setPositiveButton("बंद करे",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The local IS_SUBSTITUTE_DONE update happens only when the user presses
						// close on the success dialog, then the screen finishes.
						dialog.dismiss();updateM_PG_MEMBER_TABLE(GlobalVariables.PG_ID,"Y");
						finish();}});
					builder.show();
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
					builder.setTitle("FAILED");
					builder.setMessage("Record Not Saved: "+ success);
					builder.setPositiveButton("बंद करे",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();}});
					builder.show();
				}

			} catch (NumberFormatException e) { 
			// Picks the toast text by whether the response names UnknownHostException.
			if (result.contains("java.net.UnknownHostException")){
				Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !",Toast.LENGTH_SHORT).show();
			}}}else{
				// A null response from the web service is reported as the server being busy or
				// down.
				AlertDialog.Builder builder = new AlertDialog.Builder(SUBSTITUTE_ACTIVITY.this);
				builder.setTitle("सर्वर");
				builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
				builder.setPositiveButton("बंद करे",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();}});
				builder.show();
			}
			
		}
	}
	/**
	 * Returns "yes" or "no" rather than a boolean; checks stop at the first failure, which shows a
	 * toast and moves focus to that field.
	 */
	private String validateRecordBeforeSaving (){
		if(txtCLF_NODAL_VO.getText().toString().trim().length()<=0){Toast.makeText(this, "Please enter CLF NODAL VO", Toast.LENGTH_SHORT).show();txtCLF_NODAL_VO.requestFocus();return "no";}
		if(txtPG_RECEIVED_SUBSTITUTE.getText().toString().trim().length()<=0){Toast.makeText(this, "Please enter PG RECEIVED SUBSTITUTE", Toast.LENGTH_SHORT).show();txtPG_RECEIVED_SUBSTITUTE.requestFocus();return "no";}
		if(txtDATE_OF_PG_RECEIVED_SUBSTITUTE.getText().toString().trim().length()<=0){Toast.makeText(this, "Please enter DATE OF PG RECEIVED SUBSTITUTE", Toast.LENGTH_SHORT).show();txtDATE_OF_PG_RECEIVED_SUBSTITUTE.requestFocus();return "no";}
		// Blocks saving while the spinner still shows the placeholder entry from index 0 of
		// AMOUNT_RETURN_TO_CLF_NODAL_VOArr.
		if(ddlAMOUNT_RETURN_TO_CLF_NODAL_VO != null){if(ddlAMOUNT_RETURN_TO_CLF_NODAL_VO.getSelectedItem() != null){if((String)ddlAMOUNT_RETURN_TO_CLF_NODAL_VO.getSelectedItem()=="-कृपया चुनें-") {Toast.makeText(this, "Please select AMOUNT_RETURN_TO_CLF_NODAL_VO", Toast.LENGTH_SHORT).show();ddlAMOUNT_RETURN_TO_CLF_NODAL_VO.requestFocus();return "no";}}}
		// Date and cheque number are required only when "Yes" is chosen, matching the rows the
		// spinner listener makes visible.
		if(_varAMOUNT_RETURN_TO_CLF_NODAL_VO_NAME.equalsIgnoreCase("Yes")){
		if(txtDATE_OF_AMOUNT_RETURN.getText().toString().trim().length()<=0){Toast.makeText(this, "Please enter DATE OF AMOUNT RETURN", Toast.LENGTH_SHORT).show();txtDATE_OF_AMOUNT_RETURN.requestFocus();return "no";}
		if(txtCHEQUE_NUMBER.getText().toString().trim().length()<=0){Toast.makeText(this, "Please enter CHEQUE NUMBER", Toast.LENGTH_SHORT).show();txtCHEQUE_NUMBER.requestFocus();return "no";}
		}return "yes";}
	/**
	 * Leaves the screen without saving anything entered.
	 */
	public void onClick_Home(View v) {finish();}
}
