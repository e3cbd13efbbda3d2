/*
 * Wraps one JDBC connection for the chosen database type and reopens it when needed. The
 * constructor logs, checks that the driver class loads, and opens the first connection through the
 * supplied ConnectionType. query and update reopen the connection if it is null or closed, then
 * bind every parameter as a string in order. All connection-using methods are synchronized on the
 * instance, so statements from different threads run one at a time.
 */
package gmail.Sobky.ProfileStorage.Storage;

import gmail.Sobky.ProfileStorage.Enums.SQLType;
import gmail.Sobky.ProfileStorage.Lambda.ConnectionType;
import gmail.Sobky.ProfileStorage.Tuples.Pair;
import gmail.Sobky.ProfileStorage.Utilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQL {

    private SQLType type;

    private ConnectionType CT;

    private Connection connection;

    public SQL(SQLType type, ConnectionType CT) {
        this.type = type;
        this.CT = CT;
        Utilities.printLogMessage("&9{type} Integration".replace("{type}", this.type.name()));

        // Without the driver no connection is attempted, so connection stays null and each later
        // query or update retries through reconnect.
        if (!checkClass()) return;

        try {
            firstConnect();
        } catch (SQLException e) {
            Utilities.printLogMessage("  &cAn error at connecting to {type} occurred!".replace("{type}", this.type.name()));
        }
    }

    private boolean checkClass() {
        try {
            Class.forName(type.getDriver());
            return true;
        } catch (ClassNotFoundException e) {
            Utilities.printLogMessage("  &cCannot find {type} Driver on this machine! Plugin won't work correctly!".replace("{type}", type.name()));
            return false;
        }
    }

    private synchronized void reconnect() {
        try {
            // close does nothing while connection is null, so this also retries after a failed
            // first connect. If connect throws, the previous null or closed connection stays in
            // place.
            close();
            connect();
        } catch (SQLException e) {
            Utilities.printLogMessage("&cAn error at trying to reconnect to {type} occurred!".replace("{type}", type.name()));
        }
    }

    private synchronized void firstConnect() throws SQLException {
        connect();
        Utilities.printLogMessage("  &7Connected to {type}!".replace("{type}", type.name()));
    }

    private synchronized void connect() throws SQLException {
        connection = CT.getConnection();
    }

    public synchronized Pair<ResultSet, PreparedStatement> query(String query) {
        return query(query, new String[0]);
    }

    public synchronized Pair<ResultSet, PreparedStatement> query(String query, String... params) {
        try {
            if (connection == null || connection.isClosed()) reconnect();
            // Reached when reconnect failed from a null connection. A closed connection that
            // failed to reopen is still non-null, so prepareStatement throws and the catch handles
            // it.
            if (connection == null) return null;

            PreparedStatement PS = connection.prepareStatement(query);
            // JDBC parameters are 1-based, so query(sql, "a", "b") binds "a" to index 1 and "b" to
            // index 2.
            for (int i = 0; i < params.length; i++) PS.setString(i + 1, params[i]);
            ResultSet RS = PS.executeQuery();

            // The statement is returned open together with its result set, so the caller must
            // close both, as Storage.getResultValue does.
            return new Pair<>(RS, PS);

        } catch (SQLException e) {
            Utilities.printLogMessage("&cAn error at requesting {type}(Query) occurred!".replace("{type}", type.name()));
        }

        return null;
    }

    public synchronized void update(String query) {
        update(query, new String[0]);
    }

    public synchronized void update(String query, String... params) {
        try {
            if (connection == null || connection.isClosed()) reconnect();
            if (connection == null) return;

            PreparedStatement PS = connection.prepareStatement(query);
            for (int i = 0; i < params.length; i++) PS.setString(i + 1, params[i]);
            PS.executeUpdate();
            PS.close();

        } catch (SQLException e) {
            e.printStackTrace();
            Utilities.printLogMessage("&cAn error at requesting {type}(Update) occurred!".replace("{type}", type.name()));
        }
    }

    public synchronized void close() {
        if (connection == null) return;

        try {

            Utilities.printLogMessage("&9{type} Closing".replace("{type}", type.name()));
            connection.close();
            Utilities.printLogMessage("  &7Closed");

        } catch (SQLException e) {

            e.printStackTrace();
            Utilities.printLogMessage("&cAn error at closing {type} occurred!".replace("{type}", type.name()));

        }
    }
}
