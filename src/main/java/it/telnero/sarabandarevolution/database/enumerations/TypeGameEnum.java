/*
 * Integer codes 1 to 3 for the classic, survival and challenge game types.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypeGameEnum
{

        CLASSIC(1),
        SURVIVAL(2),
        CHALLENGE(3);
        private final int value;

        TypeGameEnum(final int newValue) {
        value = newValue;
}

public int getValue() { return value; }

}
