/*
 * Supplies a new JDBC connection whenever SQL connects or reconnects.
 */
package gmail.Sobky.ProfileStorage.Lambda;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Lambda class.
 */
public interface ConnectionType {

    Connection getConnection() throws SQLException;

}
