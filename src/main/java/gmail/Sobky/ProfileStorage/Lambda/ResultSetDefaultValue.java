/*
 * Supplies the fallback value returned when a query yields no row.
 */
package gmail.Sobky.ProfileStorage.Lambda;

/**
 * Lambda class.
 */
public interface ResultSetDefaultValue<T> {

    T get();

}
