/*
 * Integer codes 1 to 3 for what a player guesses (title, author or year), plus a lookup from a
 * code to its key string.
 */
package it.telnero.sarabandarevolution.database.enumerations;

public enum TypeGuessEnum
{

        TITLE(1),
        AUTHOR(2),
        YEAR(3);
        private final int value;

        TypeGuessEnum(final int newValue) {
        value = newValue;
        }

        /**
         * Any unknown code falls back to "title".
         */
        public static String getGuessKey(final int guessType) {
            if (guessType == TITLE.getValue())
                return "title";
            if (guessType == AUTHOR.getValue())
                return "artist";
            if (guessType == YEAR.getValue())
                return "year";
            return "title";
        }

public int getValue() { return value; }

}
