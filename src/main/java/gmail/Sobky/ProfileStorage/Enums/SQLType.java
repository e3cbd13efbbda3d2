/*
 * Pairs each database type with the JDBC driver class name that SQL loads before connecting.
 */
package gmail.Sobky.ProfileStorage.Enums;

public enum SQLType {

    MySQL("com.mysql.jdbc.Driver"),
    SQLite("org.sqlite.JDBC");

    private String driver;

    SQLType(String driver) {
        this.driver = driver;
    }

    public String getDriver() {
        return driver;
    }
}
