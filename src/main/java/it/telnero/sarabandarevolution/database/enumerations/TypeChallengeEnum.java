/*
 * Integer codes 1 to 4 for challenge states (new, accepted, finished and refused), each read
 * through getValue.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypeChallengeEnum
{

        NEW_CHALLENGE(1),
        CHALLENGE_ACCEPT(2),
        CHALLENGE_FINISHED(3),
        CHALLENGE_REFUSED(4);
        private final int value;

        TypeChallengeEnum(final int newValue) {
        value = newValue;
}

public int getValue() { return value; }

}
