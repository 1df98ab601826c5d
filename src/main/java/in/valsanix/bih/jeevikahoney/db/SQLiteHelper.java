/*
 * Local SQLite store for the app's user login and its synced master data: PGs, members, SHGs, VOs,
 * banks, villages and lookup lists. The helper creates no tables itself, so every query assumes
 * the database file already holds them; a missing table makes the call throw, and the catch blocks
 * turn that into 0, -1 or null. Each method opens a database, does its work, closes it, then opens
 * and closes it once more. Most bulk writers upsert row by row: update by a key column, and insert
 * only when nothing was updated. insertUserDetails stores a hashed password that getUserDetails
 * later matches, and UpdateModule sets the member step flags that getCount tallies.
 */
package in.valsanix.bih.jeevikahoney.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.valsanix.bih.jeevikahoney.entity.BANK;
import in.valsanix.bih.jeevikahoney.entity.BANK_BRANCH;
import in.valsanix.bih.jeevikahoney.entity.HONEYTYPE;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.M_OTHER_LOCATION;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.entity.PG_LOAN;
import in.valsanix.bih.jeevikahoney.entity.PG_PRODUCTION;
import in.valsanix.bih.jeevikahoney.entity.SELLINGMEDIUM;
import in.valsanix.bih.jeevikahoney.entity.SHG;
import in.valsanix.bih.jeevikahoney.entity.SHG_MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.SHG_VO;
import in.valsanix.bih.jeevikahoney.entity.UserInfo;
import in.valsanix.bih.jeevikahoney.entity.VILLAGE;
import in.valsanix.bih.jeevikahoney.entity.VO;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {
	/**
	 * Fixed file name; checkDataBase tests this name whatever it is passed.
	 */
	private static final String DATABASE_NAME = "jeevikahoney.db";
	/**
	 * Version 2; opening a version-1 file calls onUpgrade, which only logs.
	 */
	private static final int DATABASE_VERSION = 2;
	/**
	 * Kept for getDatabasePath in checkDataBase.
	 */
	Context context;

	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs when the file has no schema version yet; it only logs, so a freshly created file
		// has no tables and every later query throws into its caller's catch.
		Log.d("SQLiteHelper:onCreate", "Data can be upgraded");
	}

	// The argument is ignored; always checks this helper's own database file
	public boolean checkDataBase(String DBNAME) {
		try {
			// getDatabasePath only builds the path, so this reports whether the file is on disk
			// without opening or creating it.
			return context.getDatabasePath(DATABASE_NAME).exists();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every branch here only writes log lines, so the tables are left as they are for any
		// version pair.
		if (oldVersion >= newVersion)
			Log.d("New Version", "DBHelper-Data NOT upgraded--" + newVersion);
		else
			Log.d("New Version", "DBHelper-Data YES upgraded--" + newVersion);
		if (oldVersion == 1)
			Log.d("New Version", "Data can be upgraded");
		Log.d("Sample Data", "onUpgrade\toldVersion: " + oldVersion);
		Log.d("Sample Data", "onUpgrade\tnewVersion: " + newVersion);
		Log.d("Sample Data", "onUpgrade\t: " + newVersion);
	}

	/**
	 * Returns a filled UserInfo when a UserDetail row matches both the id and the hashed password,
	 * and null when no row matches or anything throws.
	 */
	public UserInfo getUserDetails(String userid, String password) {
		UserInfo sd = null;
		String Query;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// UserPassword holds the hashed form that insertUserDetails writes
			Query = "Select * from UserDetail WHERE UserID=? and UserPassword=?";
			// Both the key and the hash input use the trimmed id, as insertUserDetails does when
			// hashing, so a password typed at login hashes to the stored value.
			Cursor c = db.rawQuery(Query, new String[] { userid.trim(),
					Utiilties.hashPassword(userid.trim(), password) });
			c.getCount();
			// Only handed back once the whole read has succeeded
			UserInfo found = null;
			// If several rows matched, the last one read wins; insertUserDetails empties the table
			// before each insert, so normally at most one row exists.
			while (c.moveToNext()) {
				found = new UserInfo();
				found.set_UserID(c.getString(c.getColumnIndex("UserID")));
				found.set_UserName(c.getString(c.getColumnIndex("UserName")));
				// The plain password from the caller goes back into the object, not the stored
				// hash.
				found.set_Password(password);
				found.set_DistCode(c.getString(c.getColumnIndex("DistrictCode")));
				found.set_DistName(c.getString(c.getColumnIndex("DistrictName")));
				found.set_BlockCode(c.getString(c.getColumnIndex("BlockCode")));
				found.set_BlockName(c.getString(c.getColumnIndex("BlockName")));
				found.set_Role(c.getString(c.getColumnIndex("UserRole")));
				found.set_isAuthenticated(true);
			}
			c.close();
			db.close();
			// Opens and closes the helper's database again so it is left closed for the next
			// caller.
			this.getReadableDatabase().close();
			// sd is set only after the cursor and database are closed, so an exception at any
			// earlier step returns null.
			sd = found;
		} catch (Exception e) {

		}

		return sd;
	}

	// tbl is a table name, or M0..M6 for the block's members with a given step done
	public long getCount(String tbl, String Current_block_Id) {
		String Query = "";
		long count = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = null;
			// Names are compared ignoring case, but the query uses tbl as passed; these five
			// tables are filtered by BLOCK_ID.
			if (tbl.equalsIgnoreCase("M_PG_MEMBER")) {
				Query = "Select * from " + tbl + " WHERE BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M_PG")) {
				Query = "Select * from " + tbl + " WHERE BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M_SHG_MEMBERS")) {
				Query = "Select * from " + tbl + " WHERE BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M_SHG_VO")) {
				Query = "Select * from " + tbl + " WHERE BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M_VO")) {
				Query = "Select * from " + tbl + " WHERE BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M_OTHER_LOCATION")) {
				// Location rows have no block column here, so Current_block_Id is ignored and the
				// whole table is counted.
				Query = "Select * from " + tbl;
				c = db.rawQuery(Query, null);
			} else if (tbl.equalsIgnoreCase("M0")) {
				// The flag must be exactly 'Y'; NULL or any other value counts as not done.
				Query = "Select * from M_PG_MEMBER where IS_MEETING_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M1")) {// Total members for
													// Training
				Query = "Select * from M_PG_MEMBER where IS_TRAINING_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M2")) {// Total members for BOX
				Query = "Select * from M_PG_MEMBER where IS_BOX_DISTRIBUTION_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M3")) {
				Query = "Select * from M_PG_MEMBER where IS_LOAN_DISBURSE_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M4")) {
				Query = "Select * from M_PG_MEMBER where IS_SUBSTITUTE_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M5")) {
				Query = "Select * from M_PG_MEMBER where IS_PRODUCTION_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			} else if (tbl.equalsIgnoreCase("M6")) {
				Query = "Select * from M_PG_MEMBER where IS_LOAN_REPAYMENT_DONE='Y' AND BLOCK_ID=?";
				c = db.rawQuery(Query, new String[] { Current_block_Id });
			}

			// Counts by loading every matching row. For an unknown tbl, c is still null, so
			// getCount throws, the catch swallows it and 0 is returned. Example: getCount("M3",
			// "12") counts M_PG_MEMBER rows with IS_LOAN_DISBURSE_DONE='Y' and BLOCK_ID '12'.
			count = c.getCount();
			c.close();
			db.close();
			this.getReadableDatabase().close();
		} catch (Exception e) {

		}
		return count;
	}

	/**
	 * Counts SC and ST members across all blocks, since no BLOCK_ID filter is applied.
	 */
	public long getSCSTCount() {
		String Query = "";
		long count = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			Query = "Select * from M_PG_MEMBER WHERE CATEGORY_NAME='SC' OR CATEGORY_NAME='ST'";
			Cursor c = db.rawQuery(Query, null);
			count = c.getCount();
			c.close();
			db.close();
			this.getReadableDatabase().close();
		} catch (Exception e) {

		}
		return count;
	}

	/**
	 * Leaves exactly the given user in UserDetail by deleting every row first. Returns the new row
	 * id, -1 if the insert is rejected, or 0 if anything throws.
	 */
	public long insertUserDetails(UserInfo sd) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("Delete from UserDetail");
			ContentValues values = new ContentValues();
			values.put("UserID", sd.get_UserID());
			values.put("UserName", sd.get_UserName());
			// Hash of the trimmed id and the password, the same pair getUserDetails hashes at
			// login.
			values.put("UserPassword", Utiilties.hashPassword(sd.get_UserID().trim(), sd.get_Password()));
			values.put("DistrictCode", sd.get_DistCode());
			values.put("DistrictName", sd.get_DistName());
			values.put("BlockCode", sd.get_BlockCode());
			values.put("BlockName", sd.get_BlockName());
			values.put("UserRole", sd.get_Role());
			// SQLiteDatabase.insert reports a rejected row as -1 instead of throwing.
			out = db.insert("UserDetail", null, values);
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}
	/**
	 * Upserts banks by BANK_ID without deleting, so banks missing from the list keep their old
	 * rows. The return is the result for the last bank only, and 0 for an empty list.
	 */
	public long insertBANKDetails(ArrayList<BANK> bankList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			for (BANK s : bankList) {
				ContentValues values = new ContentValues();
				values.put("BANK_ID", s.getBANK_ID());
				values.put("BANK_SHORT_NAME", s.getBANK_SHORT_NAME());
				values.put("BANK_FULL_NAME", s.getBANK_FULL_NAME());
				values.put("BANK_CODE", s.getBANK_CODE());
				// update returns the number of changed rows; 0 means no row has this BANK_ID yet,
				// so the row is inserted. out therefore holds a row count after an update but a
				// row id after an insert.
				out = db.update("M_BANK", values, "BANK_ID=?", new String[]{s.getBANK_ID()});
				if (out <= 0)
					out = db.insert("M_BANK", null, values);
				if (out > 0)
					Log.e("Inserted M_BANK", s.getBANK_FULL_NAME().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}
	public long insertBANKBranchDetails(ArrayList<BANK_BRANCH> branchList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// The table is emptied first, so the update can only hit a BRANCH_ID repeated earlier
			// in this same list, and such a repeat overwrites the earlier row.
			db.execSQL("Delete from M_BANK_BRANCH");
			for (BANK_BRANCH s : branchList) {
				ContentValues values = new ContentValues();
				values.put("BANK_ID", s.getBANK_ID());
				values.put("BRANCH_CODE", s.getBRANCH_CODE());
				values.put("BRANCH_NAME", s.getBRANCH_NAME());
				values.put("BRANCH_ID", s.getBRANCH_ID());
				values.put("BRANCH_IFSC", s.getBRANCH_IFSC());
				out = db.update("M_BANK_BRANCH", values, "BRANCH_ID=?", new String[]{s.getBRANCH_ID()});
				if (out <= 0)
					out = db.insert("M_BANK_BRANCH", null, values);
				if (out > 0)
					Log.e("Inserted M_BANK_BRANCH", s.getBRANCH_NAME().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}
	public long insertSHGACDetails(ArrayList<SHG> shgList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// Emptied first like the branch table; SHG id, name and account fields are stored in
			// the CBO_ and ACC_ columns.
			db.execSQL("Delete from SHGTbl");
			for (SHG s : shgList) {
				ContentValues values = new ContentValues();
				values.put("CBO_ID", s.getSHGID());
				values.put("CBO_NAME", s.getSHGName());
				values.put("ACC_TYPE", s.getACType());
				values.put("ACC_NUMBER", s.getACNumber());
				out = db.update("SHGTbl", values, "CBO_ID=?", new String[]{s.getSHGID()});
				if (out <= 0)
					out = db.insert("SHGTbl", null, values);
				if (out > 0)
					Log.e("Inserted SHGTbl", s.getSHGName().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}
	public long insertPGDetails(ArrayList<PG> pgList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// No delete here, so PGs from earlier syncs that are absent from this list keep their
			// rows.
			for (PG s : pgList) {
				ContentValues values = new ContentValues();
				values.put("PG_ID", s.getPGID());
				values.put("PG_NAME", s.getPGName());
				values.put("DISTRICT_ID", s.getDISTRICT_ID());
				values.put("BLOCK_ID", s.getBLOCK_ID());
				values.put("FORMATION_DATE", s.getFORMATION_DATE());
				values.put("CBO_NAME_HINDI", s.getCBO_NAME_HINDI());
				out = db.update("M_PG", values, "PG_ID=?", new String[] { s
						.getPGID() });
				if (out <= 0)
					out = db.insert("M_PG", null, values);
				if (out > 0)
					Log.e("Inserted M_PG", s.getPGName().toString());
			}
			db.close();
			this.getWritableDatabase().close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	public long insertPGLoanDetails(ArrayList<PG_LOAN> pglList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (PG_LOAN s : pglList) {
				ContentValues values = new ContentValues();
				values.put("PG_ID", s.getPGID());
				values.put("PG_NAME", s.getPGName());
				values.put("PG_LOAN_AMOUNT", s.getPG_LOAN_AMOUNT());
				// Keyed by PG_ID, so each PG keeps at most one loan row from this sync and a later
				// entry overwrites an earlier one.
				out = db.update("PG_LOAN_DISBURSE_DETAILS",
						values, "PG_ID=?", new String[] { s.getPGID() });
				if (out <= 0)
					out = db.insert("PG_LOAN_DISBURSE_DETAILS", null, values);
				if (out > 0)
					Log.e("INS PG_LOAN_DISE_DET", s.getPGName().toString());
			}
			db.close();
			this.getWritableDatabase().close();
		} catch (Exception e) {
			e.getStackTrace();

		}
		return out;
	}

	public long insertPGProductionDetails(ArrayList<PG_PRODUCTION> productionList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (PG_PRODUCTION s : productionList) {
				ContentValues values = new ContentValues();
				values.put("PG_ID", s.getPG_ID());
				values.put("PG_NAME", s.getPG_NAME());
				values.put("YEAR_OF_SELECTION", s.getYEAR_OF_SELECTION());
				values.put("SEASON_NAME", s.getSEASON_NAME());
				values.put("CADRE_NAME_BK", s.getCADRE_NAME_BK());
				values.put("MIGRATION_NAME", s.getMIGRATION_NAME());
				values.put("SERVICE_DAY", s.getSERVICE_DAY());
				// One production row per PG_ID; a repeated PG_ID in the list overwrites the
				// previous values.
				out = db.update("PG_PRODUCTION_AND_SELL_DETAILS",
						values, "PG_ID=?", new String[] { s.getPG_ID() });
				if (out <= 0)
					out = db.insert("PG_PRODUCTION_AND_SELL_DETAILS", null,
							values);
				if (out > 0)
					Log.e("INS PG_PROD_DISE_DET", s.getPG_NAME().toString());
			}

			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	public long insertSHG_MEMBER(ArrayList<SHG_MEMBERS> s_MEMBERS) 	{
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			for (SHG_MEMBERS s : s_MEMBERS) {
				ContentValues values = new ContentValues();
				values.put("SHG_ID", s.getSHG_ID());
				values.put("MEMBER_ID", s.getMEMBER_ID());
				values.put("DISTRICT_ID", s.getDISTRICT_ID());
				values.put("BLOCK_ID", s.getBLOCK_ID());
				// Keyed by MEMBER_ID alone, so a member listed under another SHG has its SHG_ID
				// rewritten rather than gaining a second row.
				out = db.update("M_SHG_MEMBERS", values, "MEMBER_ID=?", new String[]{s.getMEMBER_ID()});
				if (out <= 0)
					out = db.insert("M_SHG_MEMBERS", null, values);
				if (out > 0)
					Log.e("Inserted M_SHG_MEMBERS", s.getMEMBER_ID().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	public long insertOTHER_LOCATION(ArrayList<M_OTHER_LOCATION> oloc_LIST) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (M_OTHER_LOCATION s : oloc_LIST) {
				ContentValues values = new ContentValues();
				values.put("STATE_CODE", s.getSTATE_CODE());
				values.put("STATE_NAME", s.getSTATE_NAME());
				values.put("DISTRICT_CODE", s.getDISTRICT_CODE());
				values.put("DISTRICT_NAME", s.getDISTRICT_NAME());
				values.put("BLOCK_CODE", s.getBLOCK_CODE());
				values.put("BLOCK_NAME", s.getBLOCK_NAME());

				// Keyed by BLOCK_CODE; the state and district fields are rewritten along with the
				// block name.
				out = db.update("M_OTHER_LOCATION", values, "BLOCK_CODE=?",
						new String[] { s.getBLOCK_CODE() });

				if (out <= 0)
					out = db.insert("M_OTHER_LOCATION", null, values);

				if (out > 0)
					Log.e("InsertM_OTHER_LOCATION", s.getBLOCK_NAME()
							.toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	public long insertSHG_VO(ArrayList<SHG_VO> shgVO_LIST) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (SHG_VO s : shgVO_LIST) {
				ContentValues values = new ContentValues();
				values.put("SHG_ID", s.getSHG_ID());
				values.put("SHG_NAME", s.getSHG_NAME());
				values.put("DISTRICT_ID", s.getDISTRICT_ID());
				values.put("BLOCK_ID", s.getBLOCK_ID());
				values.put("VO_ID", s.getVO_ID());
				values.put("TOLA_MOHALLA", s.getTOLA_MOHALLA());
				values.put("FORMATION_DATE", s.getFORMATION_DATE());
				// Key is the SHG and VO pair, so one SHG linked to two VOs gets two rows.
				out = db.update("M_SHG_VO", values, "SHG_ID=? AND VO_ID=?",
						new String[] { s.getSHG_ID(), s.getVO_ID() });
				if (out <= 0)
					out = db.insert("M_SHG_VO", null, values);
				if (out > 0)
					Log.e("Inserted M_SHG_VO", s.getTOLA_MOHALLA().toString());
			}
			db.close();
			this.getWritableDatabase().close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Upserts VOs by VO_ID; the return is the last VO's update count or insert id.
	 */
	public long insertVO(ArrayList<VO> voList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (VO s : voList) {
				ContentValues values = new ContentValues();
				values.put("DISTRICT_ID", s.getDISTRICT_ID());
				values.put("BLOCK_ID", s.getBLOCK_ID());
				values.put("VO_ID", s.getVO_ID());
				values.put("VO_NAME", s.getVO_NAME());
				values.put("FORMATION_DATE", s.getFORMATION_DATE());
				out = db.update("M_VO", values, "VO_ID=?",
						new String[] { s.getVO_ID() });
				if (out <= 0)
					out = db.insert("M_VO", null, values);
				if (out > 0)
					Log.e("Inserted M_VO", s.getVO_NAME().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Replaces the whole member table in one transaction. Returns the last insert's row id, or 0
	 * when an exception escapes.
	 */
	public long insertMEMBERSDetails(ArrayList<MEMBERS> memberList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// One transaction: a row that fails leaves the members stored before this sync
			db.beginTransaction();
			try {
				db.execSQL("Delete from M_PG_MEMBER");
				for (MEMBERS s : memberList) {
					ContentValues values = new ContentValues();
					values.put("PG_ID", s.getPGID());
					values.put("PG_NAME", s.getPGName());

					values.put("SHG_ID", s.getSHGID());
					values.put("SHG_NAME", s.getSHGName());

					values.put("DISTRICT_ID", s.getDistrict_Id());
					values.put("DISTRICT_NAME", s.getDISTRICT_NAME());
					values.put("BLOCK_ID", s.getBlock_Id());
					values.put("BLOCK_NAME", s.getBLOCK_NAME());
					values.put("VILLAGE_ID", s.getVillage_Id());
					values.put("VILLAGE_NAME", s.getVillage_Name());

					values.put("CATEGORY_ID", s.getCATEGORY_ID());
					values.put("CATEGORY_NAME", s.getCATEGORY_NAME());

					values.put("MEMBER_ID", s.getMEMBER_ID());
					values.put("MEMBER_NAME", s.getMEMBER_Name());
					values.put("FATHER_HUSBAND_NAME", s.getFATHER_Name());

					values.put("IS_TRAINING_DONE", s.getIS_TRAINING_DONE());

					values.put("IS_BOX_DISTRIBUTION_DONE", s.getIS_BOX_DISTRIBUTION_DONE());

					values.put("IS_LOAN_DISBURSE_DONE", s.getIS_LOAN_DISBURSE_DONE());

					values.put("IS_SUBSTITUTE_DONE", s.getIS_SUBSTITUTE_DONE());

					values.put("IS_PRODUCTION_DONE", s.getIS_PRODUCTION_DONE());
					values.put("IS_LOAN_REPAYMENT_DONE", s.getIS_LOAN_REPAYMENT_DONE());
					values.put("IS_MEETING_DONE", s.getIS_MEETING_DONE());
					out = db.insert("M_PG_MEMBER", null, values);
					if (out > 0)
						Log.e("Inserted M_PG_MEMBER", s.getPGName().toString());
				}
				// Reached only if no exception left the loop; endTransaction in the finally then
				// commits the delete and the inserts together, and otherwise rolls both back.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.printStackTrace();
			// Reset so the caller never sees a row id from inserts that were rolled back.
			out = 0;
		}
		return out;
	}

	/**
	 * Upserts honey flavours by FLAVOUR_ID; existing flavours not in the list stay.
	 */
	public long insertHoneyType(ArrayList<HONEYTYPE> honeyList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (HONEYTYPE s : honeyList) {
				ContentValues values = new ContentValues();
				values.put("FLAVOUR_ID", s.getFLAVOUR_ID());
				values.put("FLAVOUR_NAME", s.getFLAVOUR_NAME());
				out = db.update("HONEY_TYPE", values, "FLAVOUR_ID=?",
						new String[] { s.getFLAVOUR_ID() });
				if (out <= 0)
					out = db.insert("HONEY_TYPE", null, values);
				if (out > 0)
					Log.e("Inserted HONEY_TYPE", s.getFLAVOUR_NAME().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * The entity's village code goes into VILLAGE_ID and its block code into BLOCK_ID; that id is
	 * also the upsert key.
	 */
	public long insertVillageDetails(ArrayList<VILLAGE> villageList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (VILLAGE s : villageList) {
				ContentValues values = new ContentValues();
				values.put("VILLAGE_ID", s.getVillage_Code());
				values.put("VILLAGE_NAME", s.getVillage_Name());
				values.put("BLOCK_ID", s.getBlock_Code());
				out = db.update("M_VILLAGE", values, "VILLAGE_ID=?",
						new String[] { s.getVillage_Code() });
				if (out <= 0)
					out = db.insert("M_VILLAGE", null, values);
				if (out > 0)
					Log.e("Inserted M_VILLAGE", s.getVillage_Name().toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Upserts selling media by MEDIUM_ID; the return is the result for the last medium only.
	 */
	public long insertSellingMedium(ArrayList<SELLINGMEDIUM> sellingList) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			for (SELLINGMEDIUM s : sellingList) {
				ContentValues values = new ContentValues();
				values.put("MEDIUM_ID", s.getMEDIUM_ID());
				values.put("MEDIUM_NAME", s.getMEDIUM_NAME());
				out = db.update("SELLING_MEDIUM", values, "MEDIUM_ID=?",
						new String[] { s.getMEDIUM_ID() });
				if (out <= 0)
					out = db.insert("SELLING_MEDIUM", null, values);
				if (out > 0)
					Log.e("Inserted SELLING_MEDIUM", s.getMEDIUM_NAME()
							.toString());
			}
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Deletes the rows of the named table whose ID column equals ReceiptNo. Returns the number
	 * deleted, 0 when none match, and -1 if anything throws.
	 */
	public long deletePendingUpload(String ReceiptNo, String TableName) {
		long out = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			out = db.delete(TableName, "ID=?", new String[] { ReceiptNo });
			db.close();
		} catch (Exception e) {

		}
		return out;
	}

	/**
	 * Sets a step flag in M_PG_MEMBER and returns how many rows changed, or 0 on an exception.
	 */
	public long UpdateModule(String MemberId, String UpDateCol, String value) {
		long out = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			out = 0;
			if (UpDateCol.equalsIgnoreCase("IS_SUBSTITUTE_DONE")) {
				// The substitute is a PG record: MemberId carries the PG id, and every member of
				// that PG whose loan is disbursed is marked
				values.put("IS_SUBSTITUTE_DONE", "Y");
				// Here value is ignored and "Y" is always written. Example: a PG with three
				// members, two of them with IS_LOAN_DISBURSE_DONE='Y', returns 2.
				out = db.update("M_PG_MEMBER", values, "IS_LOAN_DISBURSE_DONE=? AND PG_ID=?",
						new String[] { "Y", MemberId });

			} else {
				// Writes value into the column named by UpDateCol for the one member with this
				// MEMBER_ID. For example, UpdateModule("M1001", "IS_TRAINING_DONE", "Y") marks a
				// member that getCount("M1", block) will then count.
				values.put(UpDateCol, value);
				out = db.update("M_PG_MEMBER", values, "MEMBER_ID=?",
						new String[] { MemberId });
			}
			if (out > 0)
				Log.e("UPDATED M_PG_MEMBER", "All for PG");
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Plain insert with no update first, unlike insertPGLoanDetails. A second call for the same PG
	 * adds another row unless a table constraint rejects it, in which case -1 is returned. This is
	 * also the only writer of IS_PG_LOAN_DISBURSE_DONE.
	 */
	public long SAVEPG_LOAN(String PGID, String PGName, String loan_amt,
			String loanYN) {
		long out = 0;
		try {

			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("PG_ID", PGID);
			values.put("PG_NAME", PGName);
			values.put("PG_LOAN_AMOUNT", loan_amt);
			values.put("IS_PG_LOAN_DISBURSE_DONE", loanYN);
			out = db.insert("PG_LOAN_DISBURSE_DETAILS", null, values);
			if (out > 0)
				Log.e("INSER-PG_LOAN_DIS_DETS", "DONE");
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

	/**
	 * Inserts only the id, name and selection year; the season, cadre, migration and service-day
	 * columns get whatever the table gives unset columns.
	 */
	public long SAVEPG_PRODUCTION(String PGID, String PGName, String yearOfSelection) {
		long out = 0;
		try {

			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("PG_ID", PGID);
			values.put("PG_NAME", PGName);
			values.put("YEAR_OF_SELECTION", yearOfSelection);
			out = db.insert("PG_PRODUCTION_AND_SELL_DETAILS", null, values);
			if (out > 0)
				Log.e("INSER-PG_PROD_DETS", "DONE");
			db.close();
			this.getWritableDatabase().close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return out;
	}

}
