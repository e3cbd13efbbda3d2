/*
 * Adds the ProfileStorage table schema and asynchronous access on top of SQL. Each public method
 * runs its statement in a Bukkit asynchronous task, then schedules the callback on the main thread
 * with runTask, so callers get results later without blocking. Table and column names are
 * concatenated into the SQL text, while values go through ? parameters. withStringValue passes the
 * first matching row's column as a string, or null when there is no row or the query fails.
 */
package gmail.Sobky.ProfileStorage.Storage;

import gmail.Sobky.ProfileStorage.Enums.SQLType;
import gmail.Sobky.ProfileStorage.Lambda.ConnectionType;
import gmail.Sobky.ProfileStorage.Lambda.ResultSetDefaultValue;
import gmail.Sobky.ProfileStorage.Lambda.ResultSetValue;
import gmail.Sobky.ProfileStorage.ProfileStorage;
import gmail.Sobky.ProfileStorage.Tuples.Pair;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.scheduler.BukkitRunnable;

public class Storage extends SQL {

    public Storage(SQLType ST, ConnectionType CT) {
        super(ST, CT);
        // UUID is the primary key, so createField for a UUID that already exists makes update log
        // an error rather than add a second row.
        update("CREATE TABLE IF NOT EXISTS ProfileStorage(" + "UUID varchar(36), " + "Nick varchar(16), " + "Texture varchar(1024), " + "Signature varchar(1024), " + "PRIMARY KEY (`UUID`))");
    }

    public void updateFields(String database, String variable, String value, String condition, String conditionValue, Callback callback) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // With database ProfileStorage, variable Nick and condition UUID this builds
                // UPDATE ProfileStorage SET Nick=? WHERE UUID =?, and value and conditionValue are
                // bound in that order.
                update("UPDATE " + database + " SET " + variable + "=? WHERE " + condition + " =?", value, conditionValue);

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // The callback always receives null and still runs when the update failed,
                        // because update catches the SQLException itself.
                        callback.onSuccess(null);
                    }
                }.runTask(ProfileStorage.getInstance());
            }
        }.runTaskAsynchronously(ProfileStorage.getInstance());
    }

    public void updateFields(String database, String firstVariable, String firstValue, String secondVariable, String secondValue, String condition, String conditionValue, Callback callback) {
        new BukkitRunnable() {
            @Override
            public void run() {
                update("UPDATE " + database + " SET " + firstVariable + "=?, " + secondVariable + "=?" + " WHERE " + condition + " =?", firstValue, secondValue, conditionValue);

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                }.runTask(ProfileStorage.getInstance());
            }
        }.runTaskAsynchronously(ProfileStorage.getInstance());
    }

    public void createField(String database, String UUID, String Nick, String Texture, String Signature, Callback callback) {
        new BukkitRunnable() {
            @Override
            public void run() {
                update("INSERT INTO " + database + " (UUID, Nick, Texture, Signature)" + " VALUES " +
                        "(?, ?, ?, ?)", UUID, Nick, Texture, Signature);

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                }.runTask(ProfileStorage.getInstance());
            }
        }.runTaskAsynchronously(ProfileStorage.getInstance());
    }

    private String getQuery(String database, String variable, String condition) {
        return "SELECT " + variable + " FROM " + database + " WHERE " + condition + " =?";
    }

    private Object getResultValue(Pair<ResultSet, PreparedStatement> RSetQuery, ResultSetValue<?> RSV, ResultSetDefaultValue RSDefaultValue) {

        // The default is computed first so that every early exit returns it: a null pair, an empty
        // result or an SQLException.
        Object result = RSDefaultValue.get();
        if (RSetQuery == null) return result;

        try {
            // Only the first row is read, and any later matching rows are ignored.
            if (RSetQuery.getKey().next()) result = RSV.getValue(RSetQuery.getKey());

            // The statement that query left open is closed here, after the value has been read.
            RSetQuery.getValue().close();
            RSetQuery.getKey().close();

            return result;

        } catch (SQLException e) { return result; }
    }

    public void withStringValue(String database, String variable, String condition, String conditionValue, Callback callback) {

        new BukkitRunnable() {
            @Override
            public void run() {
                // The value is stored in a final local so the main-thread task can pass it to the
                // callback.
                final String result = (String) getResultValue(query(getQuery(database, variable, condition), conditionValue), RS -> RS.getString(variable), () -> null);
                new BukkitRunnable() {
                    @Override
                    public void run() { callback.onSuccess(result); }
                }.runTask(ProfileStorage.getInstance());
            }
        }.runTaskAsynchronously(ProfileStorage.getInstance());
    }

}
