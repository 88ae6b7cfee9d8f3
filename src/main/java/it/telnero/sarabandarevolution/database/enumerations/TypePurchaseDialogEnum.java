/*
 * Codes 1 and 2 choosing a purchase dialog: daily challenges finished or premium difficulty level.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypePurchaseDialogEnum
{

        DAILY_CHALLENGES_FINISHED(1),
        DIFFICULT_LEVEL_PREMIUM(2);
        private final int value;

        TypePurchaseDialogEnum(final int newValue) {
        value = newValue;
}

public int getValue() { return value; }

}
