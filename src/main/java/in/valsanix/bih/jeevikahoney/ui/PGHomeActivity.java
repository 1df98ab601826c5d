/*
 * Lets a signed-in user pick a PG from the local SQLite list for their block, then shows a
 * different panel depending on the "ACTION" extra the screen was started with. Most actions show
 * that PG's members, filtered by the stage flags in M_PG_MEMBER. SUBSTITUTE shows a Continue
 * button. LOAN_DISBURSE and PRODUCTION_AND_SELL first require a PG-level record. For those, a
 * background task pulls existing records from the web service into local tables, and the screen
 * shows the member list only once a matching local row exists. Otherwise it shows a form whose
 * upload writes that row on success. GlobalVariables carries the chosen PG, block and user between
 * this screen and the detail activities it opens.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.GoatDistributionProperty;
import in.valsanix.bih.jeevikahoney.entity.GoateryDistributionListAdapter;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.entity.PG_LOAN;
import in.valsanix.bih.jeevikahoney.entity.PG_PRODUCTION;
import in.valsanix.bih.jeevikahoney.util.CommonPref;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * When the activity is first created, onCreate reads GlobalVariables.District_Name, Block_Name and
 * Block_ID before onResume has run get_UsersDetails. Those globals must therefore already be
 * filled when the activity starts. Member rows are built into GoatDistributionViewValuesArr and
 * rendered by GoateryDistributionListAdapter. The adapter receives this activity, and onItemClick
 * and onItemLongClick take a list position into that array.
 */
public class PGHomeActivity extends AppCompatActivity {
	
	TextView textName, textDist, txtMODULE;
	LinearLayout lnInfo, linLOAN_AMOUNT1;
	ScrollView linPG_PRODUCTION;
	Spinner spPG, ddlLOAN_AMOUNT1;
	Button btnContinue;
	/**
	 * _varPGID stays "0" until a real PG is picked in the spinner. _ID holds the MEMBER_ID of the
	 * last tapped row and is empty until a row is tapped.
	 */
	String _varPGName = "", _varPGID = "0", _ID = "";
	/**
	 * Spinner position i maps to PGList index i - 1, because position 0 is the "-Please Select-"
	 * entry added in loadPGData.
	 */
	ArrayList<PG> PGList = new ArrayList<PG>();
	ArrayAdapter<String> PGadapter;
	public ProgressDialog progressDialog;
	DataBaseHelper localDBHelper;
	ListView list;
	GoateryDistributionListAdapter adapter;
	/**
	 * Set to this activity in onCreate and handed to each new list adapter in loadMemberForSurvey.
	 */
	public PGHomeActivity GostDistributionListView = null;
	/**
	 * Backing list for the member adapter. loadMemberForSurvey clears and refills it in place on
	 * every reload.
	 */
	public ArrayList<GoatDistributionProperty> GoatDistributionViewValuesArr = new ArrayList<GoatDistributionProperty>();
	
	
	
	/**
	 * Index 0 is the placeholder. The listener stores the position as the ID, so "30000" is sent
	 * as ID "1" and "36000" as ID "2".
	 */
	public final String[] LOAN_AMOUNT1Arr = {"-कृपया चुनें-", "30000","36000"};
	/**
	 * Filled by the loan spinner listener. sendPendingData sends the ID as params[6] and the name
	 * as params[7].
	 */
	String _varLOAN_AMOUNT1_ID = "0", _varLOAN_AMOUNT1_NAME;
	ArrayAdapter<String> LOAN_AMOUNT1Adapter;



	Spinner ddlYEAR_OF_SELECTION,ddlSEASON,ddlIS_MIGRATION;
	EditText txtCADRE_NAME_BK,txtSERVICE_DAY;
	/**
	 * The season listener stores the selected position as _varSEASON_ID and the text as
	 * _varSEASON_NAME. For example, "Lichi" gives ID "2" and name "Lichi".
	 */
	public final String[] SEASONArr = {"-कृपया चुनें-", "Mustard", "Lichi", "Jamun", "Van Tulsi","Serbuza","Til","Macca","Drumstick","Drumstick","Other"};
	public final String[] IS_MIGRATIONArr = {"-कृपया चुनें-", "Yes", "No"};
	/**
	 * Seven slots: the placeholder at index 0 plus six years, from five years ago up to the
	 * current year. loadYEAR_OF_SELECTION fills them, and the loop count must match this size.
	 */
	public final String[] YEAR_OF_SELECTIONArr = new String[7];

	ArrayAdapter<String> YEAR_OF_SELECTIONAdapter;
	ArrayAdapter<String> SEASONAdapter;
	ArrayAdapter<String> IS_MIGRATIONAdapter;

