/*
 * Turns stored numeric codes into localized labels via Context.getString, returning an empty
 * string for any code without a case.
 */
package it.telnero.sarabandarevolution.utilities;

import android.content.Context;

import it.telnero.sarabandarevolution.app.R;

/**
 * Utility class to get translated string representations
 * of enumerated values.
 */
public class LabelUtils {

    /**
     * Cases 1 to 4 match the TypeDifficultEnum values, so getDifficultyLabel(ctx,
     * TypeDifficultEnum.HARD.getValue()) yields the hard label.
     */
    public static String getDifficultyLabel(final Context ctx, final int difficulty) {
        switch (difficulty) {
            case 1:
                return ctx.getString(R.string.difficulty_easy);
            case 2:
                return ctx.getString(R.string.difficulty_medium);
            case 3:
                return ctx.getString(R.string.difficulty_hard);
            case 4:
                return ctx.getString(R.string.difficulty_very_hard);
            default:
                return "";
        }
    }

    /**
     * Only codes 1 and 2 have labels; code 2, TypeGameEnum.SURVIVAL, uses the endurance string,
     * and challenge (3) yields an empty string.
     */
    public static String getGameTypeLabel(final Context ctx, final int type) {
        switch (type) {
            case 1:
                return ctx.getString(R.string.type_game_classic);
            case 2:
                return ctx.getString(R.string.type_game_endurance);
            default:
                return "";
        }
    }

    /**
     * Cases 1 to 3 match TypeSongEnum: Italian, foreign and all.
     */
    public static String getSongTypeLabel(final Context ctx, final int type) {
        switch (type) {
            case 1:
                return ctx.getString(R.string.type_song_italian);
            case 2:
                return ctx.getString(R.string.type_song_foreign);
            case 3:
                return ctx.getString(R.string.type_song_all);
            default:
                return "";
        }
    }
}
