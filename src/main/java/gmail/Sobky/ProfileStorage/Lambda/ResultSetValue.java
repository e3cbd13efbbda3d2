/*
 * Extracts a typed value from the current row of a ResultSet.
 */
package gmail.Sobky.ProfileStorage.Lambda;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Lambda class.
 */
public interface ResultSetValue<T> {

    T getValue(ResultSet RS) throws SQLException;

}