	String _varDISTRICT_NEW_NAME, _varDISTRICT_NEW_ID = "0", _varBLOCK_NEW_NAME, _varBLOCK_NEW_ID = "0";
	String _varVENDAR_NAME,_varVENDAR_ID = "0";
	String _varYEAR_OF_SELECTION_NAME,_varYEAR_OF_SELECTION_ID = "0";
	String _varSEASON_NAME,_varSEASON_ID = "0";
	String _varIS_MIGRATION_NAME,_varIS_MIGRATION_ID = "0";
	String _varIS_MIGRATION_DOING_NAME,_varIS_MIGRATION_DOING_ID = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pg_home);
		// One dialog shared by SYNCPG_LOAN and SYNCPG_PRODUCTION. It cannot be cancelled, so the
		// screen stays blocked until the server check returns.
		progressDialog = new ProgressDialog(PGHomeActivity.this);
		progressDialog.setCancelable(false);
		// The adapter built in loadMemberForSurvey gets this reference, so it must be set before
		// any member list is loaded.
		GostDistributionListView = this;
		localDBHelper = new DataBaseHelper(PGHomeActivity.this);
		
		textName = (TextView) findViewById(R.id.textName);
		textDist = (TextView) findViewById(R.id.textDist);
		txtMODULE = (TextView) findViewById(R.id.txtMODULE);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		spPG = (Spinner) findViewById(R.id.ddlPG);
		list = (ListView) findViewById(R.id.listmember);
		lnInfo = (LinearLayout) findViewById(R.id.lnInfo);


		ddlYEAR_OF_SELECTION = (Spinner) findViewById(R.id.ddlYEAR_OF_SELECTION);
		ddlSEASON = (Spinner) findViewById(R.id.ddlSEASON);
		txtCADRE_NAME_BK = (EditText) findViewById(R.id.txtCADRE_NAME_BK);

		ddlIS_MIGRATION = (Spinner) findViewById(R.id.ddlIS_MIGRATION);
		txtSERVICE_DAY = (EditText) findViewById(R.id.txtSERVICE_DAY);
		linPG_PRODUCTION = (ScrollView) findViewById(R.id.linPG_PRODUCTION);


		linLOAN_AMOUNT1 = (LinearLayout) findViewById(R.id.linLOAN_AMOUNT1);
		ddlLOAN_AMOUNT1 = (Spinner) findViewById(R.id.ddlLOAN_AMOUNT1);
		
		
		// Every panel starts hidden. The PG spinner listener and onResume later reveal only the
		// ones that fit the ACTION and the selected PG.
		lnInfo.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		btnContinue.setVisibility(View.GONE);

		linLOAN_AMOUNT1.setVisibility(View.GONE);
		linPG_PRODUCTION.setVisibility(View.GONE);

		
		// Each spinner gets its adapter here, before its listener is attached further down.
		loadLOAN_AMOUNT1();
		
		// toUpperCase is called directly on both globals, so they must be non-null at this point.
		textDist.setText("DISTRICT: " + GlobalVariables.District_Name.toUpperCase() + "\n"
				+ "BLOCK:     " + GlobalVariables.Block_Name.toUpperCase());

		loadYEAR_OF_SELECTION();
		loadSEASON();
		loadIS_MIGRATION();
		
		// The ACTION extra is copied into GlobalVariables.Details_For and shown as the header with
		// underscores turned into spaces. For example, "LOAN_DISBURSE" appears as "LOAN DISBURSE(
		// V: " followed by the app version and " )".
		if (this.getIntent().hasExtra("ACTION")) {
			GlobalVariables.Details_For = this.getIntent().getStringExtra("ACTION");
			txtMODULE.setText(GlobalVariables.Details_For.replace("_", " ") + "( V: " + getAppVersion() + " )");
		}
		
		// Fills the PG spinner from the local table for GlobalVariables.Block_ID.
		loadPGData();

		
		ddlLOAN_AMOUNT1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position is kept as the loan ID and the array entry as its text. Position 0
				// yields ID "0" with the placeholder text.
				_varLOAN_AMOUNT1_ID = String.valueOf(position);
				_varLOAN_AMOUNT1_NAME = LOAN_AMOUNT1Arr[position].toString();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});


		
		spPG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// Only a real PG (position above 0) loads data. For example, position 3 reads
				// PGList.get(2).
				if (position > 0) {
					PG selectedPG = PGList.get(position - 1);
					_varPGID = selectedPG.getPGID();
					_varPGName = selectedPG.getPGName();
					// The globals are written before the checks below, because
					// isPG_LOAN_DISBURSE_DONE, isPG_PRODUCTION_AND_SELL_DONE and both sync tasks
					// bind GlobalVariables.PG_ID. Detail screens and onResume also read it.
					GlobalVariables.PG_ID = _varPGID;
					GlobalVariables.PG_NAME = _varPGName ;
					
					// Both counters return a count as text, which is parsed here. For example, 25
					// members with 7 SC/ST gives "TOTAL OTHER: 18".
					int total = Integer.parseInt(getTotalMembers());
					int scst = Integer.parseInt(getTotalSCSTCount());
					
					textName.setText("TOTAL MEMBERS: " + total + "\nTOTAL SC/ST MEMBERS: " + scst + "\nTOTAL OTHER: " + (total - scst));
					
					if (getIntent().hasExtra("ACTION")) {
						// SUBSTITUTE does not list members. It shows the info block and the
						// Continue button that opens the substitute screen.
						if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("SUBSTITUTE")) {
							lnInfo.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
							btnContinue.setVisibility(View.VISIBLE);
							linLOAN_AMOUNT1.setVisibility(View.GONE);
							linPG_PRODUCTION.setVisibility(View.GONE);
						} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_DISBURSE")) {
							lnInfo.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
							btnContinue.setVisibility(View.GONE);
							linPG_PRODUCTION.setVisibility(View.GONE);
							// If a local loan-disburse row already exists for this PG, the members
							// are listed at once. Otherwise SYNCPG_LOAN asks the server and the
							// loan amount form is shown meanwhile. The task may switch back to the
							// list once it has stored the server rows.
							if (isPG_LOAN_DISBURSE_DONE(_varPGID).equalsIgnoreCase("yes")) {
								linLOAN_AMOUNT1.setVisibility(View.GONE);
								list.setVisibility(View.VISIBLE);
								loadMemberForSurvey();
							} else {
								new SYNCPG_LOAN().execute();
								linLOAN_AMOUNT1.setVisibility(View.VISIBLE);
								list.setVisibility(View.GONE);
							}
						} 
						else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("PRODUCTION_AND_SELL")) {
							lnInfo.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
							btnContinue.setVisibility(View.GONE);
							linPG_PRODUCTION.setVisibility(View.GONE);
							// Works the same way as the loan case, but for the production-and-sell
							// record, using SYNCPG_PRODUCTION and the production form.
							if (isPG_PRODUCTION_AND_SELL_DONE(_varPGID).equalsIgnoreCase("yes")) {
								linPG_PRODUCTION.setVisibility(View.GONE);
								list.setVisibility(View.VISIBLE);
								loadMemberForSurvey();
							} else {
								new SYNCPG_PRODUCTION().execute();
								linPG_PRODUCTION.setVisibility(View.VISIBLE);
								list.setVisibility(View.GONE);
							}
						} 
						else {
							// Any other ACTION, such as TRAINING, BOX_DISTRIBUTION or
							// LOAN_REPAYMENT, lists the filtered members straight away.
							loadMemberForSurvey();
							lnInfo.setVisibility(View.VISIBLE);
							list.setVisibility(View.VISIBLE);
						}
						
					}
					
				} else if (position == 0) {
					// Choosing the placeholder again hides the info block, list and Continue
					// button.
					lnInfo.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
					btnContinue.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});


		ddlYEAR_OF_SELECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The year ID is the spinner position. For example, position 1 gives ID "1" with
				// the year five years back as its name.
				_varYEAR_OF_SELECTION_ID = String.valueOf(position);
				_varYEAR_OF_SELECTION_NAME = YEAR_OF_SELECTIONArr[position].toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		ddlSEASON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				_varSEASON_ID = String.valueOf(position);
				_varSEASON_NAME = SEASONArr[position].toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		ddlIS_MIGRATION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				_varIS_MIGRATION_ID = String.valueOf(position);
				_varIS_MIGRATION_NAME = IS_MIGRATIONArr[position].toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Returns "yes" when PG_LOAN_DISBURSE_DETAILS holds at least one row whose PG_ID matches, and
	 * "no" otherwise, including for an empty table. The query binds GlobalVariables.PG_ID, so that
	 * global must already hold the chosen PG.
	 */
	public String isPG_LOAN_DISBURSE_DONE(String pgId) {
		String ret = "no";


		SQLiteDatabase db = localDBHelper.getReadableDatabase();
		// LIKE without wildcards in the bound value compares as an equality that ignores ASCII
		// case. A '%' or '_' inside an id would act as a pattern character.
		Cursor cursor = db.rawQuery("select * FROM PG_LOAN_DISBURSE_DETAILS WHERE PG_ID" + " LIKE ?", new String[]{GlobalVariables.PG_ID});
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ret = "yes";
			}
		}
		cursor.close();
		
		// Each check opens and closes its own database handle, so it can be called freely from
		// listeners and task callbacks.
		db.close();

		return ret;
	}
	/**
	 * Works like the loan check against PG_PRODUCTION_AND_SELL_DETAILS. It returns "yes" if any
	 * row for GlobalVariables.PG_ID exists, otherwise "no".
	 */
	public String isPG_PRODUCTION_AND_SELL_DONE(String pgId) {
		String ret = "no";
		
		
		SQLiteDatabase db = localDBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * FROM PG_PRODUCTION_AND_SELL_DETAILS WHERE PG_ID" + " LIKE ?", new String[]{GlobalVariables.PG_ID});
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ret = "yes";
			}
		}
		cursor.close();
		
		db.close();
		
		return ret;
	}

	@Override
	protected void onResume() {
		// User, district and block globals are reloaded from the local UserDetail table each time
		// the screen comes to the front.
		super.onResume();
		
		get_UsersDetails();
		
		// GlobalVariables.PG_ID outlives this activity. When a PG is already chosen, the member
		// list is rebuilt on return from a detail screen so finished members drop out of the list.
		// A PG whose loan or production step is not recorded yet keeps its PG form instead.
		if (GlobalVariables.PG_ID.length() > 0) {
			// For SUBSTITUTE only the info block and Continue button are restored, because that
			// mode never lists members.
			if (getIntent().hasExtra("ACTION")) {
				if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("SUBSTITUTE")) {
					lnInfo.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					btnContinue.setVisibility(View.VISIBLE);
				} else if (!(getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_DISBURSE")
						&& isPG_LOAN_DISBURSE_DONE(GlobalVariables.PG_ID).equalsIgnoreCase("no"))
						&& !(getIntent().getStringExtra("ACTION").equalsIgnoreCase("PRODUCTION_AND_SELL")
						&& isPG_PRODUCTION_AND_SELL_DONE(GlobalVariables.PG_ID).equalsIgnoreCase("no"))) {
					// Reached for any ACTION other than SUBSTITUTE, unless it is LOAN_DISBURSE or
					// PRODUCTION_AND_SELL with no local record. For example, TRAINING makes both
					// negated terms true, so the list reloads. LOAN_DISBURSE with the check
					// returning "no" skips the reload.
					loadMemberForSurvey();
					
					lnInfo.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
				}
			}
		}
		
		
	}
	
	/**
	 * Finds the UserDetail row for the user id saved in CommonPref and copies district, block and
	 * user id into GlobalVariables. If there is no row, the globals keep their earlier values. If
	 * there are several rows, the last one wins.
	 */
	public void get_UsersDetails() {
		String txtUserName = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
		DataBaseHelper handler = new DataBaseHelper(this);
		SQLiteDatabase db = handler.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM UserDetail where UserID=? ", new String[]{txtUserName});
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				GlobalVariables.District_ID = cursor.getString(cursor.getColumnIndex("DistrictCode"));
				GlobalVariables.District_Name = cursor.getString(cursor.getColumnIndex("DistrictName"));
				// A BlockCode stored as the literal text "anyType{}" becomes "0", and the same
				// BlockName becomes an empty string. This keeps Block_ID usable as a query
				// argument and Block_Name safe to display.
				GlobalVariables.Block_ID = cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("anyType{}") ? "0" : cursor.getString(cursor.getColumnIndex("BlockCode"));
				GlobalVariables.Block_Name = cursor.getString(cursor.getColumnIndex("BlockName")).equalsIgnoreCase("anyType{}") ? "" : cursor.getString(cursor.getColumnIndex("BlockName"));
				GlobalVariables.USER_ID = cursor.getString(cursor.getColumnIndex("UserID"));
			}
		}
		db.close();
		cursor.close();
	}
	
	
	/**
	 * Builds the spinner items with one extra slot in front for the placeholder. For example, two
	 * PGs give ["-Please Select-", first name, second name], which keeps position minus one
	 * aligned with PGList.
	 */
	public void loadPGData() {
		PGList = localDBHelper.getPGList(GlobalVariables.Block_ID);
		String[] items = new String[PGList.size() + 1];
		items[0] = "-Please Select-";
		int i = 1;
		for (PG pg : PGList) {
			items[i] = pg.getPGName();
			i++;
		}
		
		PGadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, items);
		PGadapter.setDropDownViewResource(R.layout.dropdownlist);
		spPG.setAdapter(PGadapter);
	}

	/**
	 * Fills indices 1 to 6 with the years from five years ago to the current year. The loop runs
	 * six times, so the array of seven holds exactly the placeholder plus these years.
	 */
	private void loadYEAR_OF_SELECTION() {
		Calendar calendar = Calendar.getInstance();
		int yearNow = calendar.get(Calendar.YEAR);
		int yearLastFive = yearNow - 5;
		YEAR_OF_SELECTIONArr[0] = "-कृपया चुनें-";
		int o=1;
		for(int i = yearLastFive;i<=yearNow;i++){
			YEAR_OF_SELECTIONArr[o] = Integer.toString(i);
			o++;
		}
		YEAR_OF_SELECTIONAdapter = new ArrayAdapter<String>(PGHomeActivity.this, R.layout.dropdownlist, YEAR_OF_SELECTIONArr);
		YEAR_OF_SELECTIONAdapter.setDropDownViewResource(R.layout.dropdownlist);
		// The null guard leaves the adapter unset if the layout lacks this spinner. The season,
		// migration and loan loaders use the same guard.
		if (ddlYEAR_OF_SELECTION != null) {
			ddlYEAR_OF_SELECTION.setAdapter(YEAR_OF_SELECTIONAdapter);
		}
	}
	private void loadSEASON() {
		SEASONAdapter = new ArrayAdapter<String>(PGHomeActivity.this, R.layout.dropdownlist, SEASONArr);
		SEASONAdapter.setDropDownViewResource(R.layout.dropdownlist);
		if (ddlSEASON != null) {
			ddlSEASON.setAdapter(SEASONAdapter);
		}
	}
	private void loadIS_MIGRATION() {
		IS_MIGRATIONAdapter = new ArrayAdapter<String>(PGHomeActivity.this, R.layout.dropdownlist, IS_MIGRATIONArr);
		IS_MIGRATIONAdapter.setDropDownViewResource(R.layout.dropdownlist);
		if (ddlIS_MIGRATION != null) {
			ddlIS_MIGRATION.setAdapter(IS_MIGRATIONAdapter);
		}
	}

	private void loadLOAN_AMOUNT1() {
		LOAN_AMOUNT1Adapter = new ArrayAdapter<String>(PGHomeActivity.this, R.layout.dropdownlist, LOAN_AMOUNT1Arr);
		LOAN_AMOUNT1Adapter.setDropDownViewResource(R.layout.dropdownlist);
		if (ddlLOAN_AMOUNT1 != null) {
			ddlLOAN_AMOUNT1.setAdapter(LOAN_AMOUNT1Adapter);
		}
	}

	
	/**
	 * Clears the shared list first so that repeated reloads from onResume and the task callbacks
	 * do not duplicate rows. It then refills the list and attaches a fresh adapter bound to this
	 * activity.
	 */
	public void loadMemberForSurvey() {
		GoatDistributionViewValuesArr.clear();
		Resources res = getResources();
		setMembersDataForSurvey();
		adapter = new GoateryDistributionListAdapter(GostDistributionListView, GoatDistributionViewValuesArr, res);
		
		
		list.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Falls back to "0.0" and shows a toast if the package info cannot be read. The result only
	 * feeds the header text.
	 */
	public String getAppVersion() {
		String AppVersion = "0.0";
		try {
			AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			Toast.makeText(PGHomeActivity.this, "Unable to read App Version", Toast.LENGTH_SHORT).show();
		}
		return AppVersion;
	}
	
	/**
	 * Counts the rows of the three-table join for _varPGID within GlobalVariables.Block_ID. The
	 * inner joins keep only members whose SHG has an M_SHG_VO row whose VO exists in M_VO. A
	 * member is counted once per matching M_SHG_VO row. The count comes back as text for callers
	 * to parse.
	 */
	public String getTotalMembers() {
		SQLiteDatabase db = new DataBaseHelper(PGHomeActivity.this).getReadableDatabase();
		String query = "";

		query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
				"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
				"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
				"JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
				"WHERE pm.PG_ID =?" +
				"  AND pm.BLOCK_ID=?";
		Cursor cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
		int total = cursor.getCount();
		db.close();
		cursor.close();
		return "" + total;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		lnInfo.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		
		finish();
	}
	
	/**
	 * Uses the same joins and filters as getTotalMembers, adding CATEGORY_NAME equal to 'SC' or
	 * 'ST'. The '=' comparison is case-sensitive, so a category stored as 'sc' is counted as
	 * other.
	 */
	public String getTotalSCSTCount() {
		SQLiteDatabase db = new DataBaseHelper(PGHomeActivity.this).getReadableDatabase();
		String query = "";
		query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
				"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
				"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
				"JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
				"WHERE pm.PG_ID =? AND (pm.CATEGORY_NAME ='SC' OR pm.CATEGORY_NAME ='ST') AND pm.BLOCK_ID=?";
		Cursor cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
		int total = cursor.getCount();
		db.close();
		cursor.close();
		return "" + total;
	}
	
	/**
	 * Chooses a query by ACTION and turns each row into a GoatDistributionProperty. Each stage
	 * lists members whose previous stage flag is 'Y' and whose own flag is 'N': meeting then
	 * TRAINING, training then BOX_DISTRIBUTION, box then LOAN_DISBURSE. PRODUCTION_AND_SELL and
	 * LOAN_REPAYMENT list every member whose loan flag is 'Y'.
	 */
	public void setMembersDataForSurvey() {
		// The counts text is hidden here and shown again only in the TRAINING branch, so other
		// stages never show the member totals.
		textName.setVisibility(View.GONE);
		SQLiteDatabase db = new DataBaseHelper(PGHomeActivity.this).getReadableDatabase();
		String query = "";
		query = "SELECT * FROM M_PG_MEMBER WHERE  PG_ID =? AND IS_TRAINING_DONE like 'N'";
		Cursor cursor = db.rawQuery(query, new String[]{_varPGID});

		if (getIntent().hasExtra("ACTION")) {
			if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("TRAINING")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
						"WHERE pm.PG_ID =? AND pm.IS_MEETING_DONE like 'Y' AND pm.IS_TRAINING_DONE like 'N'" +
						" AND pm.BLOCK_ID=?";
				// The starting cursor is closed before the variable is reassigned. The
				// BOX_DISTRIBUTION, LOAN_DISBURSE, PRODUCTION_AND_SELL and LOAN_REPAYMENT branches
				// do the same.
				cursor.close();
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});

				// Counts are recomputed for the TRAINING view, with the same arithmetic as the
				// spinner listener: other = total - SC/ST.
				int total = Integer.parseInt(getTotalMembers());
				int scst = Integer.parseInt(getTotalSCSTCount());
				textName.setText("TOTAL MEMBERS: " + total + "\nTOTAL SC/ST MEMBERS: " + scst + "\nTOTAL OTHER: " + (total - scst));
				textName.setVisibility(View.VISIBLE);
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("BOX_DISTRIBUTION")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  pm.PG_ID =? AND IS_TRAINING_DONE like 'Y'" +
						" AND IS_BOX_DISTRIBUTION_DONE like 'N' AND pm.BLOCK_ID=?";
				cursor.close();
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			}else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_DISBURSE")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  pm.PG_ID =? AND IS_BOX_DISTRIBUTION_DONE like 'Y'" +
						" AND IS_LOAN_DISBURSE_DONE like 'N' AND pm.BLOCK_ID=?";
				cursor.close();
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("SUBSTITUTE")) {
				// SUBSTITUTE keeps the starting cursor but hides the list and shows Continue
				// instead.
				list.setVisibility(View.GONE);
				btnContinue.setVisibility(View.VISIBLE);
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("PRODUCTION_AND_SELL")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  pm.PG_ID =? AND IS_LOAN_DISBURSE_DONE like 'Y'" +
						" AND pm.BLOCK_ID=?";
				cursor.close();
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_REPAYMENT")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  pm.PG_ID =? AND IS_LOAN_DISBURSE_DONE like 'Y'" +
						" AND pm.BLOCK_ID=?";
				cursor.close();
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			}
		}
		
		// Looks up MEMBER_ID, VO_NAME, VILLAGE_NAME, SHG_NAME, MEMBER_NAME, FATHER_HUSBAND_NAME
		// and CATEGORY_NAME by name. Any query added above must select all seven columns.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				GoatDistributionProperty spec;
				spec = new GoatDistributionProperty();
				
				spec.setID(cursor.getString(cursor.getColumnIndex("MEMBER_ID")));
				spec.setVOName(cursor.getString(cursor.getColumnIndex("VO_NAME")));
				spec.setVillageName(cursor.getString(cursor.getColumnIndex("VILLAGE_NAME")));
				spec.setSHGName(cursor.getString(cursor.getColumnIndex("SHG_NAME")));
				
				spec.setMemberName(cursor.getString(cursor.getColumnIndex("MEMBER_NAME")));
				spec.setFatherName(cursor.getString(cursor.getColumnIndex("FATHER_HUSBAND_NAME")));
				spec.setCATEGORY_NAME(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
				
				GoatDistributionViewValuesArr.add(spec);
			}
		}
		
		
		db.close();
		cursor.close();


	}

	public void setMembersDataForSurveyOLD() {
		
		textName.setVisibility(View.GONE);
		SQLiteDatabase db = new DataBaseHelper(PGHomeActivity.this).getReadableDatabase();
		String query = "";
		query = "SELECT * FROM M_PG_MEMBER WHERE  PG_ID =? AND IS_TRAINING_DONE like 'N'";
		Cursor cursor = db.rawQuery(query, new String[]{_varPGID});
		
		if (getIntent().hasExtra("ACTION")) {
			if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("TRAINING")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
						"WHERE pm.PG_ID =? AND pm.IS_MEETING_DONE like 'Y' AND pm.IS_TRAINING_DONE like 'N'" +
						" AND pm.BLOCK_ID=?";
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
				
				int total = Integer.parseInt(getTotalMembers());
				int scst = Integer.parseInt(getTotalSCSTCount());
				textName.setText("TOTAL MEMBERS: " + total + "\nTOTAL SC/ST MEMBERS: " + scst + "\nTOTAL OTHER: " + (total - scst));
				textName.setVisibility(View.VISIBLE);
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("BOX_DISTRIBUTION")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  PG_ID =? AND IS_TRAINING_DONE like 'Y'" +
						" AND IS_BOX_DISTRIBUTION_DONE like 'N' AND pm.BLOCK_ID=?";
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			}else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_DISBURSE")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  PG_ID =? AND IS_BOX_DISTRIBUTION_DONE like 'Y'" +
						" AND IS_LOAN_DISBURSE_DONE like 'N' AND pm.BLOCK_ID=?";
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("SUBSTITUTE")) {
				list.setVisibility(View.GONE);
				btnContinue.setVisibility(View.VISIBLE);
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("PRODUCTION_AND_SELL")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  PG_ID =? AND IS_LOAN_DISBURSE_DONE like 'Y'" +
						" AND pm.BLOCK_ID=?";
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			} else if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_REPAYMENT")) {
				query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
						"pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
						"JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
						"JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
						"JOIN M_VO v on v.VO_ID=sv.VO_ID WHERE  PG_ID =? AND IS_LOAN_DISBURSE_DONE like 'Y'" +
						" AND pm.BLOCK_ID=?";
				cursor = db.rawQuery(query, new String[]{_varPGID, GlobalVariables.Block_ID});
			}
		}
		
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				GoatDistributionProperty spec;
				spec = new GoatDistributionProperty();
				
				spec.setID(cursor.getString(cursor.getColumnIndex("MEMBER_ID")));
				spec.setVOName(cursor.getString(cursor.getColumnIndex("VO_NAME")));
				spec.setVillageName(cursor.getString(cursor.getColumnIndex("VILLAGE_NAME")));
				spec.setSHGName(cursor.getString(cursor.getColumnIndex("SHG_NAME")));
				
				spec.setMemberName(cursor.getString(cursor.getColumnIndex("MEMBER_NAME")));
				spec.setFatherName(cursor.getString(cursor.getColumnIndex("FATHER_HUSBAND_NAME")));
				spec.setCATEGORY_NAME(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
				
				GoatDistributionViewValuesArr.add(spec);
			}
		}
		
		
		db.close();
		cursor.close();
	}
	
	
	/**
	 * Asks for confirmation and then fetches the cadre name for the current district, block and PG
	 * from the web service. Without a connection, it offers to open the wireless settings instead.
	 */
	public void onClick_GetCADRE_NAME_BK(View view) {
		if (Utiilties.isOnline(PGHomeActivity.this)) {
			AlertDialog.Builder sendData = new AlertDialog.Builder(PGHomeActivity.this);
			sendData.setIcon(R.drawable.downloadmn);
			sendData.setTitle("GET CADRE NAME");
			sendData.setMessage("Are you sure, want to continue?");
			// The "No" label sits on the positive button and only dismisses. The fetch is wired to
			// the negative button labelled "Yes", so the labels and handlers must be changed
			// together.
			sendData.setPositiveButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			sendData.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					// Sent in this order: District_ID, Block_ID, PG_ID. GlobalVariables.PG_ID is
					// the PG last picked in the spinner.
					String[] params = {GlobalVariables.District_ID,GlobalVariables.Block_ID,GlobalVariables.PG_ID};
					new SYNCCADRE_NAME_BK().execute(params);
				}
			});
			AlertDialog shownDialog = sendData.create();
			// The window exists once create has returned, so the animation style is applied
			// between create and show.
			shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			shownDialog.show();
			
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(PGHomeActivity.this);
			alert.setIcon(R.drawable.wifi);
			alert.setTitle("NO INTERNET");
			alert.setMessage("Internet connection required to upload data to remote server.");
			alert.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			AlertDialog shownDialog = alert.create();
			shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			shownDialog.show();
		}
	}
	

	
	public void onClick_Home(View view) {
		finish();
	}
	
	/**
	 * Opens the detail activity that matches the ACTION, for the member at the tapped list
	 * position. It passes MEMBER_ID, MEMBER_NAME, HUSBAND_NAME, VILLAGE_NAME, PANCHAYAT_NAME and
	 * EDIT as extras. On return, onResume rebuilds the list from the member flags.
	 */
	public void onItemClick(int mPosition) {
		// The position indexes the same array the adapter was built from. It stays valid only
		// until the next loadMemberForSurvey replaces the contents.
		GoatDistributionProperty tempValues = GoatDistributionViewValuesArr.get(mPosition);
		
		_ID = tempValues.getID();
		
		Intent intent = null;
		
		if (this.getIntent().hasExtra("ACTION")) {
			GlobalVariables.Details_For = this.getIntent().getStringExtra("ACTION");
			txtMODULE.setText(GlobalVariables.Details_For.replace("_", " "));
			if (GlobalVariables.Details_For.equalsIgnoreCase("TRAINING")) {
				intent = new Intent(getApplicationContext(), TRAINING_ACTIVITY.class);
			} else if (GlobalVariables.Details_For.equalsIgnoreCase("BOX_DISTRIBUTION")) {
				intent = new Intent(getApplicationContext(), BOX_DISTRIBUTION_ACTIVITY.class);
			} else if (GlobalVariables.Details_For.equalsIgnoreCase("LOAN_DISBURSE")) {
				intent = new Intent(getApplicationContext(), LOAN_DISBURSE_ACTIVITY.class);
			} else if (GlobalVariables.Details_For.equalsIgnoreCase("SUBSTITUTE")) {
				intent = new Intent(getApplicationContext(), SUBSTITUTE_ACTIVITY.class);
			} 
			else if (GlobalVariables.Details_For.equalsIgnoreCase("PRODUCTION_AND_SELL")) {
				intent = new Intent(getApplicationContext(), PRODUCTION_AND_SELL_DETAILS_ACTIVITY.class);
			}
			else if (GlobalVariables.Details_For.equalsIgnoreCase("LOAN_REPAYMENT")) {
				intent = new Intent(getApplicationContext(), LOAN_REPAYMENT_DETAILS_ACTIVITY.class);
			}

			intent.putExtra("MEMBER_ID", _ID);
			intent.putExtra("MEMBER_NAME", tempValues.getMemberName());
			intent.putExtra("HUSBAND_NAME", tempValues.getFatherName());
			
			intent.putExtra("VILLAGE_NAME", tempValues.getVillageName());
			intent.putExtra("PANCHAYAT_NAME", tempValues.getVillageName());
			intent.putExtra("EDIT", "edit");
			
			startActivity(intent);
		}
		
	}
	
	/**
	 * Long presses only show a toast.
	 */
	public void onItemLongClick(int mPosition) {
		Toast.makeText(getBaseContext(), "Sorry! long click is not allowed.", Toast.LENGTH_SHORT).show();
	}
	
	
	
	/**
	 * Opens the substitute screen with "N/A" for every name field. MEMBER_ID is _ID, which is
	 * empty unless a member row was tapped earlier.
	 */
	public void onClick_Continue(View view) {
		
		
		Intent intent = new Intent(getApplicationContext(), SUBSTITUTE_ACTIVITY.class);
		intent.putExtra("MEMBER_ID", _ID);
		intent.putExtra("MEMBER_NAME", "N/A");
		intent.putExtra("HUSBAND_NAME", "N/A");
		intent.putExtra("VILLAGE_NAME", "N/A");
		intent.putExtra("PANCHAYAT_NAME", "N/A");
		intent.putExtra("EDIT", "edit");
		
		startActivity(intent);
	}

	/**
	 * Acts only when ACTION is LOAN_DISBURSE and the loan spinner has a selection. The confirm
	 * dialog's positive "edit" button just closes it, and its negative "upload" button calls
	 * sendPendingData.
	 */
	public void onClick_ContinuePGLOAN(View view) {
		if (getIntent().getStringExtra("ACTION").equalsIgnoreCase("LOAN_DISBURSE")) {
			if (ddlLOAN_AMOUNT1 != null && ddlLOAN_AMOUNT1.getSelectedItem() != null) {
				if (ddlLOAN_AMOUNT1.getSelectedItem() != "-कृपया चुनें-") {
					AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
					// The dialog cannot be cancelled, so the user must choose one of the two
					// buttons.
					alertBox.setCancelable(false);
					alertBox.setIcon(R.drawable.uploadimgn);
					alertBox.setTitle("Edit(संपादित)/Upload(अपलोड)");
					alertBox.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
					alertBox.setPositiveButton("संपादित करें", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							dialog.cancel();
						}
					});
					alertBox.setNegativeButton("अपलोड", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							sendPendingData();
						}
					});
					alertBox.show();
				} else {
					Toast.makeText(PGHomeActivity.this, "Please select LOAN AMOUNT FROM DROP DOWN BOX", Toast.LENGTH_SHORT).show();
					ddlLOAN_AMOUNT1.requestFocus();
				}
			}
		}
	}
		/**
		 * Packs ten positional values for the loan upload. UploadPGLOAN_DISBURSE reads positions
		 * 4, 5 and 7, so the layout must stay aligned with it. For example, choosing 36000 sends
		 * params[6] = "2" and params[7] = "36000".
		 */
		private void sendPendingData() {

			String[]  params = new String[10];

			params[0] = GlobalVariables.District_ID;
			params[1] = GlobalVariables.District_Name;
			params[2] = GlobalVariables.Block_ID;
			params[3] = GlobalVariables.Block_Name;
			params[4] = GlobalVariables.PG_ID;
			params[5] = GlobalVariables.PG_NAME;

			params[6] = _varLOAN_AMOUNT1_ID;
			params[7] = _varLOAN_AMOUNT1_NAME;


			params[8] = GlobalVariables.USER_ID;
			// Uses "0" as the version if package info cannot be read, which differs from the "0.0"
			// fallback in getAppVersion.
			String versionName = "0";
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {

			}
			params[9] = versionName;

			new UploadPGLOAN_DISBURSE().execute(params);

		}

	/**
	 * Packs twelve positional values for the production-and-sell upload. The spinner fields are
	 * sent as position plus text; for example, a "Yes" migration gives "1" and "Yes". The two
	 * EditText values are sent untrimmed, because validation trims only to test for emptiness.
	 */
	private void sendPendingDataProd() {

		String[]  params = new String[12];

		params[0] = GlobalVariables.PG_ID;
		params[1] = GlobalVariables.PG_NAME;

		params[2] = _varYEAR_OF_SELECTION_ID;
		params[3] = _varYEAR_OF_SELECTION_NAME;

		params[4] = _varSEASON_ID;
		params[5] = _varSEASON_NAME;

		params[6] = txtCADRE_NAME_BK.getText().toString();

		params[7] = _varIS_MIGRATION_ID;
		params[8] = _varIS_MIGRATION_NAME;

		params[9] = txtSERVICE_DAY.getText().toString();

		params[10] = GlobalVariables.USER_ID;
		String versionName = "0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		params[11] = versionName;

		new UploadPG_PRODUCTION_AND_SELL_DETAILS().execute(params);

	}

	/**
	 * A positive return from SAVEPG_PRODUCTION is treated as a successful local save. The form is
	 * then hidden and the member list loaded. Any other value leaves the form up and shows a
	 * toast.
	 */
	private void updatePG_PRODUCTION_AND_SELL_DETAILS(String pgId, String pgName, String yearName){
		SQLiteHelper sqlite = new SQLiteHelper(PGHomeActivity.this);
		long res = sqlite.SAVEPG_PRODUCTION(pgId,pgName,yearName);
		if (res > 0) {
			linPG_PRODUCTION.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			loadMemberForSurvey();
		}
		else{
			Toast.makeText(PGHomeActivity.this,"Fail to save PG Production & Sell data in your device", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs validation first and shows the edit/upload choice only when every field passes. Upload
	 * goes through sendPendingDataProd.
	 */
	public void onClick_ContinuePGPRODUCTION(View view) {
		if (validateRecordBeforeSaving().equalsIgnoreCase("yes")){
			AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
			alertBox.setCancelable(false);
			alertBox.setIcon(R.drawable.uploadimgn);
			alertBox.setTitle("Edit(संपादित)/Upload(अपलोड)");
			alertBox.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
			alertBox.setPositiveButton("संपादित करें", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					dialog.cancel();
				}
			});
			alertBox.setNegativeButton("अपलोड", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					sendPendingDataProd();
				}
			});
			alertBox.show();

		}else{
			// This toast appears in addition to the field-specific toast that
			// validateRecordBeforeSaving has already shown.
			Toast.makeText(PGHomeActivity.this, "All fields are mandatory", Toast.LENGTH_SHORT).show();
			ddlLOAN_AMOUNT1.requestFocus();
		}
	}
	/**
	 * Checks fields in screen order: year, season, cadre name, migration and service day. The
	 * first field that fails gets a toast, receives focus and makes the method return "no". A
	 * spinner that is null or has no selection skips its check. Text fields fail only when they
	 * are empty after trimming.
	 */
	private String validateRecordBeforeSaving() {
		if (ddlYEAR_OF_SELECTION != null && ddlYEAR_OF_SELECTION.getSelectedItem() != null) {
			if (ddlYEAR_OF_SELECTION.getSelectedItem() == "-कृपया चुनें-") {
				Toast.makeText(PGHomeActivity.this, "Please select YEAR OF SELECTION", Toast.LENGTH_SHORT).show();
				ddlYEAR_OF_SELECTION.requestFocus();
				return "no";
			}
		}
		if (ddlSEASON != null && ddlSEASON.getSelectedItem() != null) {
			if (ddlSEASON.getSelectedItem() == "-कृपया चुनें-") {
				Toast.makeText(PGHomeActivity.this, "Please select SEASON", Toast.LENGTH_SHORT).show();
				ddlSEASON.requestFocus();
				return "no";
			}
		}
		if (txtCADRE_NAME_BK.getText().toString().trim().length() <= 0) {
			Toast.makeText(PGHomeActivity.this, "Please enter CADRE NAME BK", Toast.LENGTH_SHORT).show();
			txtCADRE_NAME_BK.requestFocus();
			return "no";
		}
		if (ddlIS_MIGRATION != null && ddlIS_MIGRATION.getSelectedItem() != null) {
			if (ddlIS_MIGRATION.getSelectedItem() == "-कृपया चुनें-") {
				Toast.makeText(PGHomeActivity.this, "Please select IS MIGRATION", Toast.LENGTH_SHORT).show();
				ddlIS_MIGRATION.requestFocus();
				return "no";
			}
		}
		if (txtSERVICE_DAY.getText().toString().trim().length() <= 0) {
			Toast.makeText(PGHomeActivity.this, "Please enter SERVICE DAY", Toast.LENGTH_SHORT).show();
			txtSERVICE_DAY.requestFocus();
			return "no";
		}
		return "yes";
	}

	/**
	 * Saves the PG loan record locally with the given status; the upload passes "Y". On a positive
	 * result the amount form is swapped for the member list. On failure the form stays and a toast
	 * is shown.
	 */
	private void updatePG_LOAN_DISBURSE_DETAILS(String pgId, String pgName, String loanAmount, String status){
			SQLiteHelper sqlite = new SQLiteHelper(PGHomeActivity.this);
			long res = sqlite.SAVEPG_LOAN(pgId,pgName,loanAmount,status);
			if (res > 0) {
				linLOAN_AMOUNT1.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				loadMemberForSurvey();
			}
			else{
				Toast.makeText(PGHomeActivity.this,"Fail to save PG LOAN in your device", Toast.LENGTH_SHORT).show();
			}
	}
	
	
	/**
	 * Runs the server lookup off the main thread. onPreExecute and onPostExecute run on the UI
	 * thread, which is why they can touch views and the shared progress dialog.
	 */
	@SuppressLint("NewApi")
	private class SYNCPG_LOAN extends AsyncTask<Void, Void, ArrayList<PG_LOAN>> {
		
		
		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("Please wait Checking whether PG LOAN is disbursed or not");
			progressDialog.show();
			
		}
		
		@Override
		protected ArrayList<PG_LOAN>  doInBackground(Void... unused) {
			
			// Reads GlobalVariables.PG_ID at run time, so it uses the PG chosen just before the
			// task was started.
			return WebServiceHelper.loadPGLoanDetails(GlobalVariables.PG_ID);
		}

		@Override
		protected void onPostExecute(ArrayList<PG_LOAN>  result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
			alertServer.setCancelable(false);
			// A null result means the call itself failed, and an alert is shown. An empty list
			// only triggers a toast and leaves the amount form visible. A non-empty list is stored
			// locally and the local check is repeated.
			if(result!=null)
			{
				if (result.size() <= 0) {
					Toast.makeText(PGHomeActivity.this, "no PG Loan found for PG ID." + GlobalVariables.PG_ID, Toast.LENGTH_SHORT).show();
				} else {
				
					
					SQLiteHelper sqlite = new SQLiteHelper(PGHomeActivity.this);
					sqlite.insertPGLoanDetails(result);
					
					Toast.makeText(PGHomeActivity.this, "PG Loan Disburse Updated", Toast.LENGTH_SHORT).show();
					// The rows are inserted before this check, so a server record for this PG
					// switches the screen to the member list. If the inserted rows carry a
					// different PG_ID, the form stays visible.
					if (isPG_LOAN_DISBURSE_DONE(_varPGID).equalsIgnoreCase("yes")) {
						linLOAN_AMOUNT1.setVisibility(View.GONE);
						list.setVisibility(View.VISIBLE);
						linPG_PRODUCTION.setVisibility(View.GONE);
						loadMemberForSurvey();
					} else {
						linLOAN_AMOUNT1.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						linPG_PRODUCTION.setVisibility(View.GONE);
					}
				
				}
			}
			else{
				alertServer.setTitle("NULL");
				alertServer.setMessage("Response NULL while checking whether PG LOAN is disbursed or not.");
				alertServer.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertServer.show();
			}
		}
	}
	/**
	 * Works the same way as SYNCPG_LOAN, but against the production-and-sell service and local
	 * table. It chooses between the member list and the production form.
	 */
	@SuppressLint("NewApi")
	private class SYNCPG_PRODUCTION extends AsyncTask<Void, Void, ArrayList<PG_PRODUCTION>> {


		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("Please wait Checking whether PG Production & Sell data is saved or not");
			progressDialog.show();

		}

		@Override
		protected ArrayList<PG_PRODUCTION>  doInBackground(Void... unused) {

			return WebServiceHelper.loadPGProductionDetails(GlobalVariables.PG_ID);
		}

		@Override
		protected void onPostExecute(ArrayList<PG_PRODUCTION>  result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
			alertServer.setCancelable(false);
			if(result!=null)
			{
				if (result.size() <= 0) {
					Toast.makeText(PGHomeActivity.this, "No PG Production and sell data found for PG ID." + GlobalVariables.PG_ID, Toast.LENGTH_SHORT).show();
				} else {


					SQLiteHelper sqlite = new SQLiteHelper(PGHomeActivity.this);
					sqlite.insertPGProductionDetails(result);

					Toast.makeText(PGHomeActivity.this, "PG Production & Sell Details Updated", Toast.LENGTH_SHORT).show();
					// The local check runs after insertPGProductionDetails, so a server row for
					// this PG now counts as done.
					if (isPG_PRODUCTION_AND_SELL_DONE(_varPGID).equalsIgnoreCase("yes")) {
						linLOAN_AMOUNT1.setVisibility(View.GONE);
						list.setVisibility(View.VISIBLE);
						linPG_PRODUCTION.setVisibility(View.GONE);
						loadMemberForSurvey();
					} else {
						linLOAN_AMOUNT1.setVisibility(View.GONE);
						list.setVisibility(View.GONE);
						linPG_PRODUCTION.setVisibility(View.VISIBLE);
					}

				}
			}
			else{
				alertServer.setTitle("NULL");
				alertServer.setMessage("Response NULL while checking whether PG LOAN is disbursed or not.");
				alertServer.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertServer.show();
			}
		}
	}
	/**
	 * Uploads the PG loan record. It keeps PG_ID, PG_NAME and the amount text from the params so
	 * the success handler can write the matching local row.
	 */
	private class UploadPGLOAN_DISBURSE extends AsyncTask<String, Void, String>
	{
		String  PG_ID = "-1", PG_NAME = "0", PG_LOAN_AMOUNT = "0";
		/**
		 * Each task owns its own progress dialog, separate from the shared one used by the sync
		 * tasks.
		 */
		private final ProgressDialog dialog = new ProgressDialog(PGHomeActivity.this);
		
		@Override
		protected void onPreExecute()
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("अपलोड हो रहा है...");
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			// Positions 4, 5 and 7 come from sendPendingData's layout: PG_ID, PG_NAME and the loan
			// amount text.
			PG_ID = params[4];
			PG_NAME = params[5];
			PG_LOAN_AMOUNT = params[7];
			return WebServiceHelper.UploadPGLOAN_DISBURSE(params);

		}
		
		@Override
		protected void onPostExecute(String response)
		{
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
			
			if (response != null)
			{
				try
				{
					String srt = response.toString();
					// The response is classified by substring in a fixed order: "Exception", then
					// "Duplicate", then "Record saved successfully", then anything else as a
					// failure. A response containing both "Exception" and "Duplicate" is therefore
					// treated as an exception.
					if (srt.contains("Exception"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("EXCEPTION");
						alertServer.setMessage("Record Not Saved: " + srt);
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
					else if (srt.contains("Duplicate"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("DUPLICATE");
						alertServer.setMessage("Record Not Saved: " + srt + "\nPLEASE GO BACK TO HOME PAGE AND RELOAD THIS PAGE");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// For a duplicate, closing the alert also finishes the activity,
								// so the user must reopen the screen and reload.
								finish();
							}
						});
						alertServer.show();
					}
					else if (srt.contains("Record saved successfully"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("SAVE");
						alertServer.setMessage("Record Saved to server successfully.");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The local row is written only when the user closes the success
								// alert. Leaving the alert open leaves the amount form in place.
								updatePG_LOAN_DISBURSE_DETAILS(PG_ID, PG_NAME, PG_LOAN_AMOUNT, "Y");
							}
						});
						alertServer.show();
					}
					else
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("FAILED");
						alertServer.setMessage("Record Not Saved");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					if (response.contains("java.net.UnknownHostException"))
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				// A null response is treated as the server being unreachable or busy, and nothing
				// is saved locally.
				AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
				alertServer.setTitle("सर्वर");
				alertServer.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
				alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertServer.show();
			}

		}
	}

	/**
	 * Uploads the production-and-sell form. Unlike the loan upload, a duplicate response only
	 * shows an alert and leaves the activity open.
	 */
	private class UploadPG_PRODUCTION_AND_SELL_DETAILS extends AsyncTask<String, Void, String>
	{
		String  PG_ID = "-1", PG_NAME = "0";
		private final ProgressDialog dialog = new ProgressDialog(PGHomeActivity.this);

		@Override
		protected void onPreExecute()
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("अपलोड हो रहा है...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			// sendPendingDataProd puts PG_ID and PG_NAME at the first two positions
			PG_ID = params[0];
			PG_NAME = params[1];
			return WebServiceHelper.UploadPG_PRODUCTION_AND_SELL_DETAILS(params);

		}

		@Override
		protected void onPostExecute(String response)
		{
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}

			if (response != null)
			{
				try
				{
					String srt = response.toString();
					// Uses the same substring order as the loan upload: "Exception", "Duplicate",
					// the success text, then failure.
					if (srt.contains("Exception"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("EXCEPTION");
						alertServer.setMessage("Record Not Saved: " + srt);
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
					else if (srt.contains("Duplicate"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("DUPLICATE");
						alertServer.setMessage("Record Not Saved: " + srt);
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
					else if (srt.contains("Record saved successfully"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("SAVE");
						alertServer.setMessage("Record Saved to server successfully.");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The year name is read from the activity field when the alert is
								// closed, not captured with the other params when the upload
								// began.
								updatePG_PRODUCTION_AND_SELL_DETAILS(PG_ID, PG_NAME, _varYEAR_OF_SELECTION_NAME);
							}
						});
						alertServer.show();
					}
					else
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("FAILED");
						alertServer.setMessage("Record Not Saved");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					if (response.contains("java.net.UnknownHostException"))
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
				alertServer.setTitle("सर्वर");
				alertServer.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
				alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertServer.show();
			}

		}
	}

	/**
	 * Fetches the cadre name and writes the result into txtCADRE_NAME_BK. Params arrive as
	 * District_ID, Block_ID, PG_ID from onClick_GetCADRE_NAME_BK.
	 */
	private class SYNCCADRE_NAME_BK extends AsyncTask<String, Void, String>
	{

		private final ProgressDialog dialog = new ProgressDialog(PGHomeActivity.this);

		@Override
		protected void onPreExecute()
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("getting Cadre Name Bk...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			return WebServiceHelper.GET_CADRE_NAME_BK(params);

		}

		@Override
		protected void onPostExecute(String response)
		{
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
			if (response != null)
			{
				try
				{
					String srt = response.toString();
					// Responses are checked in this order: "Exception", then "NOT FOUND", then
					// "FOUND:". Because "NOT FOUND" is tested first, such a response is never
					// treated as a hit. Any other text leaves the field unchanged without a
					// message.
					if (srt.contains("Exception"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("EXCEPTION");
						alertServer.setMessage("Exception: " + srt);
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
					}
					else if (srt.contains("NOT FOUND"))
					{
						AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
						alertServer.setTitle("NOT FOUND");
						alertServer.setMessage("Cadre Name Bk not found for this PG: " + GlobalVariables.PG_NAME + " (" + GlobalVariables.PG_ID + ")");
						alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertServer.show();
						// The whole "NOT FOUND" response text is put into the field, so the field
						// is no longer empty afterwards.
						txtCADRE_NAME_BK.setText(srt);
					}
					else if (srt.contains("FOUND:"))
					{
						// Only the "FOUND:" prefix is removed. For example, "FOUND:Ram Das" fills
						// the field with "Ram Das".
						txtCADRE_NAME_BK.setText(srt.replace("FOUND:",""));
					}

				}
				catch (NumberFormatException numberFormatException)
				{
					if (response.contains("java.net.UnknownHostException"))
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(PGHomeActivity.this.getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				// A null response shows the same server-busy alert as the uploads and leaves the
				// field unchanged.
				AlertDialog.Builder alertServer = new AlertDialog.Builder(PGHomeActivity.this);
				alertServer.setTitle("सर्वर");
				alertServer.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
				alertServer.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertServer.show();
			}
		}
	}
	
}
