/*
 * Integer codes 1 to 4 for difficulty, easy through very hard, each read through getValue.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypeDifficultEnum
{

        EASY(1),
        MEDIUM(2),
        HARD(3),
        VERY_HARD(4);
        private final int value;

        TypeDifficultEnum(final int newValue) {
        value = newValue;
}

public int getValue() { return value; }

}
