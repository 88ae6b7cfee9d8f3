/*
 * Integer codes 1 to 3 selecting Italian, foreign or all songs.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypeSongEnum
{

        ITALIAN(1),
        FOREIGN(2),
        ALL(3);
        private final int value;

        TypeSongEnum(final int newValue) {
        value = newValue;
}

public int getValue() { return value; }

}
