/*
 * Given an open database (an android.database.sqlite.SQLiteDatabase) to work on.
 */
package unnamed;

public interface DatabaseCallback {
    void runOnDatabase(Object database);
}
