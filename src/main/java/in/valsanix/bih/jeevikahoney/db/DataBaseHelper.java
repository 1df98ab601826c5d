/*
 * Installs a prebuilt SQLite database shipped in the app assets and gives the app its reads and
 * writes on it: lookup lists of districts, blocks, villages, PGs, banks, branches, members, honey
 * types and selling media; upserts of villages, panchayats and COLLECTION members; storage of the
 * logged-in user; and row counts filtered by cost, creator or upload flag. createDataBase has to
 * run before the first query so that, on a fresh install, the asset file is copied over the empty
 * database the helper creates. Each query and write method opens the database through the helper,
 * does one piece of work, closes it, then opens and closes a helper handle once more, so no
 * connection stays open between calls. Most of them catch exceptions and return an empty or
 * partial list, 0, -1 or null instead; getRecords, getRecordsOthers, getUploadedRecords and
 * getPendingRecords let exceptions reach the caller.
 */
package in.valsanix.bih.jeevikahoney.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import in.valsanix.bih.jeevikahoney.entity.BANK;
import in.valsanix.bih.jeevikahoney.entity.BANK_BRANCH;
import in.valsanix.bih.jeevikahoney.entity.Block;
import in.valsanix.bih.jeevikahoney.entity.District;
import in.valsanix.bih.jeevikahoney.entity.GRAMPANCHAYAT;
import in.valsanix.bih.jeevikahoney.entity.HONEYTYPE;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.entity.SELLINGMEDIUM;
import in.valsanix.bih.jeevikahoney.entity.SHG;
import in.valsanix.bih.jeevikahoney.entity.UserInfo;
import in.valsanix.bih.jeevikahoney.entity.VILLAGE;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the helper decides when onCreate and onUpgrade run, on the first
 * getReadableDatabase or getWritableDatabase against a file whose stored version differs from 2.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/in.valsanix.bih.bankmatri/databases/";
    /**
     * Used both as the asset name to copy from and as the database file name under the databases
     * folder, so the asset and the installed file must share this name.
     */
    private static String DB_NAME = "jeevikahoney.db";
    /**
     * Set only by createDataBase (when the file already exists) or openDataBase, and closed by
     * close(); the query methods use their own helper handles instead.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    /**
     * Version 2 is the schema version; an installed file stamped 1 makes the helper call
     * onUpgrade(db, 1, 2) on its next open.
     */
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 2);

        // DB_PATH is static but rewritten on every construction, so copyDataBase, databaseExist
        // and openDataBase all build paths from the app's own data directory rather than the
        // initial literal.
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.myContext = context;
    }

    /**
     * On an existing file it opens a writable handle, which lets the helper run onCreate or
     * onUpgrade, then applies AlterTable; on a fresh install it first opens a readable handle so
     * the helper creates the databases folder and an empty file, then overwrites that file with
     * the asset copy.
     */
    public void createDataBase() throws IOException {

        // Only the presence of the file is checked, not whether it holds a valid database.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.d("DataBase", "exist");
            myDataBase = this.getWritableDatabase();
            this.AlterTable(myDataBase);
        } else {
            Log.d("DataBase", "exist");
            // By calling this method an empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();

            // IOException from opening or reading the asset is not caught here and reaches the
            // caller of createDataBase.
            copyDataBase();
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // Resolves the path through Context.getDatabasePath, whereas databaseExist builds it from
        // DB_PATH.
        try {
            return this.myContext.getDatabasePath(DB_NAME).exists();
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean databaseExist() {
        // Depends on the constructor having set DB_PATH; it checks existence only.
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Access the copied database so this empty db is set as a writable.
        this.getReadableDatabase().close();

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        // The buffer holds 1024 bytes, so a 2500-byte asset is written in three chunks of 1024,
        // 1024 and 452 bytes.
        int length;
        // read returns -1 at end of stream, which ends the loop; the test also stops on a
        // zero-length read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        // Flushing before closing makes sure the last chunk reaches the file before the helper
        // next opens it.
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens a separate read-only connection to the copied file and keeps it in myDataBase; it does
     * not go through the helper, so no onCreate or onUpgrade runs for it.
     */
    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // Throws if the file is missing, so it should follow createDataBase.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    /**
     * Closes both connections this class can hold: the one kept in myDataBase and the helper's own
     * cached connection.
     */
    @Override
    public synchronized void close() {

        // myDataBase stays null until createDataBase takes its existing-file branch or
        // openDataBase runs.
        if (myDataBase != null) {
            myDataBase.close();
        }

        super.close();

    }

    /**
     * Called by the helper when the file it opens has no schema version yet, which includes the
     * empty file made during createDataBase before the asset is copied over it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        AlterTable(db);
        Log.d("DBHelper:onCreate", "Data can be upgraded");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper normally calls onUpgrade only when the requested version is higher, so the
        // upgrade branch is the one that runs; for example an installed file at version 1 with
        // helper version 2 runs AlterTable and logs old 1 and new 2.
        if (oldVersion >= newVersion) {

            Log.d("New Version", "DBHelper-Data NOT upgraded--" + newVersion);

        } else {
            Log.d("New Version", "DBHelper-Data YES upgraded--" + newVersion);
            AlterTable(db);
        }
        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }
        Log.d("Sample Data", "onUpgrade\toldVersion: " + oldVersion);
        Log.d("Sample Data", "onUpgrade\tnewVersion: " + newVersion);
        Log.d("Sample Data", "onUpgrade\t: " + newVersion);

    }

    /**
     * Shared schema-change hook run from createDataBase, onCreate and onUpgrade, so changes placed
     * here reach new installs, upgrades and every existing-file startup alike.
     */
    public void AlterTable(SQLiteDatabase db) {


    }

    /**
     * IF EXISTS lets each drop succeed when the table is already absent, so the method can run on
     * a partly built database without throwing.
     */
    public void ClearAllTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UserDetail");
        db.execSQL("DROP TABLE IF EXISTS CIRCLES");
        db.execSQL("DROP TABLE IF EXISTS DIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SUBDIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SECTION");

    }

    /**
     * Looks the user up by trimmed user id and exact password and returns a UserInfo flagged as
     * authenticated; null comes back when no row matches or any step throws.
     */
    public UserInfo getUserDetails(String User_name, String Password) {
        UserInfo userInfo = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("Select * from UserDetail WHERE UserId=? and Password=?", new String[]{User_name.trim(), Password});
            cursor.getCount();
            // Only handed out once the database has been closed without error
            UserInfo foundUser = null;
            // Each matching row replaces foundUser, so with duplicate rows the last one read is
            // returned.
            while (cursor.moveToNext()) {
                foundUser = new UserInfo();
                foundUser.set_UserID(cursor.getString(cursor
                        .getColumnIndex("UserID")));
                foundUser.set_UserName(cursor.getString(cursor
                        .getColumnIndex("UserName")));
                foundUser.set_Password(cursor.getString(cursor
                        .getColumnIndex("Password")));
                foundUser.set_Role(cursor.getString(cursor
                        .getColumnIndex("Userrole")));
                foundUser.set_BlockCode(cursor.getString(cursor
                        .getColumnIndex("BlockCode")));
                foundUser.set_BlockName(cursor.getString(cursor
                        .getColumnIndex("BlockName")));
                foundUser.set_isAuthenticated(true);
            }
            cursor.close();
            db.close();
            // db is the helper's cached handle, so after closing it this call opens a fresh helper
            // handle only to close it again.
            this.getReadableDatabase().close();
            userInfo = foundUser;
        } catch (Exception e) {

        }
        return userInfo;
    }

    /**
     * Upserts one member into COLLECTION for a PG, keyed by the PG_ID and MEMBER_ID pair: an
     * update is tried first and an insert follows only if no row changed.
     */
    public void insertMAPPCANDEventData(String PENDINGPG, String MEMBERCODE, String MEMBERNAME) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues con = new ContentValues();

            con.put("PG_ID", PENDINGPG);
            con.put("MEMBER_ID", MEMBERCODE);
            con.put("MEMBER_NAME", MEMBERNAME);
            long val = 0;
            // update returns the number of rows changed, so 0 means the pair is new; insert then
            // returns the new row id, or -1 on failure, which skips the log.
            val = db.update("COLLECTION", con, "PG_ID=? AND MEMBER_ID=?", new String[]{PENDINGPG, MEMBERCODE});
            if (val <= 0) {
                val = db.insert("COLLECTION", null, con);
            }
            if (val > 0) {
                Log.e("Inserted", PENDINGPG);
            }

            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the member from COLLECTION under every PG; returns the number of rows deleted, 0
     * when none matched and -1 if an exception occurred.
     */
    public long deleteMapedCadidates(String MEMBERCODE) {
        long val = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            val = db.delete("COLLECTION", "MEMBER_ID=?", new String[]{MEMBERCODE});
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * Counts COLLECTION rows for one PG whose MEMBER_ID is set, by loading the full result and
     * reading its row count; returns 0 on any exception.
     */
    public long getMEMBERS_COUNT(String pendingPG) {
        long count = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "Select * from COLLECTION WHERE PG_ID=? AND MEMBER_ID IS NOT NULL";
            // String.valueOf turns a null pendingPG into the four-letter text null, which is bound
            // as that text rather than as SQL NULL.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(pendingPG)});
            count = cursor.getCount();
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Counts every row of UserDetail via the cursor row count; 0 on any exception.
     */
    public long getUserCount() {
        long count = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "Select * from UserDetail";
            Cursor cursor = db.rawQuery(query, null);
            count = cursor.getCount();
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Deletes every row of UserDetail and then inserts this user, so after a successful call the
     * table holds only this user; returns the insert's row id, -1 if the insert failed, or 0 if an
     * exception occurred before it.
     */
    public long insertUserDetails(UserInfo u) {
        long val = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("Delete from UserDetail");
            ContentValues con = new ContentValues();
            con.put("UserId", u.get_UserID());
            con.put("UserName", u.get_UserName());
            con.put("Password", u.get_Password());
            con.put("BlockCode", u.get_BlockCode());
            con.put("BlockName", u.get_BlockName());
            con.put("Userrole", u.get_Role());
            val = db.insert("UserDetail", null, con);
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * Formats the current time as day, abbreviated month and four-digit year, then a 12-hour clock
     * with AM or PM marker; month names and markers follow the default locale.
     */
    public String getCurrentDate() {
        SimpleDateFormat currentdate = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

        return currentdate.format(System.currentTimeMillis());
    }

    /**
     * Returns distinct BANK_ID and BANK_FULL_NAME pairs sorted by full name; if a read fails
     * partway, the banks gathered so far are returned.
     */
    public ArrayList<BANK> getBankList() {
        ArrayList<BANK> bankList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT distinct BANK_ID,BANK_FULL_NAME from M_BANK ORDER BY BANK_FULL_NAME", null);
            cursor.getCount();
            while (cursor.moveToNext()) {
                BANK bank = new BANK();

                bank.setBANK_ID(cursor.getString(cursor
                        .getColumnIndex("BANK_ID")));

                bank.setBANK_FULL_NAME(cursor.getString(cursor
                        .getColumnIndex("BANK_FULL_NAME")));

                Log.e("BANK_FULL_NAME: ", cursor.getString(cursor.getColumnIndex("BANK_FULL_NAME")));


                bankList.add(bank);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankList;
    }

    /**
     * Returns the distinct PGs of one block, sorted by name; empty on error.
     */
    public ArrayList<PG> getPGList(String blockId) {
        ArrayList<PG> pGList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db
                    .rawQuery(
                            "SELECT distinct PG_ID,PG_NAME from M_PG WHERE BLOCK_ID=? ORDER BY PG_NAME",
                            new String[]{String.valueOf(blockId)});
            cursor.getCount();
            while (cursor.moveToNext()) {
                PG pG = new PG();
                pG.setPGID(cursor.getString(cursor
                        .getColumnIndex("PG_ID")));
                pG.setPGName(cursor.getString(cursor
                        .getColumnIndex("PG_NAME")));
                Log.e("PG_NAME: ", cursor.getString(cursor.getColumnIndex("PG_NAME")));
                pGList.add(pG);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pGList;
    }

    /**
     * The query has no WHERE clause and no ORDER BY, so every row of M_BANK_BRANCH comes back in
     * the order SQLite returns it, with id, name and IFSC filled.
     */
    public ArrayList<BANK_BRANCH> getBankBranchList(String districtCode) {
        ArrayList<BANK_BRANCH> bankBranchlList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT BRANCH_ID,BRANCH_NAME,BRANCH_IFSC from M_BANK_BRANCH", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                BANK_BRANCH bankBranch = new BANK_BRANCH();

                bankBranch.setBRANCH_ID(cursor.getString(cursor
                        .getColumnIndex("BRANCH_ID")));

                bankBranch.setBRANCH_NAME(cursor.getString(cursor
                        .getColumnIndex("BRANCH_NAME")));

                bankBranch.setBRANCH_IFSC(cursor.getString(cursor
                        .getColumnIndex("BRANCH_IFSC")));

                bankBranchlList.add(bankBranch);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankBranchlList;
    }

    /**
     * Inner joins take each PG member to its SHG's VO link and then to the VO, so a member whose
     * SHG has no row in M_SHG_VO or whose VO is missing is left out, and a member whose SHG has
     * several VO links appears once per link.
     */
    public ArrayList<MEMBERS> getMemberListForPG(String pendingPG) {
        ArrayList<MEMBERS> memberList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
                    "pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
                    "JOIN M_SHG_VO sv on sv.SHG_ID=pm.SHG_ID\n" +
                    "JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
                    "WHERE pm.PG_ID =? AND pm.BLOCK_ID=?",
                    new String[]{String.valueOf(pendingPG), String.valueOf(GlobalVariables.Block_ID)});

            cursor.getCount();

            while (cursor.moveToNext()) {
                MEMBERS member = new MEMBERS();
                member.setMEMBER_ID(cursor.getString(cursor
                        .getColumnIndex("MEMBER_ID")));

                member.setMEMBER_Name(cursor.getString(cursor
                        .getColumnIndex("MEMBER_NAME")));

                // Overwrites the plain name set just above with name plus id in brackets, so a
                // member named A with id 101 is listed as A(101); only these two of the selected
                // columns are read.
                member.setMEMBER_Name(cursor.getString(cursor
                        .getColumnIndex("MEMBER_NAME")) + "(" +
                        cursor.getString(cursor.getColumnIndex("MEMBER_ID")) + ")");

                memberList.add(member);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberList;
    }

    /**
     * Returns every row of MEMBERTbl sorted by member name, with id and name only.
     */
    public ArrayList<MEMBERS> getMemberList(String districtCode) {
        ArrayList<MEMBERS> memberList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT MEMBER_ID,MEMBER_NAME from MEMBERTbl ORDER BY MEMBER_NAME", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                MEMBERS member = new MEMBERS();
                member.setMEMBER_ID(cursor.getString(cursor
                        .getColumnIndex("MEMBER_ID")));

                member.setMEMBER_Name(cursor.getString(cursor
                        .getColumnIndex("MEMBER_NAME")));
                memberList.add(member);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberList;
    }

    /**
     * Returns all honey flavours sorted by FLAVOUR_NAME.
     */
    public ArrayList<HONEYTYPE> getHoneyTypeList() {
        ArrayList<HONEYTYPE> honeyTypeList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT FLAVOUR_ID,FLAVOUR_NAME from HONEY_TYPE ORDER BY FLAVOUR_NAME", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                HONEYTYPE honeyType = new HONEYTYPE();
                honeyType.setFLAVOUR_ID(cursor.getString(cursor
                        .getColumnIndex("FLAVOUR_ID")));

                honeyType.setFLAVOUR_NAME(cursor.getString(cursor
                        .getColumnIndex("FLAVOUR_NAME")));
                honeyTypeList.add(honeyType);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return honeyTypeList;
    }

    /**
     * Returns all selling media sorted by MEDIUM_NAME.
     */
    public ArrayList<SELLINGMEDIUM> getSellingMediumList() {
        ArrayList<SELLINGMEDIUM> sellingMediumArrayList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT MEDIUM_ID,MEDIUM_NAME from SELLING_MEDIUM ORDER BY MEDIUM_NAME", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                SELLINGMEDIUM sellingMedium = new SELLINGMEDIUM();
                sellingMedium.setMEDIUM_ID(cursor.getString(cursor
                        .getColumnIndex("MEDIUM_ID")));


                sellingMedium.setMEDIUM_NAME(cursor.getString(cursor
                        .getColumnIndex("MEDIUM_NAME")));
                sellingMediumArrayList.add(sellingMedium);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sellingMediumArrayList;
    }

    /**
     * DISTINCT together with GROUP BY yields one row per CBO_ID and CBO_NAME pair, so repeated
     * pairs in SHGTbl appear only once in the list.
     */
    public ArrayList<SHG> getSHGList() {
        ArrayList<SHG> sHGList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT CBO_ID,CBO_NAME from SHGTbl GROUP BY CBO_ID,CBO_NAME", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                SHG sHG = new SHG();
                sHG.setSHGID(cursor.getString(cursor
                        .getColumnIndex("CBO_ID")));
                sHG.setSHGName(cursor.getString(cursor.getColumnIndex("CBO_NAME")));
                sHGList.add(sHG);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sHGList;
    }


    /**
     * Returns the raw cursor of account numbers and types for one account type and SHG, for the
     * caller to read and close; null is returned if the query throws.
     */
    public Cursor getSHGAC(String ACCTYPE, String SHGID) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT ACC_NUMBER,ACC_TYPE from SHGTbl WHERE ACC_TYPE=? AND CBO_ID=?",
                    new String[]{String.valueOf(ACCTYPE), String.valueOf(SHGID)});
            cursor.getCount();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Upserts villages into M_VILLAGE by VILLAGE_ID and assigns every one of them to blockID,
     * moving an existing village to that block.
     */
    public void insertVILLAGEData(ArrayList<VILLAGE> villageList, String blockID, String totalVillage) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (VILLAGE village : villageList) {
                ContentValues con = new ContentValues();

                con.put("VILLAGE_ID", village.getVillage_Code());
                con.put("VILLAGE_NAME", village.getVillage_Name());
                con.put("BLOCK_ID", blockID);
                long val = 0;
                val = db.update("M_VILLAGE", con, "VILLAGE_ID=? ", new String[]{village.getVillage_Code()});
                // With no transaction, each row is committed on its own, so an exception partway
                // through leaves the earlier villages written.
                if (val <= 0) {
                    val = db.insert("M_VILLAGE", null, con);
                }
                if (val > 0) {
                    // The village name is dereferenced for this log line, so a village with a null
                    // name ends the loop in the catch after its own row has been written.
                    Log.e("Inserted", village.getVillage_Name().toString());
                }
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the villages of one block sorted by name.
     */
    public ArrayList<VILLAGE> getVillageList(String blockId) {
        ArrayList<VILLAGE> villagelList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT VILLAGE_ID,VILLAGE_NAME from M_VILLAGE WHERE BLOCK_ID=?  ORDER BY VILLAGE_NAME",
                    new String[]{String.valueOf(blockId)});
            cursor.getCount();

            while (cursor.moveToNext()) {
                VILLAGE vILLAGE = new VILLAGE();
                vILLAGE.setVillage_Code(cursor.getString(cursor
                        .getColumnIndex("VILLAGE_ID")));
                vILLAGE.setVillage_Name(cursor.getString(cursor.getColumnIndex("VILLAGE_NAME")));
                villagelList.add(vILLAGE);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return villagelList;
    }

    /**
     * Deletes rows whose ID column equals id from the named table; returns the number deleted, or
     * -1 if the table is missing or another exception occurs.
     */
    public long deleteRecords(String id, String table_name) {
        long val = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            val = db.delete(table_name, "ID=?", new String[]{id});
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * Same as deleteRecords but matches on MEMBER_ID, so every row for that member in the table
     * goes.
     */
    public long deleteMembersRecords(String id, String table_name) {
        long val = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            val = db.delete(table_name, "MEMBER_ID=?", new String[]{id});
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * Returns every district in MV_DISTRICT sorted by name.
     */
    public ArrayList<District> getDistrictList(String s) {
        ArrayList<District> districtList = new ArrayList<District>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTRICT_ID,DISTRICT_NAME from MV_DISTRICT ORDER BY DISTRICT_NAME", null);
            cursor.getCount();

            while (cursor.moveToNext()) {
                District district = new District();

                district.set_DistCode(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_ID")));

                district.set_DistName(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_NAME")));
                districtList.add(district);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districtList;
    }

    /**
     * STATE_NAME is used as a LIKE pattern, so any % or _ it contains act as wildcards; without
     * them it matches the whole name, and for ASCII letters SQLite's LIKE ignores case.
     */
    public ArrayList<District> getOtherDistrictList(String STATE_NAME) {
        ArrayList<District> districtList = new ArrayList<District>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT DISTRICT_CODE,DISTRICT_NAME from M_OTHER_LOCATION WHERE STATE_NAME LIKE ?",
                    new String[]{String.valueOf(STATE_NAME)});
            cursor.getCount();

            while (cursor.moveToNext()) {
                District district = new District();

                district.set_DistCode(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_CODE")));

                district.set_DistName(cursor.getString(cursor
                        .getColumnIndex("DISTRICT_NAME")));
                districtList.add(district);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districtList;
    }

    /**
     * Returns the distinct blocks of one district from M_BLOCK, sorted by name.
     */
    public ArrayList<Block> getBlockList(String districtCode, String madual) {
        ArrayList<Block> blockList = new ArrayList<Block>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT BLOCK_ID,BLOCK_NAME from M_BLOCK WHERE DISTRICT_ID=?  ORDER BY BLOCK_NAME",
                    new String[]{String.valueOf(districtCode)});
            cursor.getCount();

            while (cursor.moveToNext()) {
                Block block = new Block();

                block.setBlockCode(cursor.getString(cursor
                        .getColumnIndex("BLOCK_ID")));

                block.setBlockName(cursor.getString(cursor
                        .getColumnIndex("BLOCK_NAME")));
                blockList.add(block);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockList;
    }


    /**
     * Reads blocks from M_OTHER_LOCATION, whose columns are named BLOCK_CODE and DISTRICT_CODE
     * rather than the _ID names used by M_BLOCK.
     */
    public ArrayList<Block> getOtherBlockList(String districtCode, String madual) {
        ArrayList<Block> blockList = new ArrayList<Block>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT BLOCK_CODE,BLOCK_NAME from M_OTHER_LOCATION WHERE DISTRICT_CODE=?  ORDER BY BLOCK_NAME",
                    new String[]{String.valueOf(districtCode)});
            cursor.getCount();

            while (cursor.moveToNext()) {
                Block block = new Block();
                block.setBlockCode(cursor.getString(cursor
                        .getColumnIndex("BLOCK_CODE")));

                block.setBlockName(cursor.getString(cursor
                        .getColumnIndex("BLOCK_NAME")));

                blockList.add(block);
            }
            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockList;
    }


    /**
     * Table_name is placed straight into the SQL text, so it must name a table with a TOTAL_COST
     * column; the count comes back as a string and exceptions reach the caller.
     */
    public String getRecords(String Table_name, String Records_type, String createdby) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT * FROM " + Table_name + " WHERE TOTAL_COST<>'0'", null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return String.valueOf(count);
    }

    /**
     * equalsIgnoreCase lets plan in any case take the PLAN branch, filtered on NO_OF_EMPLOYER;
     * other tables drop rows named EmptyRec, in any ASCII case because of LIKE; both count only
     * rows made by createdBy.
     */
    public String getRecordsOthers(String Table_name, String createdBy) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (Table_name.equalsIgnoreCase("PLAN")) {
            cursor = db.rawQuery(" SELECT * FROM " + Table_name + " WHERE NO_OF_EMPLOYER NOT LIKE '0' AND CREATED_BY=?",
                    new String[]{String.valueOf(createdBy)});
        } else {
            cursor = db.rawQuery(" SELECT * FROM " + Table_name + " WHERE NAME NOT LIKE 'EmptyRec' AND CREATED_BY=?",
                    new String[]{String.valueOf(createdBy)});
        }
        int count = cursor.getCount();
        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return String.valueOf(count);
    }

    /**
     * Counts rows whose IsUploaded is exactly lower-case y, since = compares text
     * case-sensitively; the result is returned as a string.
     */
    public String getUploadedRecords(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT * FROM " + tableName + " WHERE IsUploaded='y'", null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return count + "";
    }


    /**
     * For the household production table a pending row must also have NameofSHG set; every other
     * table counts rows whose IsUploaded is exactly n.
     */
    public String getPendingRecords(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (tableName.equalsIgnoreCase("Poultry_House_Hold_Production")) {
            cursor = db.rawQuery(" SELECT * FROM " + tableName + " WHERE NameofSHG IS NOT NULL AND IsUploaded='n'", null);
        } else {
            cursor = db.rawQuery(" SELECT * FROM " + tableName + " WHERE IsUploaded='n'", null);
        }
        int count = cursor.getCount();
        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return count + "";
    }


    /**
     * Like insertVILLAGEData, but block and panchayat come from each village, so one call can
     * cover several blocks; an update by VILLAGE_ID overwrites both on existing rows.
     */
    public void insertAllVILLAGEData(ArrayList<VILLAGE> villageList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (VILLAGE village : villageList) {
                ContentValues con = new ContentValues();

                con.put("VILLAGE_ID", village.getVillage_Code());
                con.put("VILLAGE_NAME", village.getVillage_Name());
                con.put("BLOCK_ID", village.getBlock_Code());

                con.put("PANCHAYAT_ID", village.getPanchayat_Code());

                long val = 0;
                val = db.update("M_VILLAGE", con, "VILLAGE_ID=? ", new String[]{village.getVillage_Code()});
                if (val <= 0) {
                    val = db.insert("M_VILLAGE", null, con);
                }
                if (val > 0) {
                    Log.e("Inserted", village.getVillage_Name().toString());
                }
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts panchayats into M_PANCHAYAT keyed by PANCHAYAT_ID, taking each one's block from the
     * object itself.
     */
    public void insertAllGRAMPANCHAYATData(ArrayList<GRAMPANCHAYAT> grampanchayatArrayList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (GRAMPANCHAYAT panchayat : grampanchayatArrayList) {
                ContentValues con = new ContentValues();

                con.put("PANCHAYAT_ID", panchayat.getGramPanchayat_ID());
                con.put("PANCHAYAT_NAME", panchayat.getGramPanchayat_NAME());
                con.put("BLOCK_ID", panchayat.getBlock_ID());

                long val = 0;
                val = db.update("M_PANCHAYAT", con, "PANCHAYAT_ID=? ", new String[]{panchayat.getGramPanchayat_ID()});
                if (val <= 0) {
                    val = db.insert("M_PANCHAYAT", null, con);
                }
                if (val > 0) {
                    Log.e("Inserted", panchayat.getGramPanchayat_NAME().toString());
                }
                // val is the update count (1 for one existing row) or the row id returned by
                // insert, or -1 when the insert failed, so this line shows for each panchayat
                // which path it took.
                Log.e("PAN INS", panchayat.getGramPanchayat_NAME() + " c " + val);
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
