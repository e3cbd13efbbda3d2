/*
 * Enumerates two constants, NICK and UUID, with no further behaviour attached.
 */
package gmail.Sobky.ProfileStorage.Enums;

public enum ProfileFormat {
    NICK, UUID
}
