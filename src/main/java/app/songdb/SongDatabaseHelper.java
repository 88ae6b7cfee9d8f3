/*
 * Keeps the game's SQLite database, built on SQLiteOpenHelper: a song catalogue, song and game
 * type tables, one row per finished game, and head-to-head matches. onCreate builds the five
 * tables, writes the fixed type rows and then runs insertSongs once for each schema version from 1
 * to DATABASE_VERSION. onUpgrade runs only the song blocks newer than the installed version, so
 * fresh and upgraded installs get the same rows in the same order. Reads draw or count songs and
 * fetch records or matches, while writes store game results and keep each match's scores and
 * winner flag in step. Apart from onCreate and onUpgrade, which are handed the database, public
 * methods get it through getReadableDatabase and build their SQL text with MessageFormat.
 */
package app.songdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.BookEntry;
import app.model.GameStats;
import app.model.RecordEntry;

import it.telnero.sarabandarevolution.database.enumerations.TypeDifficultEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeGameEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeGuessEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeSongEnum;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One helper per Context. SQLiteOpenHelper opens the file lazily on the first getReadableDatabase
 * call, and that is when onCreate or onUpgrade runs. The constructor therefore writes nothing, and
 * seeding cost is paid by whichever method first touches the database.
 */
public class SongDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file the helper opens. A different name opens a different file, which
     * onCreate then builds and seeds from scratch, leaving the old file's records and matches
     * behind.
     */
    private static final String DATABASE_NAME = "songs.db";
    /**
     * Passed to SQLiteOpenHelper as the schema version and also used as the upper bound of the
     * insertSongs loops in onCreate and onUpgrade. To add songs, raise this by one and add a
     * matching "version == N" block in insertSongs. A block numbered above this value never runs,
     * and installed copies only receive a new block through onUpgrade when this number grows.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * Song catalogue table. insertSong writes its rows, and getAllSongs, getRandomSongs and
     * countSongs read them.
     */
    private static final String SONGS_TABLE_NAME = "songs_tb";
    /**
     * Declared INTEGER PRIMARY KEY AUTOINCREMENT, so ids follow insertion order: block 1 rows get
     * the lowest ids and each later block continues after them. getRandomSongs' excludeIds list
     * refers to songs by this value.
     */
    private static final String SONGS_COLUMN_ID = "id_song";
    private static final String SONGS_COLUMN_TITLE = "title";
    private static final String SONGS_COLUMN_ARTIST = "artist";
    /**
     * Year column. countSongs filters on it by bucket, and getRandomSongs keeps only 2000 and
     * later on EASY.
     */
    private static final String SONGS_COLUMN_RELEASE_YEAR = "year";
    /**
     * Same column name as TYPESONGS_COLUMN_ID and RECORDS_COLUMN_ID_TYPESONG. onCreate declares it
     * in the songs table as a foreign key to the type songs table.
     */
    private static final String SONGS_COLUMN_ID_TYPESONG = "id_typeSong";
    /**
     * Stored as TEXT NOT NULL and copied into BookEntry.setFile. The version 5 block finds the row
     * it corrects by this value, so it works as the lookup key for later fixes.
     */
    private static final String SONGS_COLUMN_FILE = "file";
    /**
     * Stored per song as INTEGER NOT NULL and copied unchanged into BookEntry.setSeek. This class
     * never reads it for any purpose of its own.
     */
    private static final String SONGS_COLUMN_SEEK = "seek";

    /**
     * Lookup table of song types. insertTypeSongs fills it with explicit ids taken from
     * TypeSongEnum values.
     */
    private static final String TYPESONGS_TABLE_NAME = "typeSongs_tb";
    private static final String TYPESONGS_COLUMN_ID = "id_typeSong";
    private static final String TYPESONGS_COLUMN_TYPE = "type";

    /**
     * Lookup table of game types. insertTypeGames fills it with explicit ids taken from
     * TypeGameEnum values.
     */
    private static final String TYPEGAMES_TABLE_NAME = "typeGames_tb";
    private static final String TYPEGAMES_COLUMN_ID = "id_typeGame";
    private static final String TYPEGAMES_COLUMN_TYPE = "type";

    /**
     * One row per finished game. insertRecord and insertGameStats write it, and getTopRecords and
     * getTopRecordPoints rank and read it.
     */
    private static final String RECORDS_TABLE_NAME = "records_tb";
    private static final String RECORDS_COLUMN_ID = "id_record";
    private static final String RECORDS_COLUMN_ID_TYPEGAME = "id_typeGame";
    private static final String RECORDS_COLUMN_ID_TYPESONG = "id_typeSong";
    /**
     * Count of songs guessed in one game. It comes from insertRecord's songsGuesseds argument or
     * from GameStats.getSongsGuessed.
     */
    private static final String RECORDS_COLUMN_SONGS_GUESSED = "songs_guesseds";
    private static final String RECORDS_COLUMN_DIFFICULTY_LEVEL = "difficulty_level";
    private static final String RECORDS_COLUMN_POINTS = "points";
    /**
     * Defaults to CURRENT_DATE when insertRecord leaves it out. insertGameStats sets it explicitly
     * from GameStats.getDate instead.
     */
    private static final String RECORDS_COLUMN_DATE_RECORD = "date_record";
    /**
     * Starts at 0 by default and becomes 1 through markRecordExported. saveRecords inserts nothing
     * while any row holds 1 here.
     */
    private static final String RECORDS_COLUMN_EXPORTED = "exported";

    /**
     * Match table. It has no primary key: id_match is only NOT NULL, so keeping one row per id
     * depends on saveMatches looking the id up before it inserts.
     */
    private static final String MATCHES_TABLE_NAME = "matches_tb";
    private static final String MATCHES_COLUMN_ID = "id_match";
    /**
     * This column and the two below it are TEXT NOT NULL. insertMatch and saveMatches must
     * therefore pass non-null values, or SQLiteDatabase.insert fails and returns -1 with no row
     * written.
     */
    private static final String MATCHES_COLUMN_ID_FACEBOOK_MATCHING = "id_facebook_matching";
    private static final String MATCHES_COLUMN_USERNAME_MATCHING = "username_matching";
    private static final String MATCHES_COLUMN_ID_GOOGLE_MATCHING = "id_google_matching";
    /**
     * Nullable score column. The value -1 marks a score not yet known: updateMatchPoints turns
     * winner back to NULL on it, and removeEmptyMatches deletes rows where both scores hold it.
     */
    private static final String MATCHES_COLUMN_POINTS = "points";
    /**
     * Opponent-side score, with the same -1 convention as the points column. updateMatchUserPoints
     * writes it and recomputes winner at the same time.
     */
    private static final String MATCHES_COLUMN_USER_MATCHING_POINTS = "user_matching_points";
    private static final String MATCHES_COLUMN_DIFFICULTY_LEVEL = "difficulty_level";
    /**
     * DATETIME that defaults to CURRENT_TIMESTAMP. countMatchesToday compares its date part, and
     * getMatches sorts on it, newest first.
     */
    private static final String MATCHES_COLUMN_DATE_MATCH = "date_match";
    /**
     * Nullable flag that stays NULL until set. refuseMatch writes 1, and saveMatches writes it
     * only when the incoming value is positive.
     */
    private static final String MATCHES_COLUMN_REFUSED = "refused";
    /**
     * Holds 1, 0 or NULL. countWinnings counts the 1s, countLosings counts the 0s, and a NULL row
     * counts in neither.
     */
    private static final String MATCHES_COLUMN_WINNER = "winner";

    /**
     * A null CursorFactory makes rawQuery return the default SQLite cursor. The version argument
     * ties this helper to DATABASE_VERSION, which onUpgrade relies on.
     */
    public SongDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Writes one catalogue row without an id, so AUTOINCREMENT assigns the next one. All six
     * values go into NOT NULL columns. A null title, artist or file makes insert fail and return
     * -1, and that result is ignored here, so the song would simply be missing.
     */
    private void insertSong(SQLiteDatabase db, String title, String artist, int year, int idTypeSong, String file, int seek) {
        ContentValues songsContentValues = new ContentValues();
        songsContentValues.put(SONGS_COLUMN_TITLE, title);
        songsContentValues.put(SONGS_COLUMN_ARTIST, artist);
        songsContentValues.put(SONGS_COLUMN_RELEASE_YEAR, year);
        songsContentValues.put(SONGS_COLUMN_ID_TYPESONG, idTypeSong);
        songsContentValues.put(SONGS_COLUMN_FILE, file);
        songsContentValues.put(SONGS_COLUMN_SEEK, seek);
        db.insert(SONGS_TABLE_NAME, null, songsContentValues);
    }

    /**
     * Holds the catalogue as one block per schema version, and each call runs at most one block
     * because every if tests the same value. Moving a row between blocks breaks installed copies.
     * Moved later, for example from 3 to 7, a copy already at version 5 gets it a second time.
     * Moved earlier, for example from 7 to 3, that copy never gets it. A version outside 1 to 7
     * inserts nothing.
     */
    private void insertSongs(SQLiteDatabase db, int version) {
        if (version == 1) {
            // Each row's type id comes from whichever of the two locals is passed. Rows of both
            // kinds are mixed in this block, so the argument decides the type, not the row's
            // position.
            TypeSongEnum typeSongEnum = TypeSongEnum.FOREIGN;
            // Worked example: this row, year 2013 with the FOREIGN value, is counted by countSongs
            // with releaseYear 2000 and with 2010, but not with 1990. It also passes
            // getRandomSongs' EASY floor of year >= 2000.
            insertSong(db, "Pompeii", "Bastille", 2013, typeSongEnum.getValue(), "bastille_pompeii", 0);
            insertSong(db, "Girl On Fire", "Alicia Keys", 2012, typeSongEnum.getValue(), "aliciakeys_girlonfire", 5);
            insertSong(db, "Single Ladies", "Beyonce", 2008, typeSongEnum.getValue(), "beyonce_singleladies", 3);
            // Year 1996 lands in countSongs' 1990 bucket, which requires 1990 <= year < 2000. It
            // is left out of EASY draws in getRandomSongs, whose floor keeps only year >= 2000.
            insertSong(db, "Around The World", "Daft Punk", 1996, typeSongEnum.getValue(), "daftpunk_aroundtheworld", 0);
            insertSong(db, "Happy", "Pharrell Williams", 2013, typeSongEnum.getValue(), "pharrellwilliams_happy", 2);
            insertSong(db, "Thunderstruck", "AC/DC", 1990, typeSongEnum.getValue(), "acdc_thunderstruck", 1);
            insertSong(db, "All That She Wants", "Ace of Base", 1993, typeSongEnum.getValue(), "aceofbase_allthatshewants", 9);
            insertSong(db, "Iris", "Goo Goo Dools", 1998, typeSongEnum.getValue(), "googoodolls_iris", 11);
            // The ITALIAN local is declared only here, so the eight rows above can use nothing but
            // the FOREIGN value.
            TypeSongEnum typeSongEnum2 = TypeSongEnum.ITALIAN;
            // Year 1968 is counted by countSongs with releaseYear 1, the bucket that takes every
            // year up to 1979.
            insertSong(db, "Scende la pioggia", "Gianni Morandi", 1968, typeSongEnum2.getValue(), "giannimorandi_scendelapioggia", 6);
            // Goes back to the FOREIGN local right after an ITALIAN row. Both locals stay in scope
            // to the end of the block, so rows can switch freely.
            insertSong(db, "Born to be alive", "Patrick Hernandez", 1978, typeSongEnum.getValue(), "patrickhernandez_borntobealive", 2);
            insertSong(db, "Vattene Amore", "Amedeo Minghi & Mietta", 1989, typeSongEnum2.getValue(), "minghimietta_vatteneamore", 5);
            insertSong(db, "Vivo per Lei", "Andrea Bocelli", 1995, typeSongEnum2.getValue(), "andreabocelli_vivoperlei", 10);
            insertSong(db, "Azzurro", "Adriano Celentano", 1968, typeSongEnum2.getValue(), "adrianocelentano_azzurro", 10);
            insertSong(db, "Another Brick in the Wall", "Pink Floyd", 1979, typeSongEnum.getValue(), "pinkfloyd_anotherbrickinthewall", 13);
            insertSong(db, "Torn", "Natalie Imbruglia", 1997, typeSongEnum.getValue(), "natalieimbruglia_torn", 13);
            insertSong(db, "Starman", "David Bowie", 1973, typeSongEnum.getValue(), "davidbowie_starman", 21);
            insertSong(db, "Il ragazzo della via Gluck", "Adriano Celentano", 1966, typeSongEnum2.getValue(), "adrianocelentano_ilragazzodellaviagluck", 8);
            insertSong(db, "Rehab", "Amy Winehouse", 2006, typeSongEnum.getValue(), "amywinehouse_rehab", 4);
            insertSong(db, "Daisy", "Daniele Groff", 1998, typeSongEnum2.getValue(), "danielegroff_daisy", 33);
            insertSong(db, "La canzone del capitano", "Dj Francesco", 2003, typeSongEnum2.getValue(), "djfrancesco_lacanzonedelcapitano", 7);
            insertSong(db, "Splendido splendente", "Donatella Rettore", 1979, typeSongEnum2.getValue(), "donatellarettore_splendidosplendente", 10);
            insertSong(db, "Sunday bloody sunday", "U2", 1983, typeSongEnum.getValue(), "u2_sundaybloodysunday", 21);
            insertSong(db, "Dancing Queen", "Abba", 1976, typeSongEnum.getValue(), "abba_dancingqueen", 6);
            insertSong(db, "L'emozione non ha voce", "Adriano Celentano", 1999, typeSongEnum2.getValue(), "adrianocelentano_lemozionenonhavoce", 15);
            insertSong(db, "Grazie Roma", "Antonello Venditti", 1983, typeSongEnum2.getValue(), "antonellovenditti_grazieroma", 1);
            insertSong(db, "Salirò", "Daniele Silvestri", 2002, typeSongEnum2.getValue(), "danielesilvestri_saliro", 16);
            insertSong(db, "Mamma mia", "Abba", 1975, typeSongEnum.getValue(), "abba_mammamia", 1);
            insertSong(db, "Waterloo", "Abba", 1974, typeSongEnum.getValue(), "abba_waterloo", 8);
            insertSong(db, "The summer is crazy", "Alexia", 1996, typeSongEnum2.getValue(), "alexia_thesummeriscrazy", 37);
            insertSong(db, "Per Elisa", "Alice", 1981, typeSongEnum2.getValue(), "alice_perelisa", 16);
            insertSong(db, "Nel blu dipinto di blu", "Domenico Modugno", 1958, typeSongEnum2.getValue(), "domenicomodugno_nelbludipintodiblu", 23);
            // Year 1980 is the lower edge of the 1980 bucket. That bucket uses year >= 1980, so
            // this row is counted there and not with releaseYear 1.
            insertSong(db, "Kobra", "Donatella Rettore", 1980, typeSongEnum2.getValue(), "donatellarettore_kobra", 9);
            insertSong(db, "Sweetest thing", "U2", 1987, typeSongEnum.getValue(), "u2_sweetestthing", 21);
            insertSong(db, "With or without you", "U2", 1987, typeSongEnum.getValue(), "u2_withorwithoutyou", 30);
            insertSong(db, "Timber", "Pitbull feat. Kesha", 2013, typeSongEnum.getValue(), "pitbullfeatkesha_timber", 1);
            insertSong(db, "Unconditionally", "Katy Perry", 2013, typeSongEnum.getValue(), "katyperry_unconditionally", 0);
            insertSong(db, "Royals", "Lorde", 2013, typeSongEnum.getValue(), "lorde_royals", 7);
            insertSong(db, "Burn", "Ellie Goulding", 2013, typeSongEnum.getValue(), "elliegoulding_burn", 5);
            insertSong(db, "Wrecking Ball", "Miley Cyrus", 2013, typeSongEnum.getValue(), "mileycyrus_wreckingball", 10);
            insertSong(db, "Set fire to the rain", "Adele", 2011, typeSongEnum.getValue(), "adele_setfiretotherain", 12);
            insertSong(db, "Love me again", "John Newman", 2013, typeSongEnum.getValue(), "johnnewman_lovemeagain", 40);
            insertSong(db, "Payphone", "Maroon 5 feat. Wiz Khalifa", 2012, typeSongEnum.getValue(), "maroon5featwizkhalifa_payphone", 5);
            insertSong(db, "Imagine", "John Lennon", 1971, typeSongEnum.getValue(), "johnlennon_imagine", 17);
            insertSong(db, "Just give me a reason", "Pink feat. Nate Ruess", 2013, typeSongEnum.getValue(), "pinkfeatnateruess_justgivemeareason", 34);
            insertSong(db, "Blurred Lines", "Robin Thicke feat. Ti and Pharrell", 2013, typeSongEnum.getValue(), "robinthickefeattiandpharrell_blurredlines", 20);
            insertSong(db, "Titanium", "David Guetta feat. Sia", 2012, typeSongEnum.getValue(), "davidguettafeatsia_titanium", 31);
            insertSong(db, "Safe and Sound", "Capital Cities", 2011, typeSongEnum.getValue(), "capitalcities_safeandsound", 3);
            // The largest seek in the version 1 block. Nothing checks the range, so any int fits
            // the INTEGER NOT NULL column and is handed back unchanged.
            insertSong(db, "Skyfall", "Adele", 2012, typeSongEnum.getValue(), "adele_skyfall", 89);
            insertSong(db, "Paradise", "Coldplay", 2011, typeSongEnum.getValue(), "coldplay_paradise", 45);
            insertSong(db, "Wake Me Up", "Avicii", 2013, typeSongEnum.getValue(), "avicii_wakemeup", 12);
            insertSong(db, "Ironic", "Alanis Morissette", 1995, typeSongEnum.getValue(), "alanismorissette_ironic", 41);
            insertSong(db, "Billie Jean", "Michael Jackson", 1983, typeSongEnum.getValue(), "michaeljackson_billiejean", 29);
            insertSong(db, "What the Hell", "Avril Lavigne", 2011, typeSongEnum.getValue(), "avrillavigne_whatthehell", 46);
            insertSong(db, "Moves like Jagger", "Maroon 5 feat. Christina Aguilera", 2011, typeSongEnum.getValue(), "maroon5featchristinaaguilera_moveslikejagger", 0);
            insertSong(db, "Pink", "Aerosmith", 1997, typeSongEnum.getValue(), "aerosmith_pink", 51);
            insertSong(db, "Confusa e Felice", "Carmen Consoli", 1997, typeSongEnum2.getValue(), "carmenconsoli_confusaefelice", 48);
            insertSong(db, "Frozen", "Madonna", 1998, typeSongEnum.getValue(), "madonna_frozen", 36);
            insertSong(db, "Solo una volta o tutta la vita", "Alex Britti", 1998, typeSongEnum2.getValue(), "alexbritti_solounavoltaotuttalavita", 30);
            insertSong(db, "Love is a losing game", "Amy Winehouse", 2007, typeSongEnum.getValue(), "amywinehouse_loveisalosinggame", 11);
            insertSong(db, "Ohy Maria", "Articolo 31", 1994, typeSongEnum2.getValue(), "articolo31_ohymaria", 4);
            insertSong(db, "Lamerica", "Daniele Groff", 1998, typeSongEnum2.getValue(), "danielegroff_lamerica", 41);
            insertSong(db, "Piccola e Fragile", "Drupi", 1974, typeSongEnum2.getValue(), "drupi_piccolaefragile", 44);
            insertSong(db, "Nessuno mi può giudicare", "Caterina Caselli", 1966, typeSongEnum2.getValue(), "caterinacaselli_nessunomipuogiudicare", 29);
            insertSong(db, "La vasca", "Alex Britti", 2000, typeSongEnum2.getValue(), "alexbritti_lavasca", 33);
            // Year 1979 is the upper edge of bucket 1. The test is year <= 1979, so the row is
            // counted there, while a 1980 row would move to the next bucket.
            insertSong(db, "Highway to Hell", "AC/DC", 1979, typeSongEnum.getValue(), "acdc_highwaytohell", 55);
            insertSong(db, "Grenade", "Bruno Mars", 2010, typeSongEnum.getValue(), "brunomars_grenade", 34);
            insertSong(db, "Crazy", "Aerosmith", 1993, typeSongEnum.getValue(), "aerosmith_crazy", 39);
            insertSong(db, "Shout", "Tears For Fears", 1985, typeSongEnum.getValue(), "tearsforfears_shout", 11);
            insertSong(db, "It's not unusual", "Tom Jones", 1965, typeSongEnum.getValue(), "tomjones_itsnotunusual", 15);
            insertSong(db, "Daysleeper", "Rem", 1998, typeSongEnum.getValue(), "rem_daysleeper", 13);
            insertSong(db, "Sick and Tired", "Anastacia", 2004, typeSongEnum.getValue(), "anastacia_sickandtired", 24);
            insertSong(db, "Everybody wants to rule the world", "Tears For Fears", 1984, typeSongEnum.getValue(), "tearsforfears_everybodywantstoruletheworld", 30);
            insertSong(db, "Due respiri", "Chiara", 2012, typeSongEnum2.getValue(), "chiara_duerespiri", 15);
            insertSong(db, "Acida", "Prozac +", 1998, typeSongEnum2.getValue(), "prozacpiu_acida", 0);
            insertSong(db, "Albachiara", "Vasco Rossi", 1979, typeSongEnum2.getValue(), "vascorossi_albachiara", 19);
            insertSong(db, "Giudizi universali", "Samuele Bersani", 1997, typeSongEnum2.getValue(), "samuelebersani_giudiziuniversali", 12);
            // A 2014 row shows that the 2000 and 2010 buckets overlap: both use an open >= test,
            // so this song is counted by each of them.
            insertSong(db, "Controvento", "Arisa", 2014, typeSongEnum2.getValue(), "arisa_controvento", 18);
            insertSong(db, "Arriverà", "Emma Marrone feat. Modà", 2011, typeSongEnum2.getValue(), "emmamarronefeatmoda_arrivera", 13);
            insertSong(db, "Sally", "Vasco Rossi", 1996, typeSongEnum2.getValue(), "vascorossi_sally", 21);
            insertSong(db, "La descrizione di un attimo", "Tiromancino", 2000, typeSongEnum2.getValue(), "tiromancino_ladescrizionediunattimo", 21);
            insertSong(db, "Spaccacuore", "Samuele Bersani", 1994, typeSongEnum2.getValue(), "samuelebersani_spaccacuore", 16);
            insertSong(db, "Donne", "Zucchero", 1985, typeSongEnum2.getValue(), "zucchero_donne", 15);
            insertSong(db, "Tre Parole", "Valeria Rossi", 2000, typeSongEnum2.getValue(), "valeriarossi_treparole", 19);
            insertSong(db, "Cercavo Amore", "Emma Marrone", 2013, typeSongEnum2.getValue(), "emmamarrone_cercavoamore", 17);
            insertSong(db, "Boyband", "Velvet", 2001, typeSongEnum2.getValue(), "velvet_boyband", 1);
            insertSong(db, "Estranei a partire da ieri", "Alessandra Amoroso", 2009, typeSongEnum2.getValue(), "alessandraamoroso_estraneiapartiredaieri", 19);
            insertSong(db, "Non è per sempre", "Afterhours", 1999, typeSongEnum2.getValue(), "afterhours_nonepersempre", 4);
            insertSong(db, "Bandiera Bianca", "Franco Battiato", 1981, typeSongEnum2.getValue(), "francobattiato_bandierabianca", 20);
            insertSong(db, "Gloria", "Umberto Tozzi", 1979, typeSongEnum2.getValue(), "umbertotozzi_gloria", 3);
            insertSong(db, "La forza mia", "marco Carta", 2009, typeSongEnum2.getValue(), "marcocarta_laforzamia", 69);
            insertSong(db, "A casa di Luca", "Silvia Salemi", 1997, typeSongEnum2.getValue(), "silviasalemi_acasadiluca", 41);
            insertSong(db, "Diamante", "Zucchero", 1989, typeSongEnum2.getValue(), "zucchero_diamante", 36);
            insertSong(db, "Battito Animale", "Raf", 1993, typeSongEnum2.getValue(), "raf_battitoanimale", 22);
            insertSong(db, "Tutti i miei sbagli", "Subsonica", 2000, typeSongEnum2.getValue(), "subsonica_tuttiimieisbagli", 9);
            insertSong(db, "Non l'hai mica capito", "Vasco Rossi", 1980, typeSongEnum2.getValue(), "vascorossi_nonlhaimicacapito", 14);
            insertSong(db, "Xdono", "Tiziano Ferro", 2001, typeSongEnum2.getValue(), "tizianoferro_xdono", 22);
            insertSong(db, "Triangolo", "Renato Zero", 1978, typeSongEnum2.getValue(), "renatozero_triangolo", 9);
            insertSong(db, "Cosa resterà degli anni 80", "Raf", 1978, typeSongEnum2.getValue(), "raf_cosaresteradeglianniottanta", 23);
            insertSong(db, "Una splendida giornata", "Vasco Rossi", 1982, typeSongEnum2.getValue(), "vascorossi_unasplendidagiornata", 14);
            insertSong(db, "Vita spericolata", "Vasco Rossi", 1983, typeSongEnum2.getValue(), "vascorossi_vitaspericolata", 21);
            insertSong(db, "Questo piccolo grande amore", "Claudio Baglioni", 1972, typeSongEnum2.getValue(), "claudiobaglioni_questopiccolograndeamore", 35);
            insertSong(db, "Cervo a primavera", "Riccardo Cocciante", 1980, typeSongEnum2.getValue(), "riccardococciante_cervoaprimavera", 22);
            insertSong(db, "Hey Brother", "Avicii", 2013, typeSongEnum.getValue(), "avicii_heybrother", 7);
            insertSong(db, "Somebody that I used to know", "Gotye feat. Kimbra", 2011, typeSongEnum.getValue(), "gotyefeatkimbra_somebodythatiusedtoknow", 22);
            insertSong(db, "Seven Nation Army", "White Stripes", 2003, typeSongEnum.getValue(), "whitestripes_sevennationarmy", 8);
            insertSong(db, "Fireworks", "Katy Perry", 2010, typeSongEnum.getValue(), "katyperry_fireworks", 42);
            insertSong(db, "Roar", "Katy Perry", 2013, typeSongEnum.getValue(), "katyperry_roar", 10);
            insertSong(db, "She will be loved", "Maroon 5", 2002, typeSongEnum.getValue(), "maroon5_shewillbeloved", 11);
            insertSong(db, "Hotel California", "Eagles", 1976, typeSongEnum.getValue(), "eagles_hotelcalifornia", 54);
            insertSong(db, "The Final Countdown", "Europe", 1986, typeSongEnum.getValue(), "europe_thefinalcountdown", 12);
            insertSong(db, "Get Lucky", "Daft Punk feat. Pharrell Williams", 2013, typeSongEnum.getValue(), "daftpunkfeatpharrellwilliams_getlucky", 16);
            insertSong(db, "Mad World", "Gary Jules", 2003, typeSongEnum.getValue(), "garyjules_madworld", 0);
            insertSong(db, "La Cura", "Franco Battiato", 1996, typeSongEnum2.getValue(), "francobattiato_lacura", 29);
            insertSong(db, "Gangnam Style", "Psy", 2012, typeSongEnum.getValue(), "psy_gangnamstyle", 38);
            insertSong(db, "Hey Jude", "Beatles", 1968, typeSongEnum.getValue(), "beatles_heyjude", 28);
            insertSong(db, "Every breath you take", "Police", 1983, typeSongEnum.getValue(), "police_everybreathyoutake", 18);
            insertSong(db, "My immortal", "Evanescence", 2000, typeSongEnum.getValue(), "evanescence_myimmortal", 20);
            insertSong(db, "Sweet Child of Mine", "Guns'n Roses", 1987, typeSongEnum.getValue(), "gunsnroses_sweetchildofmine", 16);
            // Year 2000 is in the 2000 bucket and passes the EASY floor, both of which use >=
            // 2000. It is outside the 1990 bucket, which needs year < 2000.
            insertSong(db, "In the End", "Linkin Park", 2000, typeSongEnum.getValue(), "linkinpark_intheend", 2);
            insertSong(db, "Balla", "Umberto Balsamo", 1979, typeSongEnum2.getValue(), "umbertobalsamo_balla", 9);
            insertSong(db, "Rolling in the Deep", "Adele", 2010, typeSongEnum.getValue(), "adele_rollinginthedeep", 25);
            insertSong(db, "4 marzo 1943", "Lucio Dalla", 1971, typeSongEnum2.getValue(), "luciodalla_4marzo1943", 3);
            insertSong(db, "10 ragazze", "Lucio Battisti", 1969, typeSongEnum2.getValue(), "luciobattisti_10ragazze", 3);
            insertSong(db, "Balliamo sul mondo", "Ligabue", 1990, typeSongEnum2.getValue(), "ligabue_balliamosulmondo", 26);
            insertSong(db, "Come mai", "883", 1993, typeSongEnum2.getValue(), "ottoottotre_comemai", 3);
            insertSong(db, "La dura legge del gol", "883", 1998, typeSongEnum2.getValue(), "ottoottotre_laduraleggedelgol", 19);
            insertSong(db, "Vivo morto o x", "Ligabue", 1995, typeSongEnum2.getValue(), "ligabue_vivomortoox", 41);
            insertSong(db, "Regina di cuori", "Litfiba", 1997, typeSongEnum2.getValue(), "litfiba_reginadicuori", 11);
            insertSong(db, "Eri bellissima", "Ligabue", 2002, typeSongEnum2.getValue(), "ligabue_eribellissima", 12);
            insertSong(db, "Hanno ucciso l'uomo ragno", "883", 1992, typeSongEnum2.getValue(), "ottoottotre_hannouccisoluomoragno", 18);
            insertSong(db, "L'anno che verrà", "Lucio Dalla", 1979, typeSongEnum2.getValue(), "luciodalla_lannocheverra", 18);
            insertSong(db, "Piazza grande", "Lucio Dalla", 1979, typeSongEnum2.getValue(), "luciodalla_piazzagrande", 20);
            insertSong(db, "Teorema", "Marco Ferradini", 1981, typeSongEnum2.getValue(), "marcoferradini_teorema", 20);
            insertSong(db, "Vacanze romane", "Matia Bazar", 1983, typeSongEnum2.getValue(), "matiabazar_vacanzeromane", 2);
            insertSong(db, "Caruso", "Lucio Dalla", 1986, typeSongEnum2.getValue(), "luciodalla_caruso", 26);
            insertSong(db, "Certe notti", "Ligabue", 1995, typeSongEnum2.getValue(), "ligabue_certenotti", 11);
            insertSong(db, "Ci vuole un fisico bestiale", "Luca Carboni", 1992, typeSongEnum2.getValue(), "lucacarboni_civuoleunfisicobestiale", 2);
            insertSong(db, "Rimmel", "Francesco De Gregori", 1975, typeSongEnum2.getValue(), "francescodegregori_rimmel", 3);
            insertSong(db, "La donna cannone", "Francesco De Gregori", 1990, typeSongEnum2.getValue(), "francescodegregori_ladonnacannone", 3);
            insertSong(db, "50 special", "Lunapop", 1999, typeSongEnum2.getValue(), "lunapop_50special", 26);
            insertSong(db, "La canzone del sole", "Lucio Battisti", 1971, typeSongEnum2.getValue(), "luciobattisti_lacanzonedelsole", 12);
            insertSong(db, "Cinque giorni", "Michele Zarrillo", 1997, typeSongEnum2.getValue(), "michelezarrillo_cinquegiorni", 18);
            insertSong(db, "Attenti al lupo", "Lucio Dalla", 1990, typeSongEnum2.getValue(), "luciodalla_attentiallupo", 35);
            insertSong(db, "Se telefonando", "Mina", 1966, typeSongEnum2.getValue(), "mina_setelefonando", 21);
            insertSong(db, "Un giorno migliore", "Lunapop", 1999, typeSongEnum2.getValue(), "lunapop_ungiornomigliore", 16);
            insertSong(db, "Si viaggiare", "Lucio Battisti", 1977, typeSongEnum2.getValue(), "luciobattisti_siviaggiare", 36);
            insertSong(db, "Una donna per amico", "Lucio Battisti", 1978, typeSongEnum2.getValue(), "luciobattisti_unadonnaperamico", 17);
            insertSong(db, "Domenica bestiale", "Fabio Concato", 1982, typeSongEnum2.getValue(), "fabioconcato_domenicabestiale", 16);
            insertSong(db, "Rose rosse", "Massimo Ranieri", 1969, typeSongEnum2.getValue(), "massimoranieri_roserosse", 14);
            insertSong(db, "Urlando contro il cielo", "Ligabue", 1991, typeSongEnum2.getValue(), "ligabue_urlandocontroilcielo", 4);
            insertSong(db, "Io sono Francesco", "Tricarico", 2000, typeSongEnum2.getValue(), "tricarico_iosonofrancesco", 2);
            insertSong(db, "29 settembre", "Equipe 84", 1967, typeSongEnum2.getValue(), "equipe84_29settembre", 13);
            insertSong(db, "Un'avventura", "Lucio Battisti", 1969, typeSongEnum2.getValue(), "luciobattisti_unavventura", 21);
            insertSong(db, "Montagne verdi", "Marcella Bella", 1972, typeSongEnum2.getValue(), "marcellabella_montagneverdi", 16);
            insertSong(db, "Non voglio mica la luna", "Fiordaliso", 1984, typeSongEnum2.getValue(), "fiordaliso_nonvogliomicalaluna", 41);
            insertSong(db, "Nord Sud Ovest Est", "883", 1993, typeSongEnum2.getValue(), "ottoottotre_nordsudovesest", 7);
            insertSong(db, "L'elefante e la farfalla", "Michele Zarrillo", 1996, typeSongEnum2.getValue(), "michelezarrillo_lelefanteelafarfalla", 12);
            insertSong(db, "Libera nos a malo", "Ligabue", 1991, typeSongEnum2.getValue(), "ligabue_liberanosamalo", 15);
            insertSong(db, "Il bandito e il campione", "Francesco De Gregori", 1993, typeSongEnum2.getValue(), "francescodegregori_ilbanditoeilcampione", 12);
            insertSong(db, "Vamos a bailar", "Paola e Chiara", 2000, typeSongEnum2.getValue(), "paolaechiara_vamosabailar", 14);
            insertSong(db, "Veramente", "Mario Venuti", 2003, typeSongEnum2.getValue(), "mariovenuti_veramente", 9);
            insertSong(db, "Almeno tu nell'universo", "Mia Martini", 1989, typeSongEnum2.getValue(), "miamartini_almenotunelluniverso", 11);
            insertSong(db, "Bella stronza", "Marco Masini", 1997, typeSongEnum2.getValue(), "marcomasini_bellastronza", 8);
            insertSong(db, "Acqua azzurra, acqua chiara", "Lucio Battisti", 1969, typeSongEnum2.getValue(), "luciobattisti_acquaazzurraacquachiara", 4);
            insertSong(db, "T'innamorerai", "Marco Masini", 1993, typeSongEnum2.getValue(), "marcomasini_tinnamorerai", 7);
            insertSong(db, "Perdere l'amore", "Massimo Ranieri", 1988, typeSongEnum2.getValue(), "massimoranieri_perderelamore", 9);
            insertSong(db, "Vivere", "Vasco Rossi", 1993, typeSongEnum2.getValue(), "vascorossi_vivere", 34);
            insertSong(db, "Liberi liberi", "Vasco Rossi", 1988, typeSongEnum2.getValue(), "vascorossi_liberiliberi", 29);
            insertSong(db, "Acqua e sale", "Mina & Celentano", 1998, typeSongEnum2.getValue(), "minaecelentano_acquaesale", 24);
            insertSong(db, "Mare mare", "Luca Carboni", 1992, typeSongEnum2.getValue(), "lucacarboni_maremare", 3);
            insertSong(db, "Vorrei incontrarti fra cent'anni", "Ron", 1996, typeSongEnum2.getValue(), "ron_vorreiincontrartifracentanni", 13);
            insertSong(db, "Il carrozzone", "Renato Zero", 1979, typeSongEnum2.getValue(), "renatozero_ilcarrozzone", 12);
            insertSong(db, "Furia", "Mal", 1977, typeSongEnum2.getValue(), "mal_furia", 8);
            insertSong(db, "Mi manchi", "Fausto Leali", 1988, typeSongEnum2.getValue(), "faustoleali_mimanchi", 17);
            insertSong(db, "Come è profondo il mare", "Lucio Dalla", 1977, typeSongEnum2.getValue(), "luciodalla_comeeprofondoilmare", 34);
            insertSong(db, "Piccolo uomo", "Mia Martini", 1972, typeSongEnum2.getValue(), "miamartini_piccolouomo", 20);
            insertSong(db, "La leva calcistica della classe '68", "Francesco De Gregori", 1980, typeSongEnum2.getValue(), "francescodegregori_lalevacalcisticadellaclasse68", 33);
            insertSong(db, "La stagione dell'amore", "Franco Battiato", 1983, typeSongEnum2.getValue(), "francobattiato_lastagionedellamore", 20);
            insertSong(db, "La notte", "Arisa", 2012, typeSongEnum2.getValue(), "arisa_lanotte", 19);
            insertSong(db, "Eri piccola così", "fred Buscaglione", 1959, typeSongEnum2.getValue(), "fredbuscaglione_eripiccolacosi", 10);
            insertSong(db, "Je sò pazzo", "Pino Daniele", 1979, typeSongEnum2.getValue(), "pinodaniele_jesopazzo", 13);
            insertSong(db, "I migliori anni della nostra vita", "Renato Zero", 1995, typeSongEnum2.getValue(), "renatozero_imiglioriannidellanostravita", 20);
            insertSong(db, "Spaceman", "Babylon Zoo", 1996, typeSongEnum.getValue(), "babylonzoo_spaceman", 18);
            insertSong(db, "Barbie girl", "Aqua", 1997, typeSongEnum.getValue(), "aqua_barbiegirl", 11);
            insertSong(db, "Take on me", "A-ah", 1984, typeSongEnum.getValue(), "aah_takeonme", 19);
            insertSong(db, "Left outside alone", "Anastacia", 2004, typeSongEnum.getValue(), "anastacia_leftoutsidealone", 4);
            insertSong(db, "Sweet dreams", "Eurythmics", 1983, typeSongEnum.getValue(), "eurythmics_sweetdreams", 1);
            insertSong(db, "Not that kind", "Anastacia", 2000, typeSongEnum.getValue(), "anastacia_notthatkind", 4);
            insertSong(db, "Paid my dues", "Anastacia", 2001, typeSongEnum.getValue(), "anastacia_paidmydues", 22);
            insertSong(db, "Doctor Jones", "Aqua", 1997, typeSongEnum.getValue(), "aqua_doctorjones", 10);
            insertSong(db, "Everybody", "Backstreet Boys", 1997, typeSongEnum.getValue(), "backstreetboys_everybody", 3);
            insertSong(db, "Manic Monday", "Bangles", 1986, typeSongEnum.getValue(), "bangles_manicmonday", 1);
            insertSong(db, "Walk like an egyptian", "Bangles", 1985, typeSongEnum.getValue(), "bangles_walklikeanegyptian", 16);
            insertSong(db, "A hard days night", "Beatles", 1964, typeSongEnum.getValue(), "beatles_aharddaysnight", 4);
            insertSong(db, "Endless summer", "Oceana", 2012, typeSongEnum.getValue(), "oceana_endlesssummer", 10);
            insertSong(db, "Of monsters and men", "Little talks", 2011, typeSongEnum.getValue(), "littletalks_ofmonstersandmen", 1);
            insertSong(db, "Bitter sweet simphony", "Verve", 1997, typeSongEnum.getValue(), "verve_bittersweetsimphony", 3);
            // Year 1999 belongs to the 1990 bucket. Because the EASY floor is 2000, this song is
            // never drawn on EASY.
            insertSong(db, "Blue", "Eiffel 65", 1999, typeSongEnum.getValue(), "eiffel65_blue", 1);
            insertSong(db, "Bad romance", "Lady Gaga", 2009, typeSongEnum.getValue(), "ladygaga_badromance", 3);
            insertSong(db, "Bulletproof", "La Roux", 2009, typeSongEnum.getValue(), "laroux_bulletproof", 15);
            insertSong(db, "What's my age again", "Blink 182", 1999, typeSongEnum.getValue(), "blink182_whatsmyageagain", 0);
            insertSong(db, "Let it be", "Beatles", 1970, typeSongEnum.getValue(), "beatles_letitbe", 12);
            insertSong(db, "Yellow submarine", "Beatles", 1969, typeSongEnum.getValue(), "beatles_yellowsubmarine", 3);
            insertSong(db, "Yesterday", "Beatles", 1965, typeSongEnum.getValue(), "beatles_yesterday", 11);
            insertSong(db, "Beautiful liar", "Beyoncè feat. Shakira", 2006, typeSongEnum.getValue(), "beyoncefeatshakira_beautifulliar", 15);
            insertSong(db, "If I were a boy", "Beyoncè", 2008, typeSongEnum.getValue(), "beyonce_ifiwereaboy", 8);
            insertSong(db, "I gotta feeling", "Black Eyed Peas", 2009, typeSongEnum.getValue(), "blackeyedpeas_igottafeeling", 29);
            insertSong(db, "Where's the love", "Black Eyed Peas", 2003, typeSongEnum.getValue(), "blackeyedpeas_wheresthelove", 54);
            insertSong(db, "All the small things", "Blink 182", 2000, typeSongEnum.getValue(), "blink182_allthesmallthings", 0);
            insertSong(db, "Charmless man", "Blur", 1996, typeSongEnum.getValue(), "blur_charmlessman", 20);
            insertSong(db, "Song 2", "Blur", 1997, typeSongEnum.getValue(), "blur_song2", 7);
            insertSong(db, "Like a Rolling Stone", "Bob Dylan", 1965, typeSongEnum.getValue(), "bobdylan_likearollingstone", 16);
            insertSong(db, "Always", "Bon Jovi", 1994, typeSongEnum.getValue(), "bonjovi_always", 18);
            insertSong(db, "You give love a bad name", "Bon Jovi", 1986, typeSongEnum.getValue(), "bonjovi_yougiveloveabadname", 3);
            insertSong(db, "Living on a prayer", "Bon Jovi", 1986, typeSongEnum.getValue(), "bonjovi_livingonaprayer", 45);
            insertSong(db, "Baby one more time", "Britney Spears", 1999, typeSongEnum.getValue(), "britneyspears_babyonemoretime", 11);
            insertSong(db, "Oops I did it again", "Britney Spears", 2000, typeSongEnum.getValue(), "britneyspears_oopsididitagain", 20);
            insertSong(db, "Toxic", "Britney Spears", 2003, typeSongEnum.getValue(), "britneyspears_toxic", 3);
            insertSong(db, "Born in the USA", "Bruce Springsteen", 1984, typeSongEnum.getValue(), "brucespringsteen_bornintheusa", 2);
            insertSong(db, "Glory days", "Bruce Springsteen", 1984, typeSongEnum.getValue(), "brucespringsteen_glorydays", 10);
            insertSong(db, "Tubthumping", "Chumbawamba", 1997, typeSongEnum.getValue(), "chumbawamba_tubthumping", 8);
            insertSong(db, "My heart will go on", "Celine Dion", 1997, typeSongEnum.getValue(), "celinedion_myheartwillgoon", 22);
            insertSong(db, "Sexy bitch", "David Guetta feat. Akon", 2009, typeSongEnum.getValue(), "davidguettafeatakon_sexybitch", 18);
            insertSong(db, "Heaven", "Bryan Adams", 1984, typeSongEnum.getValue(), "bryanadams_heaven", 16);
            insertSong(db, "Please forgive me", "Bryan Adams", 1993, typeSongEnum.getValue(), "bryanadams_pleaseforgiveme", 14);
            insertSong(db, "Summer of 69", "Bryan Adams", 1984, typeSongEnum.getValue(), "bryanadams_summerof69", 8);
            insertSong(db, "Ordinary world", "Duran Duran", 1992, typeSongEnum.getValue(), "duranduran_ordinaryworld", 16);
            insertSong(db, "Personal Jesus", "Depeche Mode", 1989, typeSongEnum.getValue(), "depechemode_personaljesus", 8);
            insertSong(db, "Princess of China", "Coldplay feat. Rihanna", 2011, typeSongEnum.getValue(), "coldplayfeatrihanna_princessofchina", 17);
            insertSong(db, "Candy", "Robbie Williams", 2012, typeSongEnum.getValue(), "robbiewilliams_candy", 12);
            insertSong(db, "7 days", "Craig David", 2000, typeSongEnum.getValue(), "craigdavid_7days", 29);
            insertSong(db, "Changes", "David Bowie", 1972, typeSongEnum.getValue(), "davidbowie_changes", 22);
            insertSong(db, "Mrs. Robinson", "Simon & Garfunkel", 1968, typeSongEnum.getValue(), "simonandgarfunkel_mrsrobinson", 11);
            insertSong(db, "The sound of silence", "Simon & Garfunkel", 1964, typeSongEnum.getValue(), "simonandgarfunkel_thesoundofsilence", 2);
            insertSong(db, "Shocking blue", "Venus", 1969, typeSongEnum.getValue(), "venus_shockingblue", 15);
            insertSong(db, "Love is all around", "Wet wet wet", 1994, typeSongEnum.getValue(), "wetwetwet_loveisallaround", 16);
            insertSong(db, "Dance Hall Days", "Wang Chung", 1983, typeSongEnum.getValue(), "wangchung_dancehalldays", 7);
            insertSong(db, "We are the world", "USA for Africa", 1985, typeSongEnum.getValue(), "usaforafrica_wearetheworld", 30);
            insertSong(db, "Kiss me", "Sixpenche none the richer", 1999, typeSongEnum.getValue(), "sixpenchenonethericher_kissme", 21);
            insertSong(db, "There she goes", "Sixpenche none the richer", 2000, typeSongEnum.getValue(), "sixpenchenonethericher_thereshegoes", 8);
            insertSong(db, "I'll be there for you", "Rembrandts", 1995, typeSongEnum.getValue(), "rembrandts_illbethereforyou", 4);
            insertSong(db, "Boom boom boom boom", "Venga Boys", 1998, typeSongEnum.getValue(), "vengaboys_boomboomboomboom", 10);
            insertSong(db, "We are going to Ibiza", "Venga Boys", 1999, typeSongEnum.getValue(), "vengaboys_wearegoingtoibiza", 20);
            insertSong(db, "We like to party", "Venga Boys", 1998, typeSongEnum.getValue(), "vengaboys_weliketoparty", 30);
            insertSong(db, "Jump", "Van Halen", 1984, typeSongEnum.getValue(), "vanhalen_jump", 2);
            insertSong(db, "Wake me up before you go go", "Wham!", 1984, typeSongEnum.getValue(), "wham_wakemeupbeforeyougogo", 15);
            insertSong(db, "Your woman", "White town", 1997, typeSongEnum.getValue(), "whitetown_yourwoman", 0);
            insertSong(db, "Owner of a lonely heart", "Yes", 1983, typeSongEnum.getValue(), "yes_ownerofalonelyheart", 21);
            // The earliest year in this block. Bucket 1 has no lower bound, so even a year this
            // low is counted there.
            insertSong(db, "Only you", "The Platters", 1955, typeSongEnum.getValue(), "theplatters_onlyyou", 9);
            insertSong(db, "Go west", "Village People", 1979, typeSongEnum.getValue(), "villagepeople_gowest", 0);
            insertSong(db, "My Sharona", "The Knack", 1979, typeSongEnum.getValue(), "theknack_mysharona", 8);
            insertSong(db, "In the navy", "Village People", 1979, typeSongEnum.getValue(), "villagepeople_inthenavy", 22);
            insertSong(db, "Macho man", "Village People", 1978, typeSongEnum.getValue(), "villagepeople_machoman", 60);
            insertSong(db, "YMCA", "Village People", 1978, typeSongEnum.getValue(), "villagepeople_ymca", 18);
            insertSong(db, "Hello I love you", "Doors", 1968, typeSongEnum.getValue(), "doors_helloiloveyou", 9);
            insertSong(db, "Nothing compares to you", "Sinead O' Connor", 1990, typeSongEnum.getValue(), "sineadoconnor_nothingcomparestoyou", 20);
            insertSong(db, "De Do Do Do, De Da Da Da", "Police", 1980, typeSongEnum.getValue(), "police_dedodododedadada", 30);
            insertSong(db, "Message in a bottle", "Police", 1979, typeSongEnum.getValue(), "police_messageinabottle", 9);
            insertSong(db, "Roxanne", "Police", 1978, typeSongEnum.getValue(), "police_roxanne", 22);
            insertSong(db, "Baba O'Riley", "The Who", 1971, typeSongEnum.getValue(), "thewho_babaoriley", 0);
            insertSong(db, "My Generation", "The Who", 1965, typeSongEnum.getValue(), "thewho_mygeneration", 5);
            insertSong(db, "Should I stay or should I go", "The Clash", 1982, typeSongEnum.getValue(), "theclash_shouldistayorshouldigo", 4);
            insertSong(db, "Rock the Casbah", "The Clash", 1982, typeSongEnum.getValue(), "theclash_rockthecasbah", 1);
            insertSong(db, "Killing Me softly", "Fugees", 1996, typeSongEnum.getValue(), "fugees_killingmesoftly", 2);
            insertSong(db, "Tieni il tempo", "883", 1995, typeSongEnum2.getValue(), "ottoottotre_tieniiltempo", 28);
            insertSong(db, "Una zebra a pois", "Mina", 1960, typeSongEnum2.getValue(), "mina_unazebraapois", 5);
            insertSong(db, "Candy shop", "50 Cent", 2005, typeSongEnum.getValue(), "fiftycent_candyshop", 0);
            insertSong(db, "Call Me maybe", "Carly Rae Jepson", 2012, typeSongEnum.getValue(), "carlyraejepson_callmemaybe", 17);
            insertSong(db, "Living on My own", "Freddie Mercury", 1985, typeSongEnum.getValue(), "freddiemercury_livingonmyown", 10);
            insertSong(db, "Don't you want Me", "Human League", 1981, typeSongEnum.getValue(), "humanleague_dontyouwantme", 21);
            insertSong(db, "Bailamos", "Enrique Iglesias", 1999, typeSongEnum.getValue(), "enriqueiglesias_bailamos", 29);
            insertSong(db, "Be with you", "Enrique Iglesias", 2000, typeSongEnum.getValue(), "enriqueiglesias_bewithyou", 30);
            insertSong(db, "Meravigliosa (la luna)", "Francesco Renga", 2004, typeSongEnum2.getValue(), "francescorenga_meravigliosalaluna", 24);
            insertSong(db, "The lazy song", "Bruno Mars", 2010, typeSongEnum.getValue(), "brunomars_thelazysong", 49);
            insertSong(db, "Think", "Aretha Franklin", 1968, typeSongEnum.getValue(), "arethafranklin_think", 0);
            insertSong(db, "Demons", "Imagine Dragons", 2012, typeSongEnum.getValue(), "imaginedragons_demons", 0);
            insertSong(db, "Speed of sound", "Coldplay", 2005, typeSongEnum.getValue(), "coldplay_speedofsound", 0);
            insertSong(db, "Com'è straordinaria la vita", "Dolcenera", 2006, typeSongEnum2.getValue(), "dolcenera_comestraordinarialavita", 3);
            insertSong(db, "Bring Me to life", "Evanescence", 2003, typeSongEnum.getValue(), "evanescence_bringmetolife", 12);
            insertSong(db, "Senza nuvole", "Alessandra Amoroso", 2009, typeSongEnum2.getValue(), "alessandraamoroso_senzanuvole", 14);
            insertSong(db, "Vivere il mio tempo", "Litfiba", 1999, typeSongEnum2.getValue(), "litfiba_vivereilmiotempo", 28);
            insertSong(db, "Heaven out of hell", "Elisa", 2001, typeSongEnum2.getValue(), "elisa_heavenoutofhell", 24);
            insertSong(db, "Che bambola", "Fred Buscaglione", 1958, typeSongEnum2.getValue(), "fredbuscaglione_chebambola", 8);
            insertSong(db, "Domani smetto", "Articolo 31", 2002, typeSongEnum2.getValue(), "articolo31_domanismetto", 7);
            insertSong(db, "Fuoco nel fuoco", "Eros ramazzotti", 2000, typeSongEnum2.getValue(), "erosramazzotti_fuoconelfuoco", 10);
            insertSong(db, "Hollywood", "Negrita", 1999, typeSongEnum2.getValue(), "negrita_hollywood", 17);
            insertSong(db, "Solo 3 minuti", "Negramaro", 2005, typeSongEnum2.getValue(), "negramaro_solo3minuti", 28);
            insertSong(db, "Via le mani dagli occhi", "Negramaro", 2008, typeSongEnum2.getValue(), "negramaro_vialemanidagliocchi", 21);
            insertSong(db, "Una vita da mediano", "Ligabue", 1999, typeSongEnum2.getValue(), "ligabue_unavitadamediano", 17);
            insertSong(db, "I like Chopin", "Gazebo", 1983, typeSongEnum2.getValue(), "gazebo_ilikechopin", 10);
            insertSong(db, "La mia signorina", "Neffa", 2001, typeSongEnum2.getValue(), "neffa_lamiasignorina", 18);
            insertSong(db, "Bisogna metterci la faccia", "Mario Venuti", 2003, typeSongEnum2.getValue(), "mariovenuti_bisognamettercilafaccia", 19);
            insertSong(db, "L'aiuola", "Gianluca Grignani", 2002, typeSongEnum2.getValue(), "gianlucagrignani_laiuola", 17);
            insertSong(db, "Meravigliosa creatura", "Gianna Nannini", 1995, typeSongEnum2.getValue(), "giannanannini_meravigliosacreatura", 17);
            insertSong(db, "Ragazzo fortunato", "Jovanotti", 1992, typeSongEnum2.getValue(), "jovanotti_ragazzofortunato", 21);
            insertSong(db, "Latin lover", "Cesare Cremonini", 2002, typeSongEnum2.getValue(), "cesarecremonini_latinlover", 36);
            insertSong(db, "Estate", "Negramaro", 2005, typeSongEnum2.getValue(), "negramaro_estate", 6);
            insertSong(db, "La terra dei cachi", "Elio e le storie tese", 1996, typeSongEnum2.getValue(), "elioelestorietese_laterradeicachi", 3);
            insertSong(db, "Serenata rap", "Jovanotti", 1994, typeSongEnum2.getValue(), "jovanotti_serenatarap", 22);
            insertSong(db, "Immobile", "Alessandra Amoroso", 2009, typeSongEnum2.getValue(), "alessandraamoroso_immobile", 0);
            insertSong(db, "Di sole e d'azzurro", "Giorgia", 2001, typeSongEnum2.getValue(), "giorgia_disoleedazzurro", 2);
            insertSong(db, "Sei nell'anima", "Gianna Nannini", 2006, typeSongEnum2.getValue(), "giannanannini_seinellanima", 26);
            insertSong(db, "Sleeping in your hand", "Elisa", 1997, typeSongEnum2.getValue(), "elisa_sleepinginyourhand", 12);
            insertSong(db, "Un'estate al mare", "Giuni Russo", 1982, typeSongEnum2.getValue(), "giunirusso_unestatealmare", 1);
            insertSong(db, "I soliti accordi", "Enzo Jannacci & Paolo Rossi", 1994, typeSongEnum2.getValue(), "enzojannacciepaolorossi_isolitiaccordi", 22);
            insertSong(db, "Strani giorni", "Franco Battiato", 1996, typeSongEnum2.getValue(), "francobattiato_stranigiorni", 10);
            insertSong(db, "Troppo bella", "Davide De Marinis", 1999, typeSongEnum2.getValue(), "davidedemarinis_troppobella", 16);
            insertSong(db, "Never ever", "All Saints", 1997, typeSongEnum.getValue(), "allsaints_neverever", 42);
            insertSong(db, "Il cielo d'Irlanda", "Fiorella Mannoia", 1992, typeSongEnum2.getValue(), "fiorellamannoia_ilcielodirlanda", 27);
            insertSong(db, "Viva la mamma", "Edoardo Bennato", 1989, typeSongEnum2.getValue(), "edoardobennato_vivalamamma", 37);
            insertSong(db, "Goccia a goccia", "Litfiba", 1997, typeSongEnum2.getValue(), "litfiba_gocciaagoccia", 62);
            insertSong(db, "Where the streets have no name", "U2", 1987, typeSongEnum.getValue(), "u2_wherethestreetshavenoname", 54);
            insertSong(db, "I still haven't found what I'm looking for", "U2", 1987, typeSongEnum.getValue(), "u2_istillhaventfoundwhatimlookingfor", 10);
            insertSong(db, "Love generation", "Bob Sinclair", 2005, typeSongEnum.getValue(), "bobsinclair_lovegeneration", 53);
            insertSong(db, "I don't want to miss a thing", "Aerosmith", 1998, typeSongEnum.getValue(), "aerosmith_idontwanttomissathing", 42);
            insertSong(db, "Walk this way", "Aerosmith", 1975, typeSongEnum.getValue(), "aerosmith_walkthisway", 4);
            insertSong(db, "Si può dare di più", "Ruggeri Tozzi Morandi", 1987, typeSongEnum2.getValue(), "ruggeritozzimorandi_sipuodaredipiu", 16);
            insertSong(db, "Stairway to heaven", "Led Zeppelin", 1971, typeSongEnum.getValue(), "ledzeppelin_stairwaytoheaven", 11);
            insertSong(db, "Auschwitz", "Equipe 84", 1966, typeSongEnum2.getValue(), "equipe84_auschwitz", 10);
            insertSong(db, "In un mare di noia", "Negrita", 1997, typeSongEnum2.getValue(), "negrita_inunmaredinoia", 18);
            insertSong(db, "Primavera", "Marina Rei", 1997, typeSongEnum2.getValue(), "marinarei_primavera", 7);
            insertSong(db, "Mentre tutto scorre", "Negramaro", 2005, typeSongEnum2.getValue(), "negramaro_mentretuttoscorre", 7);
            insertSong(db, "Cade la pioggia", "Negramaro", 2007, typeSongEnum2.getValue(), "negramaro_cadelapioggia", 25);
            insertSong(db, "Jammin", "Bob Marley", 1977, typeSongEnum.getValue(), "bobmarley_jammin", 2);
            insertSong(db, "Strangelove", "Depeche Mode", 1987, typeSongEnum.getValue(), "depechemode_strangelove", 16);
            insertSong(db, "Gli uomini non cambiano", "Mia Martini", 1992, typeSongEnum2.getValue(), "miamartini_gliuomininoncambiano", 20);
            insertSong(db, "Gente di mare", "Umberto Tozzi & Raf", 1987, typeSongEnum2.getValue(), "umbertotozzieraf_gentedimare", 29);
            insertSong(db, "America", "Gianna Nannini", 1979, typeSongEnum2.getValue(), "giannanannini_america", 25);
            insertSong(db, "Minuetto", "Mia Martini", 1973, typeSongEnum2.getValue(), "miamartini_minuetto", 10);
            insertSong(db, "Un disperato bisogno d'amore", "Stadio", 1993, typeSongEnum2.getValue(), "stadio_undisperatobisognodamore", 8);
            insertSong(db, "Canzone per un'amica", "Francesco Guccini", 1967, typeSongEnum2.getValue(), "francescoguccini_canzoneperunamica", 21);
            insertSong(db, "Guarda che luna", "Fred Buscaglione", 1959, typeSongEnum2.getValue(), "fredbuscaglione_guardacheluna", 18);
            insertSong(db, "A chi", "Fausto Leali", 1967, typeSongEnum2.getValue(), "faustoleali_achi", 5);
            insertSong(db, "Bella senz'anima", "Riccardo Cocciante", 1974, typeSongEnum2.getValue(), "riccardococciante_bellasenzanima", 36);
            // Last row of block 1. Blocks run in ascending order on both fresh and upgraded
            // installs, so every id in this block comes before any version 2 id.
            insertSong(db, "Lisa dagli occhi blu", "Mario Tessuto", 1969, typeSongEnum2.getValue(), "mariotessuto_lisadagliocchiblu", 14);
        }
        // Block 2 runs inside onCreate after block 1 on a fresh install. On upgrade it runs only
        // when the installed version was 1, because onUpgrade starts at oldVersion + 1.
        if (version == 2) {
            // In this block the FOREIGN rows come first and the ITALIAN local is declared further
            // down. Each row still takes its type from the local it passes.
            TypeSongEnum typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "Back in black", "AC/DC", 1980, typeSongEnum.getValue(), "acdc_backinblack", 5);
            // A 2014 row counted by countSongs with releaseYear 2000 and with 2010. Its seek of 6
            // is stored exactly as written.
            insertSong(db, "Summer", "Calvin Harris", 2014, typeSongEnum.getValue(), "calvinharris_summer", 6);
            insertSong(db, "Maps", "Maroon 5", 2014, typeSongEnum.getValue(), "maroon5_maps", 0);
            insertSong(db, "A sky full of stars", "Coldplay", 2014, typeSongEnum.getValue(), "coldplay_askyfullofstars", 15);
            insertSong(db, "Sandstorm", "Darude", 1999, typeSongEnum.getValue(), "darude_sandstorm", 43);
            insertSong(db, "Lucky", "Britney Spears", 2000, typeSongEnum.getValue(), "britneyspears_lucky", 10);
            insertSong(db, "I will never let you down", "Rita Ora feat. Calvin Harris", 2014, typeSongEnum.getValue(), "ritaorafeatcalvinharris_iwillneverletyoudown", 14);
            insertSong(db, "We are one (ole ola)", "Pitbull feat. Jennifer Lopez", 2014, typeSongEnum.getValue(), "pitbullfeatjenniferlopez_weareoneoleola", 13);
            insertSong(db, "Play hard", "David Guetta feat. Ne-Yo & Akon", 2013, typeSongEnum.getValue(), "davidguettafeatneyoakon_playhard", 0);
            insertSong(db, "All of me", "John Legend", 2013, typeSongEnum.getValue(), "johnlegend_allofme", 8);
            insertSong(db, "Dare (la la la)", "Shakira", 2014, typeSongEnum.getValue(), "shakira_darelalala", 1);
            insertSong(db, "Mandy", "Barry Manilow", 1974, typeSongEnum.getValue(), "barrymanilow_mandy", 21);
            insertSong(db, "Johnny B. Goode", "Chuck Berry", 1958, typeSongEnum.getValue(), "chuckberry_johnnybgoode", 1);
            insertSong(db, "Castle of glass", "Linkin Park", 2012, typeSongEnum.getValue(), "linkinpark_castleofglass", 38);
            insertSong(db, "Wrong impression", "Natalie Imbruglia", 2002, typeSongEnum.getValue(), "natalieimbruglia_wrongimpression", 26);
            insertSong(db, "Thriller", "Michael Jackson", 1982, typeSongEnum.getValue(), "michaeljackson_thriller", 19);
            insertSong(db, "Man in the mirror", "Michael Jackson", 1987, typeSongEnum.getValue(), "michaeljackson_maninthemirror", 12);
            insertSong(db, "Erase and rewind", "Cardigans", 1998, typeSongEnum.getValue(), "cardigans_eraseandrewind", 35);
            insertSong(db, "Wicked game", "Chris Isaak", 1989, typeSongEnum.getValue(), "chrisisaak_wickedgame", 39);
            insertSong(db, "Have you ever seen the rain", "Creedence Clearwater Revival", 1970, typeSongEnum.getValue(), "creedenceclearwaterrevival_haveyoueverseentherain", 17);
            insertSong(db, "I believe I can fly", "R Kelly", 1997, typeSongEnum.getValue(), "rkelly_ibelieveicanfly", 35);
            insertSong(db, "Karma police", "Radiohead", 1997, typeSongEnum.getValue(), "radiohead_karmapolice", 26);
            insertSong(db, "You got it", "Roy Orbison", 1989, typeSongEnum.getValue(), "royorbison_yougotit", 24);
            insertSong(db, "Stan", "Eminem", 2000, typeSongEnum.getValue(), "eminem_stan", 2);
            insertSong(db, "Time after time", "Cyndi Lauper", 1984, typeSongEnum.getValue(), "cyndilauper_timeaftertime", 34);
            insertSong(db, "Girl just want to have fun", "Cyndi Lauper", 1983, typeSongEnum.getValue(), "cyndilauper_girljustwanttohavefun", 20);
            insertSong(db, "True colors", "Cyndi Lauper", 1986, typeSongEnum.getValue(), "cyndilauper_truecolors", 5);
            insertSong(db, "Total eclipse of the heart", "Bonnie Tyler", 1983, typeSongEnum.getValue(), "bonnietyler_totaleclipseoftheheart", 14);
            insertSong(db, "Lovefool", "Cardigans", 1996, typeSongEnum.getValue(), "cardigans_lovefool", 0);
            insertSong(db, "Kiss the rain", "Billie Myers", 1997, typeSongEnum.getValue(), "billiemyers_kisstherain", 20);
            insertSong(db, "Pretty woman", "Roy Orbison", 1964, typeSongEnum.getValue(), "royorbison_prettywoman", 4);
            insertSong(db, "She wolf (falling to pieces)", "David Guetta feat. Sia", 2012, typeSongEnum.getValue(), "davidguettafeatsia_shewolf", 0);
            insertSong(db, "Murder on the dance floor", "Sophie Ellis Bextor", 2001, typeSongEnum.getValue(), "sophieellisbextor_murderonthedancefloor", 22);
            insertSong(db, "Break your heart", "Taio Cruz", 2009, typeSongEnum.getValue(), "taiocruz_breakyourheart", 18);
            insertSong(db, "My girl", "The Temptations", 1964, typeSongEnum.getValue(), "thetemptations_mygirl", 15);
            insertSong(db, "Smooth operator", "Sade", 1984, typeSongEnum.getValue(), "sade_smoothoperator", 12);
            insertSong(db, "Fields of gold", "Sting", 1993, typeSongEnum.getValue(), "sting_fieldsofgold", 24);
            insertSong(db, "Chocolate", "The 1975", 2012, typeSongEnum.getValue(), "the1975_chocolate", 30);
            insertSong(db, "I will survive", "Gloria Gaynor", 1978, typeSongEnum.getValue(), "gloriagaynor_iwillsurvive", 9);
            insertSong(db, "Welcome to the jungle", "Guns'n Roses", 1987, typeSongEnum.getValue(), "gunsnroses_welcometothejungle", 40);
            insertSong(db, "Knockin' on heaven's door", "Guns'n Roses", 1992, typeSongEnum.getValue(), "gunsnroses_knockinonheavensdoor", 30);
            insertSong(db, "Close to me", "Cure", 1985, typeSongEnum.getValue(), "cure_closetome", 31);
            insertSong(db, "Sunday morning", "Maroon 5", 2004, typeSongEnum.getValue(), "maroon5_sundaymorning", 14);
            insertSong(db, "Dream about me", "Moby", 2005, typeSongEnum.getValue(), "moby_dreamaboutme", 6);
            insertSong(db, "Hot n cold", "Katy Perry", 2008, typeSongEnum.getValue(), "katyperry_hotncold", 5);
            insertSong(db, "November rain", "Guns'n Roses", 1991, typeSongEnum.getValue(), "gunsnroses_novemberrain", 69);
            insertSong(db, "Misery", "Maroon 5", 2010, typeSongEnum.getValue(), "maroon5_misery", 37);
            insertSong(db, "Why", "Annie Lennox", 1992, typeSongEnum.getValue(), "annielennox_why", 46);
            // From here to the end of the block every row passes typeSongEnum2, so all of them are
            // ITALIAN.
            TypeSongEnum  typeSongEnum2 = TypeSongEnum.ITALIAN;
            insertSong(db, "Menta e rosmarino", "Zucchero", 1997, typeSongEnum2.getValue(), "zucchero_mentaerosmarino", 14);
            insertSong(db, "Roma capoccia", "Antonello Venditti", 1972, typeSongEnum2.getValue(), "antonellovenditti_romacapoccia", 20);
            insertSong(db, "Tutto il resto è noia", "Franco Califano", 1976, typeSongEnum2.getValue(), "francocalifano_tuttoilrestoenoia", 32);
            insertSong(db, "Una carezza in un pugno", "Adriano Celentano", 1968, typeSongEnum2.getValue(), "adrianocelentano_unacarezzainunpugno", 18);
            insertSong(db, "Strada facendo", "Claudio baglioni", 1981, typeSongEnum2.getValue(), "claudiobaglioni_stradafacendo", 21);
            insertSong(db, "24000 baci", "Adriano Celentano", 1961, typeSongEnum2.getValue(), "adrianocelentano_24000baci", 19);
            insertSong(db, "Senza una donna", "Zucchero", 1987, typeSongEnum2.getValue(), "zucchero_senzaunadonna", 11);
            insertSong(db, "Vamos a la playa", "Righeira", 1983, typeSongEnum2.getValue(), "righeira_vamosalaplaya", 1);
            insertSong(db, "Viva la Rai", "Renato Zero", 1982, typeSongEnum2.getValue(), "renatozero_vivalarai", 25);
            insertSong(db, "Samarcanda", "Roberto Vecchioni", 1977, typeSongEnum2.getValue(), "robertovecchioni_samarcanda", 13);
            insertSong(db, "Io vagabondo", "Nomadi", 1972, typeSongEnum2.getValue(), "nomadi_iovagabondo", 18);
            insertSong(db, "Un giorno credi", "Edoardo Bennato", 1973, typeSongEnum2.getValue(), "edoardobennato_ungiornocredi", 39);
            insertSong(db, "Primavera a Sarajevo", "Enrico Ruggeri", 2002, typeSongEnum2.getValue(), "enricoruggeri_primaveraasarajevo", 1);
            insertSong(db, "Nessuno tocchi Caino", "Enrico Ruggeri", 2003, typeSongEnum2.getValue(), "enricoruggeri_nessunotocchicaino", 10);
            insertSong(db, "Il mare d'inverno", "Enrico Ruggeri", 1984, typeSongEnum2.getValue(), "enricoruggeri_ilmaredinverno", 20);
            insertSong(db, "Sono solo canzonette", "Edoardo Bennato", 1980, typeSongEnum2.getValue(), "edoardobennato_sonosolocanzonette", 3);
            insertSong(db, "Il gatto e la volpe", "Edoardo Bennato", 1977, typeSongEnum2.getValue(), "edoardobennato_ilgattoelavolpe", 2);
            insertSong(db, "Parole di burro", "Carmen Consoli", 2000, typeSongEnum2.getValue(), "carmenconsoli_parolediburro", 7);
            insertSong(db, "T'appartengo", "Ambra Angiolini", 1994, typeSongEnum2.getValue(), "ambraangiolini_tappartengo", 5);
        }
        // Block 3 runs on fresh installs, and on upgrade only when the installed version was 1 or
        // 2.
        if (version == 3) {
            // The FOREIGN rows are listed first, and the ITALIAN local follows once they end.
            TypeSongEnum typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "The days", "Avicii feat. Robbie Williams", 2014, typeSongEnum.getValue(), "aviciifeatrobbiewilliams_thedays", 7);
            insertSong(db, "Shake it off", "Taylor Swift", 2014, typeSongEnum.getValue(), "taylorswift_shakeitoff", 5);
            insertSong(db, "All about that bass", "Meghan Trainor", 2014, typeSongEnum.getValue(), "meghantrainor_allaboutthatbass", 0);
            insertSong(db, "Reality", "Richard Sanderson", 1980, typeSongEnum.getValue(), "richardsanderson_reality", 3);
            insertSong(db, "All star", "Smash Mouth", 1999, typeSongEnum.getValue(), "smashmouth_allstar", 38);
            insertSong(db, "Walking on the sun", "Smash Mouth", 1997, typeSongEnum.getValue(), "smashmouth_walkingonthesun", 14);
            insertSong(db, "Eye of the tiger", "Survivor", 1982, typeSongEnum.getValue(), "survivor_eyeofthetiger", 29);
            insertSong(db, "Children", "Robert Miles", 1995, typeSongEnum.getValue(), "robertmiles_children", 13);
            insertSong(db, "Californication", "Red Hot Chili Peppers", 1999, typeSongEnum.getValue(), "redhotchilipeppers_californication", 25);
            insertSong(db, "Under the bridge", "Red Hot Chili Peppers", 1991, typeSongEnum.getValue(), "redhotchilipeppers_underthebridge", 31);
            insertSong(db, "Wannabe", "Spice Girls", 1996, typeSongEnum.getValue(), "spicegirls_wannabe", 16);
            insertSong(db, "Viva forever", "Spice Girls", 1998, typeSongEnum.getValue(), "spicegirls_vivaforever", 41);
            insertSong(db, "Come as you are", "Nirvana", 1991, typeSongEnum.getValue(), "nirvana_comeasyouare", 19);
            insertSong(db, "Take my breath away", "Berlin", 1986, typeSongEnum.getValue(), "berlin_takemybreathaway", 6);
            insertSong(db, "Too much of heaven", "Eiffel 65", 1999, typeSongEnum.getValue(), "eiffel65_toomuchofheaven", 20);
            insertSong(db, "September", "Earth, wind and fire", 1978, typeSongEnum.getValue(), "earthwindandfire_september", 13);
            insertSong(db, "Father and son", "Cat Stevens", 1970, typeSongEnum.getValue(), "catstevens_fatherandson", 18);
            insertSong(db, "I want It that way", "Backstreet Boys", 1999, typeSongEnum.getValue(), "backstreetboys_iwantitthatway", 33);
            insertSong(db, "Gimme! Gimme! Gimme!", "Abba", 1979, typeSongEnum.getValue(), "abba_gimmegimmegimme", 19);
            insertSong(db, "Super trouper", "Abba", 1980, typeSongEnum.getValue(), "abba_supertrouper", 4);
            insertSong(db, "My sweet lord", "George Harrison", 1970, typeSongEnum.getValue(), "georgeharrison_mysweetlord", 20);
            insertSong(db, "I got my mind set on you", "George Harrison", 1987, typeSongEnum.getValue(), "georgeharrison_igotmymindsetonyou", 40);
            insertSong(db, "Faith", "George Michael", 1987, typeSongEnum.getValue(), "georgemichael_faith", 9);
            insertSong(db, "All I want for christmas is you", "Mariah Carey", 1994, typeSongEnum.getValue(), "mariahcarey_alliwantforchristmasisyou", 6);
            insertSong(db, "Beat it", "Michael Jackson", 1982, typeSongEnum.getValue(), "michaeljackson_beatit", 25);
            insertSong(db, "Animals", "Maroon 5", 2014, typeSongEnum.getValue(), "maroon5_animals", 2);
            insertSong(db, "In the summertime", "Mungo Jerry", 1970, typeSongEnum.getValue(), "mungojerry_inthesummertime", 22);
            insertSong(db, "Hot stuff", "Donna Summer", 1979, typeSongEnum.getValue(), "donnasummer_hotstuff", 16);
            insertSong(db, "You drive me crazy", "Britney Spears", 1999, typeSongEnum.getValue(), "britneyspears_youdrivemecrazy", 15);
            insertSong(db, "Walk of life", "Dire Straits", 1986, typeSongEnum.getValue(), "direstraits_walkoflife", 12);
            insertSong(db, "Smoke on the water", "Deep Purple", 1972, typeSongEnum.getValue(), "deeppurple_smokeonthewater", 14);
            // Every row from here to the end of block 3 passes typeSongEnum2, the ITALIAN value.
            TypeSongEnum  typeSongEnum2 = TypeSongEnum.ITALIAN;
            insertSong(db, "Prima di partire per un lungo viaggio", "Irene Grandi", 2003, typeSongEnum2.getValue(), "irenegrandi_primadipartireperunlungoviaggio", 11);
            insertSong(db, "Che colpa abbiamo noi", "Rokes", 1966, typeSongEnum2.getValue(), "rokes_checolpaabbiamonoi", 15);
            insertSong(db, "Luna per te", "Vasco Rossi", 1998, typeSongEnum2.getValue(), "vascorossi_lunaperte", 26);
            insertSong(db, "La cometa di Halley", "Irene Grandi", 2010, typeSongEnum2.getValue(), "irenegrandi_lacometadihalley", 6);
            insertSong(db, "Bruci la città", "Irene Grandi", 2007, typeSongEnum2.getValue(), "irenegrandi_brucilacitta", 18);
            insertSong(db, "Dimmi come", "Alexia", 2002, typeSongEnum2.getValue(), "alexia_dimmicome", 39);
            insertSong(db, "Brutta", "Alessandro Canino", 1992, typeSongEnum2.getValue(), "alessandrocanino_brutta", 2);
            insertSong(db, "Una su un milione", "Alex Britti", 2000, typeSongEnum2.getValue(), "alexbritti_unasuunmilione", 11);
            insertSong(db, "Senza vento", "Timoria", 1993, typeSongEnum2.getValue(), "timoria_senzavento", 46);
            insertSong(db, "Disperato", "Marco Masini", 1990, typeSongEnum2.getValue(), "marcomasini_disperato", 13);
            insertSong(db, "Bisogna saper perdere", "Rokes", 1967, typeSongEnum2.getValue(), "rokes_bisognasaperperdere", 14);
            insertSong(db, "La pioggia che va", "Rokes", 1966, typeSongEnum2.getValue(), "rokes_lapioggiacheva", 2);
            insertSong(db, "Un ragazzo di strada", "I corvi", 1966, typeSongEnum2.getValue(), "icorvi_unragazzodistrada", 52);
            insertSong(db, "Sara", "Antonello Venditti", 1978, typeSongEnum2.getValue(), "antonellovenditti_sara", 28);
            insertSong(db, "Svalutation", "Adriano Celentano", 1976, typeSongEnum2.getValue(), "adrianocelentano_svalutation", 11);
            insertSong(db, "Mistero", "Enrico Ruggeri", 1993, typeSongEnum2.getValue(), "enricoruggeri_mistero", 17);
            insertSong(db, "Tvumbd", "Elio e le storie tese", 1996, typeSongEnum2.getValue(), "elioelestorietese_tvumdb", 38);
            insertSong(db, "Cogli la prima mela", "Angelo Branduardi", 1979, typeSongEnum2.getValue(), "angelobranduardi_coglilaprimamela", 1);
            insertSong(db, "Notte prima degli esami", "Antonello Venditti", 1984, typeSongEnum2.getValue(), "antonellovenditti_notteprimadegliesami", 2);
            insertSong(db, "John Holmes", "Elio e le storie tese", 1989, typeSongEnum2.getValue(), "elioelestorietese_johnholmes", 14);
            insertSong(db, "Lamette", "Donatella Rettore", 1982, typeSongEnum2.getValue(), "donatellarettore_lamette", 18);
            insertSong(db, "Una lacrima sul viso", "Bobby Solo", 1964, typeSongEnum2.getValue(), "bobbysolo_unalacrimasulviso", 13);
            insertSong(db, "Mondo in mi7", "Adriano Celentano", 1966, typeSongEnum2.getValue(), "adrianocelentano_mondoinmi7", 6);
            insertSong(db, "Oro", "Mango", 1984, typeSongEnum2.getValue(), "mango_oro", 17);
            insertSong(db, "Amore per te", "Mango", 1999, typeSongEnum2.getValue(), "mango_amoreperte", 29);
            insertSong(db, "Non me lo so spiegare", "Tiziano Ferro", 2003, typeSongEnum2.getValue(), "tizianoferro_nonmelosospiegare", 0);
            insertSong(db, "Ti sento", "Matia Bazar", 1985, typeSongEnum2.getValue(), "matiabazar_tisento", 16);
            insertSong(db, "Figli delle stelle", "Alan Sorrenti", 1977, typeSongEnum2.getValue(), "alansorrenti_figlidellestelle", 47);
            insertSong(db, "E Raffaella è mia", "Tiziano Ferro", 2006, typeSongEnum2.getValue(), "tizianoferro_eraffaellaemia", 40);
            insertSong(db, "Sei un miracolo", "Daniele Groff", 2004, typeSongEnum2.getValue(), "danielegroff_seiunmiracolo", 33);
            insertSong(db, "L'isola che non c'è", "Edoardo Bennato", 1980, typeSongEnum2.getValue(), "edoardobennato_lisolachenonce", 22);
            insertSong(db, "Quando", "Pino Daniele", 1991, typeSongEnum2.getValue(), "pinodaniele_quando", 11);
            insertSong(db, "Buonanotte fiorellino", "Francesco De Gregori", 1975, typeSongEnum2.getValue(), "francescodegregori_buonanottefiorellino", 1);
            insertSong(db, "Fiky Fiky", "Gianni Drudi", 1995, typeSongEnum2.getValue(), "giannidrudi_fikyfiky", 16);
            insertSong(db, "Pensiero", "Pooh", 1971, typeSongEnum2.getValue(), "pooh_pensiero", 17);
            insertSong(db, "Mi vendo", "Renato Zero", 1977, typeSongEnum2.getValue(), "renatozero_mivendo", 17);
            insertSong(db, "Felicità", "Al Bano & Romina", 1982, typeSongEnum2.getValue(), "albanoeromina_felicita", 11);
            insertSong(db, "Stasera mi butto", "Rocky Roberts", 1967, typeSongEnum2.getValue(), "rockyroberts_staseramibutto", 9);
            insertSong(db, "Sapore di sale", "Gino Paoli", 1963, typeSongEnum2.getValue(), "ginopaoli_saporedisale", 28);
            insertSong(db, "Rotta x casa di Dio", "883", 1993, typeSongEnum2.getValue(), "ottoottotre_rottaxcasadidio", 26);
            insertSong(db, "Se io non avessi te", "Nek", 1998, typeSongEnum2.getValue(), "nek_seiononavessite", 26);
            insertSong(db, "Banane e lampone", "Gianni Morandi", 1992, typeSongEnum2.getValue(), "giannimorandi_bananeelampone", 20);
            insertSong(db, "Lascia che io sia", "Nek", 2005, typeSongEnum2.getValue(), "nek_lasciacheiosia", 12);
            insertSong(db, "Senza te o con te", "Annalisa Minetti", 1998, typeSongEnum2.getValue(), "annalisaminetti_senzateoconte", 16);
            insertSong(db, "Sei grande", "Nek", 1997, typeSongEnum2.getValue(), "nek_seigrande", 13);
            insertSong(db, "Come foglie", "Malika Ayane", 2009, typeSongEnum2.getValue(), "malikaayane_comefoglie", 17);
            insertSong(db, "Voglio andare al mare", "Vasco Rossi", 1981, typeSongEnum2.getValue(), "vascorossi_voglioandarealmare", 20);
            insertSong(db, "Fatti avanti amore", "Nek", 2015, typeSongEnum2.getValue(), "nek_fattiavantiamore", 16);
            insertSong(db, "Gelido", "Alex Britti", 1998, typeSongEnum2.getValue(), "alexbritti_gelido", 27);
            insertSong(db, "Destinazione paradiso", "Gianluca Grignani", 1995, typeSongEnum2.getValue(), "gianlucagrignani_destinazioneparadiso", 36);
            insertSong(db, "Ci vorrebbe un amico", "Antonello Venditti", 1984, typeSongEnum2.getValue(), "antonellovenditti_civorrebbeunamico", 25);
            insertSong(db, "In questo mondo di ladri", "Antonello Venditti", 1988, typeSongEnum2.getValue(), "antonellovenditti_inquestomondodiladri", 19);
            insertSong(db, "L'italiano", "Toto Cutugno", 1983, typeSongEnum2.getValue(), "totocutugno_litaliano", 21);
            insertSong(db, "E la luna bussò", "Loredana Bertè", 1979, typeSongEnum2.getValue(), "loredanaberte_elalunabusso", 15);
            insertSong(db, "Radio baccano", "Gianna Nannini & Jovanotti", 1993, typeSongEnum2.getValue(), "giannananniniejovanotti_radiobaccano", 24);
            insertSong(db, "La gatta", "Gino Paoli", 1960, typeSongEnum2.getValue(), "ginopaoli_lagatta", 10);
            insertSong(db, "Andavo a cento all'ora", "Gianni Morandi", 1962, typeSongEnum2.getValue(), "giannimorandi_andavoacentoallora", 8);
            insertSong(db, "Girasole", "Giorgia", 1999, typeSongEnum2.getValue(), "giorgia_girasole", 28);
            insertSong(db, "Delusa", "Vasco Rossi", 1993, typeSongEnum2.getValue(), "vascorossi_delusa", 60);
            insertSong(db, "Come saprei", "Giorgia", 1995, typeSongEnum2.getValue(), "giorgia_comesaprei", 23);
            insertSong(db, "Chi non lavora non fa l'amore", "Adriano Celentano & Claudia Mori", 1970, typeSongEnum2.getValue(), "adrianocelentanoeclaudiamori_chinonlavoranonfalamore", 4);
            insertSong(db, "Tanta voglia di lei", "Pooh", 1971, typeSongEnum2.getValue(), "pooh_tantavogliadilei", 23);
            insertSong(db, "Il funkytarro", "Articolo 31", 1996, typeSongEnum2.getValue(), "articolo31_ilfunkytarro", 26);
            insertSong(db, "Liberi di liberi da", "Dirotta su Cuba", 1995, typeSongEnum2.getValue(), "dirottasucuba_liberidiliberida", 37);
            insertSong(db, "Cuore di aliante", "Claudio Baglioni", 1999, typeSongEnum2.getValue(), "claudiobaglioni_cuoredialiante", 29);
            insertSong(db, "Il regalo più grande", "Tiziano Ferro", 2009, typeSongEnum2.getValue(), "tizianoferro_ilregalopiugrande", 12);
            insertSong(db, "La musica è finita", "Ornella Vanoni", 1967, typeSongEnum2.getValue(), "ornellavanoni_lamusicaefinita", 19);
            insertSong(db, "Io me ne andrei", "Claudio Baglioni", 1973, typeSongEnum2.getValue(), "claudiobaglioni_iomeneandrei", 40);
            insertSong(db, "Lo shampoo", "Giorgio Gaber", 1973, typeSongEnum2.getValue(), "giorgiogaber_loshampoo", 33);
        }
        // In this block the local named typeSongEnum holds ITALIAN, the opposite of the earlier
        // blocks. The variable name says nothing about the type; the enum constant assigned to it
        // does.
        if (version == 4) {
            TypeSongEnum typeSongEnum = TypeSongEnum.ITALIAN;
            insertSong(db, "Non amarmi", "Aleandro Baldi", 1992, typeSongEnum.getValue(), "aleandrobaldi_nonamarmi", 13);
            insertSong(db, "Passerà", "Aleandro Baldi", 1994, typeSongEnum.getValue(), "aleandrobaldi_passera", 6);
            insertSong(db, "Ricominciamo", "Adriano Pappalardo", 1979, typeSongEnum.getValue(), "adrianopappalardo_ricominciamo", 0);
            insertSong(db, "La guerra di Piero", "Fabrizio De Andrè", 1964, typeSongEnum.getValue(), "fabriziodeandre_laguerradipiero", 9);
            insertSong(db, "Alice", "Francesco De Gregori", 1973, typeSongEnum.getValue(), "francescodegregori_alice", 1);
            insertSong(db, "Fiumi di parole", "Jalisse", 1997, typeSongEnum.getValue(), "jalisse_fiumidiparole", 21);
            insertSong(db, "Più bella cosa", "Eros Ramazzotti", 1996, typeSongEnum.getValue(), "erosramazzotti_piubellacosa", 18);
            insertSong(db, "7000 caffè", "Alex Britti", 2003, typeSongEnum.getValue(), "alexbritti_7000caffe", 41);
            insertSong(db, "Vecchio frack", "Domenico Modugno", 1955, typeSongEnum.getValue(), "domenicomodugno_vecchiofrack", 20);
            insertSong(db, "Con il nastro rosa", "Lucio Battisti", 1980, typeSongEnum.getValue(), "luciobattisti_conilnastrorosa", 33);
            insertSong(db, "Non è Francesca", "Lucio Battisti", 1969, typeSongEnum.getValue(), "luciobattisti_nonefrancesca", 8);
            // Here typeSongEnum2 holds FOREIGN, and every remaining row of block 4 passes it.
            TypeSongEnum typeSongEnum2 = TypeSongEnum.FOREIGN;
            insertSong(db, "Lambada", "Kaoma", 1989, typeSongEnum2.getValue(), "kaoma_lambada", 21);
            insertSong(db, "Depende", "Jarabe De Palo", 1998, typeSongEnum2.getValue(), "jarabedepalo_depende", 11);
            insertSong(db, "La flaca", "Jarabe De Palo", 1996, typeSongEnum2.getValue(), "jarabedepalo_laflaca", 13);
            insertSong(db, "Like a virgin", "Madonna", 1984, typeSongEnum2.getValue(), "madonna_likeavirgin", 7);
            insertSong(db, "What a wonderful world", "Louis Armstrong", 1967, typeSongEnum2.getValue(), "louisarmstrong_whatawonderfulworld", 6);
            insertSong(db, "Too much love will kill you", "Queen", 1992, typeSongEnum2.getValue(), "queen_toomuchlovewillkillyou", 11);
            insertSong(db, "Another one bites the dust", "Queen", 1980, typeSongEnum2.getValue(), "queen_anotheronebitesthedust", 16);
            insertSong(db, "We will rock you", "Queen", 1977, typeSongEnum2.getValue(), "queen_wewillrockyou", 12);
            insertSong(db, "We are the champions", "Queen", 1977, typeSongEnum2.getValue(), "queen_wearethechampions", 0);
            insertSong(db, "Under pressure", "Queen", 1982, typeSongEnum2.getValue(), "queen_underpressure", 0);
            insertSong(db, "Bohemian Rapsody", "Queen", 1975, typeSongEnum2.getValue(), "queen_bohemianrapsody", 53);
            insertSong(db, "A kind of magic", "Queen", 1986, typeSongEnum2.getValue(), "queen_akindofmagic", 10);
            insertSong(db, "Pride", "U2", 1984, typeSongEnum2.getValue(), "u2_pride", 29);
            insertSong(db, "I will always love you", "Withney Houston", 1992, typeSongEnum2.getValue(), "withneyhouston_iwillalwaysloveyou", 65);
            insertSong(db, "Africa", "Toto", 1982, typeSongEnum2.getValue(), "toto_africa", 31);
            insertSong(db, "Back for good", "Take That", 1995, typeSongEnum2.getValue(), "takethat_backforgood", 18);
            insertSong(db, "Spice up your life", "Spice Girls", 1997, typeSongEnum2.getValue(), "spicegirls_spiceupyourlife", 16);
            insertSong(db, "Penny Lane", "Beatles", 1967, typeSongEnum2.getValue(), "beatles_pennylane", 1);
            insertSong(db, "Free as a bird", "Beatles", 1995, typeSongEnum2.getValue(), "beatles_freeasabird", 3);
            insertSong(db, "Thank you", "Dido", 2001, typeSongEnum2.getValue(), "dido_thankyou", 35);
        }
        // Block 5 also corrects the year of one row inserted by block 1. Since onCreate runs the
        // blocks in order, that row always exists by the time the UPDATE runs.
        if (version == 5) {
            // The quoted values are passed as format arguments rather than written into the
            // pattern. MessageFormat treats single quotes inside a pattern as escapes and drops
            // them, but copies argument text unchanged. The WHERE matches on the file column, so
            // every row with that file value gets the year. On a fresh install the row already
            // holds the same year from block 1, so nothing visible changes there.
            db.execSQL(MessageFormat.format("UPDATE {0} SET {1} = {2} WHERE {3} = {4}", SONGS_TABLE_NAME, SONGS_COLUMN_RELEASE_YEAR, "'1989'", SONGS_COLUMN_FILE, "'minghimietta_vatteneamore'"));
            // The ITALIAN local comes first in this block, and every row through the switch below
            // passes it.
            TypeSongEnum  typeSongEnum2 = TypeSongEnum.ITALIAN;
            insertSong(db, "Un giorno mi dirai", "Stadio", 2016, typeSongEnum2.getValue(), "stadio_ungiornomidirai", 4);
            insertSong(db, "Sigarette", "Neffa", 2015, typeSongEnum2.getValue(), "neffa_sigarette", 7);
            insertSong(db, "Buon viaggio", "Cesare Cremonini", 2015, typeSongEnum2.getValue(), "cesarecremonini_buonviaggio", 8);
            insertSong(db, "Siamo uguali", "Lorenzo Fragola", 2015, typeSongEnum2.getValue(), "lorenzofragola_siamouguali", 10);
            insertSong(db, "Natale allo zenzero", "Elio e le storie tese", 2004, typeSongEnum2.getValue(), "elioelestorietese_nataleallozenzero", 19);
            insertSong(db, "Sabato", "Jovanotti", 2014, typeSongEnum2.getValue(), "jovanotti_sabato", 14);
            insertSong(db, "Maria salvador", "J Ax feat. Il Cile", 2015, typeSongEnum2.getValue(), "jaxfeatilcile_mariasalvador", 33);
            insertSong(db, "Esseri umani", "Marco Mengoni", 2015, typeSongEnum2.getValue(), "marcomengoni_esseriumani", 20);
            insertSong(db, "Amen", "Francesco Gabbani", 2016, typeSongEnum2.getValue(), "francescogabbani_amen", 12);
            insertSong(db, "Uno di quei giorni", "J Ax feat. Nina Zilli", 2014, typeSongEnum2.getValue(), "jaxfeatninazilli_unodiqueigiorni", 31);
            insertSong(db, "Sole nero", "Litfiba", 2010, typeSongEnum2.getValue(), "litfiba_solenero", 28);
            insertSong(db, "Una finestra tra le stelle", "Annalisa Scarrone", 2015, typeSongEnum2.getValue(), "annalisascarrone_unafinestratralestelle", 15);
            insertSong(db, "Il primo amore non si scorda mai", "Enrico Ruggeri", 2016, typeSongEnum2.getValue(), "enricoruggeri_ilprimoamorenonsiscordamai", 7);
            insertSong(db, "Magnifico", "Fedez feat. Francesca Michielin", 2014, typeSongEnum2.getValue(), "fedezfeatfrancescamichielin_magnifico", 53);
            insertSong(db, "Gli immortali", "Jovanotti", 2015, typeSongEnum2.getValue(), "jovanotti_gliimmortali", 5);
            insertSong(db, "Tell me why", "Prezioso feat. Marvin", 1999, typeSongEnum2.getValue(), "preziosofeatmarvin_tellmewhy", 21);
            insertSong(db, "Sono solo parole", "Noemi", 2012, typeSongEnum2.getValue(), "noemi_sonosoloparole", 15);
            insertSong(db, "Johnny Bassotto", "Lino Toffolo", 1976, typeSongEnum2.getValue(), "linotoffolo_johnnybassotto", 7);
            insertSong(db, "Greygoose", "Cesare Cremonini", 2014, typeSongEnum2.getValue(), "cesarecremonini_greygoose", 7);
            insertSong(db, "Domani è un altro film", "Dear Jack", 2014, typeSongEnum2.getValue(), "dearjack_domanieunaltrofilm", 6);
            // The remaining rows of block 5 pass this FOREIGN local.
            TypeSongEnum typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "Uptown funk", "Mark Ronson feat. Bruno Mars", 2014, typeSongEnum.getValue(), "markronsonfeatbrunomars_uptownfunk", 16);
            insertSong(db, "Thinking out loud", "Ed Sheeran", 2014, typeSongEnum.getValue(), "edsheeran_thinkingoutloud", 22);
            insertSong(db, "Fade out lines", "The Avener", 2014, typeSongEnum.getValue(), "theavener_fadeoutlines", 57);
            insertSong(db, "California Gurls", "Katy Perry feat. Snoop Dog", 2010, typeSongEnum.getValue(), "katyperryfeatsnoopdog_californiagurls", 9);
            insertSong(db, "Lovers on the sun", "David Guetta feat. Sam Martin", 2014, typeSongEnum.getValue(), "davidguettafeatsammartin_loversonthesun", 8);
            insertSong(db, "On top of the world", "Imagine Dragons", 2012, typeSongEnum.getValue(), "imaginedragons_ontopoftheworld", 14);
            insertSong(db, "Bailando", "Enrique Iglesias", 2014, typeSongEnum.getValue(), "enriqueiglesias_bailando", 3);
            insertSong(db, "Can't remember to forget you", "Shakira feat. Rihanna", 2014, typeSongEnum.getValue(), "shakirafeatrihanna_cantremembertoforgetyou", 9);
        }
        // Block 6 runs on fresh installs and on upgrades from version 5 or lower. Its rows mix
        // both types, each using the local it passes.
        if (version == 6) {
            TypeSongEnum typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "When love takes over", "David Guetta feat. Kelly Rowland", 2009, typeSongEnum.getValue(), "davidguettafeatkellyrowland_whenlovetakesover", 0);
            insertSong(db, "Can't get you out of my head", "Kylie Minogue", 2001, typeSongEnum.getValue(), "kylieminogue_cantgetyououtofmyhead", 15);
            // Once this local exists the block goes on switching between the two: the argument of
            // each insertSong decides its type.
            TypeSongEnum  typeSongEnum2 = TypeSongEnum.ITALIAN;
            insertSong(db, "50mila", "Nina Zilli feat. Giuliano Palma", 2009, typeSongEnum2.getValue(), "ninazillifeatgiulianopalma_50mila", 7);
            insertSong(db, "L' uomo che amava le donne", "Nina Zilli", 2010, typeSongEnum2.getValue(), "ninazilli_luomocheamavaledonne", 7);
            insertSong(db, "Semplicemente", "Zero Assoluto", 2005, typeSongEnum2.getValue(), "zeroassoluto_semplicemente", 10);
            insertSong(db, "Per dimenticare", "Zero Assoluto", 2009, typeSongEnum2.getValue(), "zeroassoluto_perdimenticare", 10);
            insertSong(db, "Svegliarsi la mattina", "Zero Assoluto", 2006, typeSongEnum2.getValue(), "zeroassoluto_svegliarsilamattina", 11);
            insertSong(db, "Sofia", "Alvaro Soler", 2016, typeSongEnum.getValue(), "alvarosoler_sofia", 0);
            insertSong(db, "Vivere a colori", "Alessandra Amoroso", 2016, typeSongEnum2.getValue(), "alessandraamoroso_viviereacolori", 17);
            insertSong(db, "Con te partirò", "Andrea Bocelli", 1995, typeSongEnum2.getValue(), "andreabocelli_contepartiro", 23);
            insertSong(db, "Andiamo a comandare", "Fabio Rovazzi", 2016, typeSongEnum2.getValue(), "fabiorovazzi_andiamoacomandare", 1);
            insertSong(db, "Che sia benedetta", "Fiorella Mannoia", 2017, typeSongEnum2.getValue(), "fiorellamannoia_chesiabenedetta", 15);
            insertSong(db, "Occidentali's karma", "Francesco Gabbani", 2017, typeSongEnum2.getValue(), "francescogabbani_occidentaliskarma", 4);
            insertSong(db, "Vanità", "Giorgia", 2016, typeSongEnum2.getValue(), "giorgia_vanita", 7);
            insertSong(db, "G come giungla", "Ligabue", 2016, typeSongEnum2.getValue(), "ligabue_gcomegiungla", 5);
            insertSong(db, "Ti sembra normale", "Max Gazzè", 2016, typeSongEnum2.getValue(), "maxgazze_tisembranormale", 6);
            insertSong(db, "Il diario degli errori", "Michele Bravi", 2017, typeSongEnum2.getValue(), "michelebravi_ildiariodeglierrori", 9);
            insertSong(db, "Unici", "Nek", 2016, typeSongEnum2.getValue(), "nek_unici", 0);
            insertSong(db, "Vedrai", "Samuel", 2017, typeSongEnum2.getValue(), "samuel_vedrai", 17);
            insertSong(db, "13 buone ragioni", "Zucchero", 2016, typeSongEnum2.getValue(), "zucchero_13buoneragioni", 24);
            insertSong(db, "Noi siamo infinito", "Alessio Bernabei", 2016, typeSongEnum2.getValue(), "alessiobernabei_noisiamoinfinito", 8);
            insertSong(db, "Libre", "Alvaro Soler feat. Emma Marrone", 2015, typeSongEnum2.getValue(), "alvarosolerfeatemmamarrone_libre", 1);
            insertSong(db, "Rockabye", "Clean Bandit ft. Sean Paul & Anne Marie", 2016, typeSongEnum.getValue(), "cleanbanditfeatseanpaulandannemarie_rockabye", 0);
            insertSong(db, "Vorrei ma non posto", "J Ax feat. Fedez", 2016, typeSongEnum2.getValue(), "jaxfeatfedez_vorreimanonposto", 9);
            insertSong(db, "Ragazza magica", "Jovanotti", 2016, typeSongEnum2.getValue(), "jovanotti_ragazzamagica", 14);
            insertSong(db, "Teresa", "Max Gazzè", 2015, typeSongEnum2.getValue(), "maxgazze_teresa", 7);
            insertSong(db, "Human", "Rag'n'Bone Man", 2016, typeSongEnum.getValue(), "ragnboneman_human", 2);
            insertSong(db, "We don't talk anymore", "Charlie Puth ft. Selena Gomez", 2016, typeSongEnum.getValue(), "charlieputhfeatselenagomez_wedonttalkanymore", 3);
            insertSong(db, "Portami via", "Fabrizio Moro", 2017, typeSongEnum2.getValue(), "fabriziomoro_portamivia", 13);
            insertSong(db, "Nessun grado di separazione", "Francesca Michielin", 2016, typeSongEnum2.getValue(), "francescamichielin_nessungradodiseparazione", 6);
            insertSong(db, "Partiti adesso", "Giusy Ferreri", 2017, typeSongEnum2.getValue(), "giusyferreri_partitiadesso", 9);
            insertSong(db, "Take me to church", "Hozier", 2013, typeSongEnum.getValue(), "hozier_takemetochurch", 0);
            insertSong(db, "Hallelujah", "Leonard Cohen", 1984, typeSongEnum.getValue(), "leonardcohen_hallelujah", 3);
            insertSong(db, "A modo tuo", "Ligabue", 2014, typeSongEnum2.getValue(), "ligabue_amodotuo", 10);
            insertSong(db, "Mirage (Stasera la luna)", "Paps'n'Skar", 2004, typeSongEnum2.getValue(), "papsnskar_miragestaseralaluna", 6);
            insertSong(db, "Party like a russian", "Robbie Williams", 2016, typeSongEnum.getValue(), "robbiewilliams_partylikearussian", 6);
            insertSong(db, "Completamente", "Thegiornalisti", 2016, typeSongEnum2.getValue(), "thegiornalisti_completamente", 16);
            insertSong(db, "Spirits", "The Strumbellas", 2016, typeSongEnum.getValue(), "thestrumbellas_spirits", 2);
            insertSong(db, "Potremmo ritornare", "Tiziano Ferro", 2016, typeSongEnum2.getValue(), "tizianoferro_potremmoritornare", 13);
        }
        // Block 7 uses a single local and reassigns it between rows, so each insertSong takes
        // whatever value was assigned last above it. It is the newest block and the one that
        // matches DATABASE_VERSION.
        if (version == 7) {
            TypeSongEnum typeSongEnum = TypeSongEnum.ITALIAN;
            // A seek of 0 is a valid value: the column only requires a non-null integer.
            insertSong(db, "Fai rumore", "Diodato", 2020, typeSongEnum.getValue(), "diodato_fairumore", 0);
            insertSong(db, "Andromeda", "Elodie", 2020, typeSongEnum.getValue(), "elodie_andromeda", 10);
            insertSong(db, "Viceversa", "Francesco Gabbani", 2020, typeSongEnum.getValue(), "francescogabbani_viceversa", 0);
            insertSong(db, "Dov'è", "Le vibrazioni", 2020, typeSongEnum.getValue(), "levibrazioni_dove", 6);
            insertSong(db, "Sincero", "Morgan & Bugo", 2020, typeSongEnum.getValue(), "morganbugo_sincero", 0);
            insertSong(db, "Gigante", "Piero Pelù", 2020, typeSongEnum.getValue(), "pieropelu_gigante", 7);
            insertSong(db, "Ringo Starr", "Pinguini tattici nucleari", 2020, typeSongEnum.getValue(), "pinguinitatticinucleari_ringostarr", 0);
            insertSong(db, "Me ne frego", "Achille Lauro", 2020, typeSongEnum.getValue(), "achillelauro_menefrego", 4);
            insertSong(db, "Il mio canto libero", "Lucio Battisti", 1972, typeSongEnum.getValue(), "luciobattisti_ilmiocantolibero", 14);
            insertSong(db, "Ho amato tutto", "Tosca", 2020, typeSongEnum.getValue(), "tosca_hoamatotutto", 17);
            insertSong(db, "Finalmente io", "Irene Grandi", 2020, typeSongEnum.getValue(), "irenegrandi_finalmenteio", 3);
            insertSong(db, "Ho perso le parole", "Ligabue", 1998, typeSongEnum.getValue(), "ligabue_hopersoleparole", 8);
            insertSong(db, "L'odore del sesso", "Ligabue", 1999, typeSongEnum.getValue(), "ligabue_lodoredelsesso", 5);
            insertSong(db, "Tra palco e realtà", "Ligabue", 1997, typeSongEnum.getValue(), "ligabue_trapalcoerealta", 14);
            insertSong(db, "Che vita meravigliosa", "Diodato", 2019, typeSongEnum.getValue(), "diodato_chevitameravigliosa", 10);
            insertSong(db, "Vietato morire", "Ermal meta", 2017, typeSongEnum.getValue(), "ermalmeta_vietatomorire", 0);
            insertSong(db, "Via con me", "Paolo Conte", 1981, typeSongEnum.getValue(), "paoloconte_viaconme", 0);
            insertSong(db, "Ma il cielo è sempre più blu", "Rino Gaetano", 1975, typeSongEnum.getValue(), "rinogaetano_mailcieloesemprepiublu", 13);
            // Only the next row becomes FOREIGN; the local is switched back to ITALIAN right after
            // that insert.
            typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "Angel", "Robbie Williams", 1997, typeSongEnum.getValue(), "robbiewilliams_angel", 8);
            typeSongEnum = TypeSongEnum.ITALIAN;
            insertSong(db, "Ed ero contentissimo", "Tiziano Ferro", 2006, typeSongEnum.getValue(), "tizianoferro_ederocontentissimo", 17);
            // Same switch pattern again: one FOREIGN row, then back to ITALIAN for the last row.
            typeSongEnum = TypeSongEnum.FOREIGN;
            insertSong(db, "Can't take my eyes off you", "Gloria Gaynor", 1992, typeSongEnum.getValue(), "gloriagaynour_canttakemyeyesoffyou", 15);
            typeSongEnum = TypeSongEnum.ITALIAN;
            // The last catalogue row any install receives, since block 7 is the highest one
            // DATABASE_VERSION lets run.
            insertSong(db, "Maradona y Pelè", "TheGiornalisti", 2019, typeSongEnum.getValue(), "thegiornalisti_maradonaypele", 0);
        }
    }

    /**
     * Inserts one game type with an explicit id, so the id equals the TypeGameEnum value that
     * records store in id_typeGame. A second insert with the same id breaks the primary key, and
     * insert returns -1.
     */
    private void insertTypeGame(SQLiteDatabase db, int id, String type) {
        ContentValues values = new ContentValues();
        values.put(TYPEGAMES_COLUMN_ID, id);
        values.put(TYPEGAMES_COLUMN_TYPE, type);
        db.insert(TYPEGAMES_TABLE_NAME, null, values);
    }

    /**
     * Called only from onCreate; onUpgrade never touches this table. A new TypeGameEnum constant
     * would therefore have no row here on upgraded installs.
     */
    private void insertTypeGames(SQLiteDatabase db) {
        insertTypeGame(db, TypeGameEnum.CLASSIC.getValue(), "classic");
        insertTypeGame(db, TypeGameEnum.SURVIVAL.getValue(), "survival");
    }

    /**
     * Inserts one song type with an explicit id equal to the TypeSongEnum value that songs carry.
     * A repeated id fails on the primary key, and insert returns -1.
     */
    private void insertTypeSong(SQLiteDatabase db, int id, String type) {
        ContentValues values = new ContentValues();
        values.put(TYPESONGS_COLUMN_ID, id);
        values.put(TYPESONGS_COLUMN_TYPE, type);
        db.insert(TYPESONGS_TABLE_NAME, null, values);
    }

    /**
     * ALL also gets a row, although insertSongs only writes ITALIAN or FOREIGN songs. countSongs
     * and getRandomSongs use ALL only as a filter value.
     */
    private void insertTypeSongs(SQLiteDatabase db) {
        insertTypeSong(db, TypeSongEnum.ALL.getValue(), "all");
        insertTypeSong(db, TypeSongEnum.ITALIAN.getValue(), "italian");
        insertTypeSong(db, TypeSongEnum.FOREIGN.getValue(), "foreign");
    }

    /**
     * Copies one GameStats into a records row, date included, and returns the new row id, or -1 if
     * the insert fails. The exported column keeps its default of 0. Only saveRecords calls it,
     * passing its own handle so no second one is fetched.
     */
    private long insertGameStats(SQLiteDatabase db, GameStats gameStats) {
        ContentValues recordsContentValues = new ContentValues();
        recordsContentValues.put(RECORDS_COLUMN_ID_TYPEGAME, gameStats.getGameType());
        recordsContentValues.put(RECORDS_COLUMN_ID_TYPESONG, gameStats.getSongsType());
        recordsContentValues.put(RECORDS_COLUMN_SONGS_GUESSED, gameStats.getSongsGuessed());
        recordsContentValues.put(RECORDS_COLUMN_DIFFICULTY_LEVEL, gameStats.getDifficulty());
        recordsContentValues.put(RECORDS_COLUMN_POINTS, gameStats.getPoints());
        recordsContentValues.put(RECORDS_COLUMN_DATE_RECORD, gameStats.getDate());
        return db.insert(RECORDS_TABLE_NAME, null, recordsContentValues);
    }

    /**
     * Deletes every match whose two score columns are both -1, meaning rows where neither side has
     * scored yet. insertMatch can create such rows. A row whose scores are NULL is kept, because
     * NULL = -1 is not true in SQL.
     */
    private void removeEmptyMatches() {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = MessageFormat.format("DELETE FROM {0} WHERE {1} = -1 AND {2} = -1",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_USER_MATCHING_POINTS,
                MATCHES_COLUMN_POINTS
        );
        db.execSQL(sql);
    }

    /**
     * Builds a COUNT(*) over songs with an optional type filter and at most one year bucket, then
     * reads the single aggregate row. Example: the ITALIAN value with releaseYear 1980 gives "...
     * WHERE id_typeSong = n AND year < 1990 AND year >= 1980". Integer.toString keeps the type id
     * as plain digits, without the grouping a MessageFormat number would add.
     */
    public int countSongs(int typeSong, int releaseYear) {
        int count = 0;

        String sql = MessageFormat.format("SELECT COUNT(*) as numsongs FROM {0}",
                SONGS_TABLE_NAME
        );

        // Types below ALL count only that type, and any other value counts all types. "WHERE 1 = 1"
        // lets the year clauses below always start with AND.
        if (typeSong < TypeSongEnum.ALL.getValue())
            sql += MessageFormat.format(" WHERE {0} = {1}",
                    SONGS_COLUMN_ID_TYPESONG,
                    Integer.toString(typeSong)
            );
        else
            sql += " WHERE 1 = 1";

        // Bucket codes: 0, and any value not listed, add no year clause; 1 means up to 1979; 1980
        // and 1990 are ten-year spans; 2000 and 2010 have no upper bound. Example: releaseYear
        // 1985 is not a code, so every year is counted.
        switch (releaseYear) {
            case 0: break;
            case 1: sql += MessageFormat.format(" AND {0} <= 1979 ", SONGS_COLUMN_RELEASE_YEAR); break;
            // {0} appears twice in the pattern, and MessageFormat fills both places with the same
            // column name.
            case 1980: sql += MessageFormat.format(" AND {0} < 1990 AND {0} >= 1980 ", SONGS_COLUMN_RELEASE_YEAR); break;
            case 1990: sql += MessageFormat.format(" AND {0} < 2000 AND {0} >= 1990 ", SONGS_COLUMN_RELEASE_YEAR); break;
            case 2000: sql += MessageFormat.format(" AND {0} >= 2000 ", SONGS_COLUMN_RELEASE_YEAR); break;
            case 2010: sql += MessageFormat.format(" AND {0} >= 2010 ", SONGS_COLUMN_RELEASE_YEAR); break;
            default:
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        // COUNT(*) always returns one row, so this branch runs even on an empty table and reads 0.
        if (res.moveToFirst()) {
            count = res.getInt(
                    res.getColumnIndex("numsongs")
            );
        }

        // Closing the cursor frees its window. The database stays open for the next call, as
        // SQLiteOpenHelper keeps it.
        if (!res.isClosed()) {
            res.close();
        }

        return count;
    }

    /**
     * Counts matches whose winner is 1. Rows with winner 0, or still NULL because a score is
     * unknown, are left out. updateMatchUserPoints, updateMatchPoints and saveMatches write this
     * flag.
     */
    public int countWinnings() {
        int count = 0;

        String sql = MessageFormat.format("SELECT COUNT(*) as numWinnings FROM {0} WHERE {1} = 1",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_WINNER
        );

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        if (res.moveToFirst()) {
            count = res.getInt(
                    res.getColumnIndex("numWinnings")
            );
        }

        if (!res.isClosed()) {
            res.close();
        }

        return count;
    }

    /**
     * Counts matches whose date_match falls on SQLite's current date, which date('now') gives in
     * UTC. The pattern doubles the quotes around now because MessageFormat turns '' into one
     * literal quote, so SQLite receives date('now'). A value date() cannot parse gives NULL and is
     * not counted.
     */
    public int countMatchesToday() {
        int count = 0;

        String sql = MessageFormat.format(
                "SELECT COUNT(*) as numMatches FROM {0} WHERE date({1}) = date(''now'')",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_DATE_MATCH
        );

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        if (res.moveToFirst()) {
            count = res.getInt(
                    res.getColumnIndex("numMatches")
            );
        }

        if (!res.isClosed()) {
            res.close();
        }

        return count;
    }

    /**
     * Sets refused to 1 on every row with this id_match and changes nothing else, so the scores
     * and winner stay as they were. The {3,number,#} format prints the id as plain digits, for
     * example 12345 and not 12,345.
     */
    public void refuseMatch(int idMatch) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = MessageFormat.format("UPDATE {0} SET {1} = 1 WHERE {2} = {3,number,#}",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_REFUSED,
                MATCHES_COLUMN_ID,
                idMatch
        );

        db.execSQL(sql);
    }

    /**
     * Merges a list of matches into the table and reports whether anything changed. Each entry is
     * looked up by id_match: with no row it is inserted in full, otherwise the first row found is
     * compared and then overwritten. updated becomes true on any insert, or when user points,
     * points or refused differ. A change to winner alone leaves it false. Rows with both scores at
     * -1 are removed at the end.
     */
    public boolean saveMatches(List<RecordEntry> matches) {
        boolean updated = false;
        SQLiteDatabase db = this.getReadableDatabase();

        for (RecordEntry match : matches) {
            // Entries with both scores at -1 are skipped, so they neither insert nor update. An
            // existing row with that id keeps its stored values, and removeEmptyMatches only
            // deletes it if those stored scores are both -1.
            if (match.getPoints() == -1 && match.getUserMatchingPoints() == -1) {
                continue;
            }

            // Looks the id up first because the table has no key on id_match; the result decides
            // between insert and update.
            String sql = MessageFormat.format("SELECT * FROM {0} WHERE {1} = {2,number,#}",
                    MATCHES_TABLE_NAME,
                    MATCHES_COLUMN_ID,
                    match.getIdMatch()
            );

            Cursor res = db.rawQuery(sql, null);

            // A count of 0 means no row carries this id yet, so the incoming match is written in
            // full.
            if (res.getCount() == 0) {
                ContentValues matchesContentValues = new ContentValues();
                matchesContentValues.put(MATCHES_COLUMN_ID, match.getIdMatch());
                matchesContentValues.put(MATCHES_COLUMN_ID_FACEBOOK_MATCHING, match.getIdFacebookMatching());
                matchesContentValues.put(MATCHES_COLUMN_USERNAME_MATCHING, match.getUsernameMatching());
                matchesContentValues.put(MATCHES_COLUMN_ID_GOOGLE_MATCHING, match.getIdGoogleMatching());
                matchesContentValues.put(MATCHES_COLUMN_USER_MATCHING_POINTS, match.getUserMatchingPoints());
                matchesContentValues.put(MATCHES_COLUMN_DIFFICULTY_LEVEL, match.getDifficultyLevel());
                matchesContentValues.put(MATCHES_COLUMN_POINTS, match.getPoints());
                matchesContentValues.put(MATCHES_COLUMN_DATE_MATCH, match.getDateMatch());
                // refused is written only when positive, and winner only when 0 or more; otherwise
                // both stay NULL, since the columns are nullable with no default. Example: winner
                // -1 leaves the column NULL, so countWinnings and countLosings both skip that
                // match.
                if (match.getRefused() > 0)
                    matchesContentValues.put(MATCHES_COLUMN_REFUSED, match.getRefused());
                if (match.getWinner() >= 0)
                    matchesContentValues.put(MATCHES_COLUMN_WINNER, match.getWinner());
                db.insert(MATCHES_TABLE_NAME, null, matchesContentValues);
                updated = true;
            } else {
                // Only the first row is read, even if several share this id. The update below
                // still matches every one of them by id.
                res.moveToFirst();
                RecordEntry currentRecord = new RecordEntry();
                currentRecord.setUserMatchingPoints(
                        res.getLong( res.getColumnIndex(MATCHES_COLUMN_USER_MATCHING_POINTS))
                );
                currentRecord.setPoints(
                        res.getLong( res.getColumnIndex(MATCHES_COLUMN_POINTS))
                );
                currentRecord.setRefused(
                        res.getInt(res.getColumnIndex(MATCHES_COLUMN_REFUSED))
                );
                currentRecord.setWinner(
                        res.getInt(res.getColumnIndex(MATCHES_COLUMN_WINNER))
                );

                // Example: stored points 80, incoming 80, stored user points -1, incoming 95. The
                // user points differ, so updated becomes true even though points did not change.
                if (currentRecord.getUserMatchingPoints() != match.getUserMatchingPoints() || currentRecord.getPoints() != match.getPoints() || currentRecord.getRefused() != match.getRefused())
                    updated = true;

                // Both scores are written every time. refused and winner follow the same positive
                // and non-negative rules as the insert, so a value already stored is never set
                // back to NULL here.
                ContentValues matchesContentValues = new ContentValues();
                matchesContentValues.put(MATCHES_COLUMN_USER_MATCHING_POINTS, match.getUserMatchingPoints());
                matchesContentValues.put(MATCHES_COLUMN_POINTS, match.getPoints());
                if (match.getRefused() > 0)
                    matchesContentValues.put(MATCHES_COLUMN_REFUSED, match.getRefused());
                if (match.getWinner() >= 0)
                    matchesContentValues.put(MATCHES_COLUMN_WINNER, match.getWinner());
                // The where clause carries the id as plain digits through the # format, so no
                // selection arguments are needed and null is passed.
                db.update(MATCHES_TABLE_NAME, matchesContentValues, MessageFormat.format("{0} = {1,number,#}", MATCHES_COLUMN_ID, match.getIdMatch()), null);
            }
            // Closed on every pass, so each loop iteration frees its cursor before the next
            // rawQuery opens another.
            if (!res.isClosed()) {
                res.close();
            }
        }

        // Runs once after all entries are written and deletes any row, old or just inserted, whose
        // stored scores are both -1.
        this.removeEmptyMatches();

        return updated;
    }

    /**
     * Inserts all the given results only when no record has exported = 1. If even one exported row
     * exists, the whole list is ignored. Example: an empty table takes every entry, and a table
     * with one exported row takes none. Inserts run one at a time with no transaction, each
     * carrying its own date from GameStats.
     */
    public void saveRecords(List<GameStats> results) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = MessageFormat.format("SELECT {0} FROM {1} WHERE {2} = 1",
                RECORDS_COLUMN_ID,
                RECORDS_TABLE_NAME,
                RECORDS_COLUMN_EXPORTED
        );
        // Only the number of rows is used; selecting just the id keeps the result small.
        Cursor res = db.rawQuery(sql, null);

        if (res.getCount() == 0) {
            for (GameStats stats: results) {
                this.insertGameStats(db, stats);
            }
        }

        if (!res.isClosed()) {
            res.close();
        }
    }

    /**
     * Sets user_matching_points and recomputes winner in the same statement, comparing the stored
     * points with the new value. Points 120 against userPoints 90 gives winner 1, and a 100 to 100
     * tie gives 0. Long.toString keeps the number free of the grouping separators MessageFormat's
     * default number format would add.
     */
    public void updateMatchUserPoints(int idMatch, long userPoints) {
        SQLiteDatabase db = this.getReadableDatabase();

        // {2} appears twice, as the new column value and inside the CASE, so the comparison uses
        // exactly the value being stored.
        String sql = MessageFormat.format("UPDATE {0} SET {1} = {2}, {3} = CASE WHEN {4} > {2} THEN 1 ELSE 0 END WHERE {5} = {6,number,#}",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_USER_MATCHING_POINTS,
                Long.toString(userPoints),
                MATCHES_COLUMN_WINNER,
                MATCHES_COLUMN_POINTS,
                MATCHES_COLUMN_ID,
                idMatch
        );

        db.execSQL(sql);
    }

    /**
     * Sets points and recomputes winner from the stored user_matching_points. If that is -1,
     * winner goes back to NULL; otherwise it is 1 when the new points are greater and 0 on a tie
     * or less. Example: stored 70 and new points 85 give 1, while stored -1 gives NULL whatever
     * points is.
     */
    public void updateMatchPoints(int idMatch, long points) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The outer CASE runs first: the -1 test decides between NULL and the inner comparison.
        // Both parts read the column value from before this UPDATE, since SQLite evaluates the SET
        // expressions on the old row.
        String sql = MessageFormat.format("UPDATE {0} SET {1} = {2}, {3} = CASE WHEN {4} = -1 THEN NULL ELSE (CASE WHEN {2} > {4} THEN 1 ELSE 0 END) END WHERE {5} = {6,number,#}",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_POINTS,
                Long.toString(points),
                MATCHES_COLUMN_WINNER,
                MATCHES_COLUMN_USER_MATCHING_POINTS,
                MATCHES_COLUMN_ID,
                idMatch
        );

        db.execSQL(sql);
    }

    /**
     * Adds a match with no refused or winner value, so both stay NULL, and date_match takes
     * CURRENT_TIMESTAMP. It does not look for an existing row with this id. Passing -1 for both
     * scores creates a row that the next saveMatches call deletes through removeEmptyMatches.
     */
    public void insertMatch(int idMatch, String idFacebookMatching, String usernameMatching, String idGoogleMatching, int difficultLevel, long userPoints, long points) {
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues matchesContentValues = new ContentValues();
        matchesContentValues.put(MATCHES_COLUMN_ID, idMatch);
        matchesContentValues.put(MATCHES_COLUMN_ID_FACEBOOK_MATCHING, idFacebookMatching);
        matchesContentValues.put(MATCHES_COLUMN_USERNAME_MATCHING, usernameMatching);
        matchesContentValues.put(MATCHES_COLUMN_ID_GOOGLE_MATCHING, idGoogleMatching);
        matchesContentValues.put(MATCHES_COLUMN_DIFFICULTY_LEVEL, difficultLevel);
        matchesContentValues.put(MATCHES_COLUMN_USER_MATCHING_POINTS, userPoints);
        matchesContentValues.put(MATCHES_COLUMN_POINTS, points);
        db.insert(MATCHES_TABLE_NAME, null, matchesContentValues);
    }

    /**
     * Stores one finished game; date_record defaults to the current date and exported to 0.
     * Returns the new row id, which markRecordExported takes, or -1 if the insert fails.
     */
    public long insertRecord(int typeGame, int typeSong, int songsGuesseds, int difficultyLevel, long points) {
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues recordsContentValues = new ContentValues();
        recordsContentValues.put(RECORDS_COLUMN_ID_TYPEGAME, typeGame);
        recordsContentValues.put(RECORDS_COLUMN_ID_TYPESONG, typeSong);
        recordsContentValues.put(RECORDS_COLUMN_SONGS_GUESSED, songsGuesseds);
        recordsContentValues.put(RECORDS_COLUMN_DIFFICULTY_LEVEL, difficultyLevel);
        recordsContentValues.put(RECORDS_COLUMN_POINTS, points);
        return db.insert(RECORDS_TABLE_NAME, null, recordsContentValues);
    }

    /**
     * Loads every song in table order. The song type goes into the type hint.
     */
    public List<BookEntry> getAllSongs() {
        // Reused for every row. Each one is assigned before it is read, so no value carries over
        // from one song to the next.
        int idSong;
        String title;
        String file;
        String artist;
        int year;
        int idTypeSong;
        int seek;

        List<BookEntry> songs = new ArrayList<BookEntry>();

        String sql = MessageFormat.format("SELECT * FROM {0}", SONGS_TABLE_NAME);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(
                sql,
                null
        );

        // moveToFirst is false on an empty table, and the method then returns an empty list, never
        // null.
        if (res.moveToFirst()) {
            do {

                BookEntry song = new BookEntry();

                // Column indexes are looked up by name on every row. SELECT * guarantees every
                // songs column is present in the cursor.
                idSong = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_ID)
                );

                title = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_TITLE)
                );

                file = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_FILE)
                );

                artist = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_ARTIST)
                );

                year = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_RELEASE_YEAR)
                );

                idTypeSong = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_ID_TYPESONG)
                );

                seek = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_SEEK)
                );

                song.setId(idSong);
                song.setTitle(title);
                song.setAuthor(artist);
                song.setFile(file);
                song.setYear(year);
                song.setTypeHint(idTypeSong);
                song.setSeek(seek);

                songs.add(song);
            } while (res.moveToNext());
        }

        if (!res.isClosed()) {
            res.close();
        }

        return songs;
    }

    /**
     * Always returns a RecordEntry. When no row has this id, the object keeps whatever
     * RecordEntry's constructor set, and when several rows share the id only the first is read.
     */
    public RecordEntry getMatch(int idMatch) {
        RecordEntry match = new RecordEntry();

        // The # number format prints the id as plain digits, so the WHERE matches the stored
        // integer exactly.
        String sql = MessageFormat.format("SELECT * FROM {0} WHERE {1} = {2,number,#} ",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_ID,
                idMatch
        );

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        // Every column is copied, including the nullable scores, refused and winner, so the object
        // reflects the whole stored row.
        if (res.moveToFirst()) {
            match.setIdMatch(
                    res.getInt(res.getColumnIndex(MATCHES_COLUMN_ID))
            );
            match.setIdFacebookMatching(
                    res.getString(res.getColumnIndex(MATCHES_COLUMN_ID_FACEBOOK_MATCHING))
            );
            match.setUsernameMatching(
                    res.getString(res.getColumnIndex(MATCHES_COLUMN_USERNAME_MATCHING))
            );
            match.setIdGoogleMatching(
                    res.getString(res.getColumnIndex(MATCHES_COLUMN_ID_GOOGLE_MATCHING))
            );
            match.setDifficultyLevel(
                    res.getInt(res.getColumnIndex(MATCHES_COLUMN_DIFFICULTY_LEVEL))
            );
            match.setDateMatch(
                    res.getString(res.getColumnIndex(MATCHES_COLUMN_DATE_MATCH))
            );
            match.setUserMatchingPoints(
                    res.getLong(res.getColumnIndex(MATCHES_COLUMN_USER_MATCHING_POINTS))
            );
            match.setPoints(
                    res.getLong(res.getColumnIndex(MATCHES_COLUMN_POINTS))
            );
            match.setRefused(
                    res.getInt(res.getColumnIndex(MATCHES_COLUMN_REFUSED))
            );
            match.setWinner(
                    res.getInt(res.getColumnIndex(MATCHES_COLUMN_WINNER))
            );
        }

        if (!res.isClosed()) {
            res.close();
        }

        return match;
    }

    /**
     * Draws up to numSongs songs whose values in the guessed column all differ. The derived table
     * typeGuess takes that many distinct values at random. For each value, a correlated subquery
     * picks one random song id with that value under the same filters, and the outer SELECT
     * returns those songs. Fewer qualifying values mean fewer songs. The outer query has no ORDER
     * BY, so rows need not come back in draw order.
     */
    public List<BookEntry> getRandomSongs(int numSongs, int typeSong, int difficultyLevel, int guessType, String excludeIds) {
        // Names shared by the correlated subquery and the derived table: TEMPLATE_SELECT_SONGS
        // refers to typeGuess.randomValue, so these must match the alias and column name appended
        // further down.
        final String SONGS_ALIAS = "typeGuess";
        final String FIELD_ALIAS = "randomValue";
        // Opens the outer IN and the correlated subquery and leaves both open. The filters
        // appended next join the innermost WHERE, and a later format call closes the subquery.
        final String TEMPLATE_SELECT_SONGS = "SELECT * FROM {0} WHERE {1} IN (SELECT ( SELECT {1} FROM {0} WHERE {2} = "
                + SONGS_ALIAS + "." + FIELD_ALIAS + " ";
        // excludeIds is pasted unchanged into NOT IN (...), so it must be a comma-separated list
        // of song ids, or empty for no exclusion. A null value fails at equals with a
        // NullPointerException.
        final String TEMPLATE_SONGS_CONDITION_EXCLUDE_IDS = " AND {0} NOT IN ({1})";
        // Year floor for EASY games: only songs from 2000 onward may be picked.
        final String TEMPLATE_SONGS_CONDITION_LIMIT_FILTERS = " AND {0} >= 2000 ";
        final String TEMPLATE_SONGS_TYPE_FILTER = " AND {0} = {1}";

        int idSong;
        String file;
        String title;
        String artist;
        int year;
        int seek;
        int idTypeSong;

        List<BookEntry> songs = new ArrayList<BookEntry>();

        // guessType selects the column whose values must differ across the drawn songs. The
        // returned name is spliced into the SQL as it is, in both the correlated subquery and the
        // derived table.
        String guessColumn = TypeGuessEnum.getGuessKey(guessType);
        String sql = MessageFormat.format(TEMPLATE_SELECT_SONGS, SONGS_TABLE_NAME, SONGS_COLUMN_ID, guessColumn);
        // Here the type id is written inline as text. The derived table below binds the same
        // typeSong through a ? parameter instead.
        if (typeSong < TypeSongEnum.ALL.getValue())
            sql += MessageFormat.format(TEMPLATE_SONGS_TYPE_FILTER, SONGS_COLUMN_ID_TYPESONG, Integer.toString(typeSong));
        if (!excludeIds.equals("")) {
            sql += MessageFormat.format(TEMPLATE_SONGS_CONDITION_EXCLUDE_IDS, SONGS_COLUMN_ID, excludeIds);
        }
        // Example: on EASY with the year guess this pick has no year floor, but the derived table
        // has already limited the candidate years to 2000 and later, so every song returned still
        // comes from those years.
        if (difficultyLevel == TypeDifficultEnum.EASY.getValue() && guessType != TypeGuessEnum.YEAR.getValue())
            sql += MessageFormat.format(TEMPLATE_SONGS_CONDITION_LIMIT_FILTERS, SONGS_COLUMN_RELEASE_YEAR);

        // Closes the correlated subquery: ORDER BY RANDOM() LIMIT 1 takes one of the ids sharing a
        // value, so three songs with the same value each have an equal chance. It then opens the
        // derived table of distinct values.
        sql += MessageFormat.format(" ORDER BY RANDOM() LIMIT 1) AS id_song_extracted FROM (SELECT DISTINCT {0} AS {1} FROM {2}",
                new Object[] {
                        guessColumn,
                        FIELD_ALIAS,
                        SONGS_TABLE_NAME
                }
        );

        // The distinct-value subquery has no WHERE clause unless ids were excluded. The next steps
        // depend on that when choosing between WHERE and AND.
        if (!excludeIds.equals(""))
            sql += MessageFormat.format(" WHERE {0} NOT IN ({1})", SONGS_COLUMN_ID, excludeIds);

        // The values come from songs of the chosen type only, so that each value has a song to pick
        if (typeSong < TypeSongEnum.ALL.getValue())
            sql += (excludeIds.equals("") ? " WHERE " : " AND ") + SONGS_COLUMN_ID_TYPESONG + " = ?";

        // On EASY the values come from songs of 2000 or later only, whatever is guessed
        if (difficultyLevel == TypeDifficultEnum.EASY.getValue())
            sql += MessageFormat.format(excludeIds.equals("") && typeSong >= TypeSongEnum.ALL.getValue() ? " WHERE {0} >= 2000 " : " AND {0} >= 2000 ", SONGS_COLUMN_RELEASE_YEAR);

        // Closes the derived table and the IN list. numSongs caps the number of distinct values
        // drawn, not the rows returned, and small counts such as 10 print as plain digits.
        sql += MessageFormat.format(" ORDER BY RANDOM() LIMIT {0}) AS typeGuess);", numSongs);

        SQLiteDatabase db = this.getReadableDatabase();
        // One bind argument is passed exactly when the type filter appended its ?, and null
        // otherwise. Both places use the same test, so the number of placeholders always matches
        // the arguments.
        Cursor res = db.rawQuery(
                sql,
                typeSong < TypeSongEnum.ALL.getValue() ? new String[] {Integer.toString(typeSong)} : null
        );

        // An empty draw, for example when every id is excluded, leaves the list empty.
        if (res.moveToFirst()) {
            do {

                BookEntry song = new BookEntry();

                idSong = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_ID)
                );

                title = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_TITLE)
                );

                file = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_FILE)
                );

                artist = res.getString(
                        res.getColumnIndex(SONGS_COLUMN_ARTIST)
                );

                year = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_RELEASE_YEAR)
                );

                // The raw type id goes to setTypeHint below, the same as in getAllSongs.
                idTypeSong = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_ID_TYPESONG)
                );

                seek = res.getInt(
                        res.getColumnIndex(SONGS_COLUMN_SEEK)
                );

                song.setId(idSong);
                song.setTitle(title);
                song.setAuthor(artist);
                song.setFile(file);
                song.setYear(year);
                song.setTypeHint(idTypeSong);
                song.setSeek(seek);

                songs.add(song);
            } while (res.moveToNext());
        }

        if (!res.isClosed()) {
            res.close();
        }

        return songs;
    }

    /**
     * Runs once, when the database file does not exist yet, inside the transaction
     * SQLiteOpenHelper opens for it. It creates the tables, writes the fixed type rows, then
     * inserts song blocks 1 to DATABASE_VERSION in ascending order, the same order in which
     * onUpgrade adds them on older installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Type table with explicit INTEGER ids and no AUTOINCREMENT, so the ids are exactly the
        // enum values passed by insertTypeSong.
        db.execSQL(MessageFormat.format(
                "CREATE TABLE {0} ("
                        + "{1} INTEGER PRIMARY KEY, "
                        + "{2} TEXT NOT NULL "
                        + ");",
                new Object[] {
                    TYPESONGS_TABLE_NAME,
                    TYPESONGS_COLUMN_ID,
                    TYPESONGS_COLUMN_TYPE
                }
        ));

        db.execSQL(MessageFormat.format(
                "CREATE TABLE {0} ("
                        + "{1} INTEGER PRIMARY KEY, "
                        + "{2} TEXT NOT NULL "
                        + ");",
                new Object[] {
                        TYPEGAMES_TABLE_NAME,
                        TYPEGAMES_COLUMN_ID,
                        TYPEGAMES_COLUMN_TYPE
                }
        ));

        // Songs table; every column besides the id is NOT NULL. SQLite only enforces the FOREIGN
        // KEY clause when foreign key support is switched on for the connection, and this class
        // does not switch it on.
        db.execSQL(MessageFormat.format(
                "CREATE TABLE {0} ("
                        + "{1} INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "{2} TEXT NOT NULL,"
                        + "{3} TEXT NOT NULL, "
                        + "{4} INTEGER NOT NULL, "
                        + "{5} INTEGER NOT NULL, "
                        + "{6} TEXT NOT NULL, "
                        + "{7} INTEGER NOT NULL, "
                        + "FOREIGN KEY({8}) REFERENCES {9}({10})"
                        + ");",
                new Object[] {
                        SONGS_TABLE_NAME,
                        SONGS_COLUMN_ID,
                        SONGS_COLUMN_TITLE,
                        SONGS_COLUMN_ARTIST,
                        SONGS_COLUMN_RELEASE_YEAR,
                        SONGS_COLUMN_ID_TYPESONG,
                        SONGS_COLUMN_FILE,
                        SONGS_COLUMN_SEEK,
                        SONGS_COLUMN_ID_TYPESONG,
                        TYPESONGS_TABLE_NAME,
                        TYPESONGS_COLUMN_ID
                }
        ));

        // Records table: date_record defaults to CURRENT_DATE, a YYYY-MM-DD text in UTC, and
        // exported to 0. points is INTEGER NOT NULL, which getTopRecords sorts on.
        db.execSQL(MessageFormat.format(
                "CREATE TABLE {0} ("
                        + "{1} INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "{2} INTEGER NOT NULL, "
                        + "{3} INTEGER NOT NULL, "
                        + "{4} INTEGER NOT NULL, "
                        + "{5} INTEGER NOT NULL, "
                        + "{6} INTEGER NOT NULL, "
                        + "{7} DATETIME NOT NULL DEFAULT CURRENT_DATE, "
                        + "{8} BOOLEAN NOT NULL DEFAULT 0 "
                        + ");",
                new Object[] {
                        RECORDS_TABLE_NAME,
                        RECORDS_COLUMN_ID,
                        RECORDS_COLUMN_ID_TYPEGAME,
                        RECORDS_COLUMN_ID_TYPESONG,
                        RECORDS_COLUMN_SONGS_GUESSED,
                        RECORDS_COLUMN_DIFFICULTY_LEVEL,
                        RECORDS_COLUMN_POINTS,
                        RECORDS_COLUMN_DATE_RECORD,
                        RECORDS_COLUMN_EXPORTED
                }
        ));

        // Matches table: id_match is not a key, and scores, refused and winner are nullable so
        // they can stay unset until known. onUpgrade repeats this statement for version 1
        // databases, and the two must stay identical.
        db.execSQL(MessageFormat.format(
                "CREATE TABLE {0} ("
                        + "{1} INTEGER NOT NULL, "
                        + "{2} TEXT NOT NULL, "
                        + "{3} TEXT NOT NULL, "
                        + "{4} TEXT NOT NULL, "
                        + "{5} INTEGER NOT NULL, "
                        + "{6} DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP, "
                        + "{7} INTEGER NULL, "
                        + "{8} INTEGER NULL, "
                        + "{9} BOOLEAN NULL, "
                        + "{10} BOOLEAN NULL "
                        + ");",
                new Object[] {
                        MATCHES_TABLE_NAME,
                        MATCHES_COLUMN_ID,
                        MATCHES_COLUMN_ID_FACEBOOK_MATCHING,
                        MATCHES_COLUMN_USERNAME_MATCHING,
                        MATCHES_COLUMN_ID_GOOGLE_MATCHING,
                        MATCHES_COLUMN_DIFFICULTY_LEVEL,
                        MATCHES_COLUMN_DATE_MATCH,
                        MATCHES_COLUMN_USER_MATCHING_POINTS,
                        MATCHES_COLUMN_POINTS,
                        MATCHES_COLUMN_REFUSED,
                        MATCHES_COLUMN_WINNER
                }
        ));

        // Type rows go in before the songs that carry their ids.
        insertTypeSongs(db);
        insertTypeGames(db);

        // Runs every block from 1 up to DATABASE_VERSION, seven at present, in the order that sets
        // the song ids.
        for(int i = 1; i <= DATABASE_VERSION; ++i) {
            this.insertSongs(db, i);
        }
    }

    /**
     * Called when the stored version is lower than DATABASE_VERSION. Version 1 databases lack the
     * matches table, so it is created first; then every song block newer than oldVersion is
     * inserted. Example: oldVersion 4 runs blocks 5, 6 and 7, which includes the version 5 year
     * fix. Existing songs, records and matches are kept.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged at warning level with both version numbers, so an upgrade shows up in the log.
        Log.w(SongDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + "..");

        if (oldVersion == 1) {
            db.execSQL(MessageFormat.format(
                    "CREATE TABLE {0} ("
                            + "{1} INTEGER NOT NULL, "
                            + "{2} TEXT NOT NULL, "
                            + "{3} TEXT NOT NULL, "
                            + "{4} TEXT NOT NULL, "
                            + "{5} INTEGER NOT NULL, "
                            + "{6} DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP, "
                            + "{7} INTEGER NULL, "
                            + "{8} INTEGER NULL, "
                            + "{9} BOOLEAN NULL, "
                            + "{10} BOOLEAN NULL "
                            + ");",
                    new Object[] {
                            MATCHES_TABLE_NAME,
                            MATCHES_COLUMN_ID,
                            MATCHES_COLUMN_ID_FACEBOOK_MATCHING,
                            MATCHES_COLUMN_USERNAME_MATCHING,
                            MATCHES_COLUMN_ID_GOOGLE_MATCHING,
                            MATCHES_COLUMN_DIFFICULTY_LEVEL,
                            MATCHES_COLUMN_DATE_MATCH,
                            MATCHES_COLUMN_USER_MATCHING_POINTS,
                            MATCHES_COLUMN_POINTS,
                            MATCHES_COLUMN_REFUSED,
                            MATCHES_COLUMN_WINNER
                    }
            ));
        }

        // Counts up to DATABASE_VERSION instead of newVersion. The two are equal here because the
        // constructor passes DATABASE_VERSION to the helper.
        for(int i = oldVersion + 1; i <= DATABASE_VERSION; ++i) {
            this.insertSongs(db, i);
        }
    }

    /**
     * Sets exported to 1 on the record with this id, the value insertRecord returns. Once any
     * record is marked, saveRecords stops inserting.
     */
    public void markRecordExported(long idRecord) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = MessageFormat.format("UPDATE {0} SET {1} = 1 WHERE {2} = {3,number,#}",
                RECORDS_TABLE_NAME,
                RECORDS_COLUMN_EXPORTED,
                RECORDS_COLUMN_ID,
                idRecord
        );

        db.execSQL(sql);
    }

    /**
     * Returns up to ten records for one game type, song type and difficulty, highest points first,
     * as an open cursor the caller must close. Aliasing id_record as _id gives the cursor the _id
     * column that the platform's CursorAdapter requires. Ties in points come back in an order
     * SQLite chooses.
     */
    public Cursor getTopRecords(int typeGame, int typeSong, int difficultyLevel) {
        Cursor res;
        final String TEMPLATE_SELECT = "SELECT {0} AS _id, *"
                +" FROM {1}"
                +" WHERE {2} = {3} AND {4} = {5} AND {6} = {7}"
                +" ORDER BY {8} DESC LIMIT 10;";

        // The three int filters go through MessageFormat's default number format, which prints
        // small enum values such as 0, 1 or 2 as plain digits.
        String sql = MessageFormat.format(TEMPLATE_SELECT,
            new Object[] {
                RECORDS_COLUMN_ID,
                RECORDS_TABLE_NAME,
                RECORDS_COLUMN_DIFFICULTY_LEVEL,
                difficultyLevel,
                RECORDS_COLUMN_ID_TYPEGAME,
                typeGame,
                RECORDS_COLUMN_ID_TYPESONG,
                typeSong,
                RECORDS_COLUMN_POINTS
            }
        );

        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery(sql, null);

        return res;
    }

    /**
     * Returns every match, newest date_match first, as an open cursor the caller must close, with
     * id_match exposed as _id for CursorAdapter. Because id_match is not unique, two rows with the
     * same id give the cursor duplicate _id values.
     */
    public Cursor getMatches() {
        Cursor res;
        final String TEMPLATE_SELECT = "SELECT {0} AS _id, * FROM {1} ORDER BY {2} DESC";

        String sql = MessageFormat.format(TEMPLATE_SELECT,
                new Object[] {
                        MATCHES_COLUMN_ID,
                        MATCHES_TABLE_NAME,
                        MATCHES_COLUMN_DATE_MATCH
                }
        );

        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery(sql, null);

        return res;
    }

    /**
     * Counts matches whose winner is exactly 0. The point updates write 0 for ties as well as
     * losses, so a 100 to 100 match counts here, while a NULL winner does not.
     */
    public int countLosings() {
        int count = 0;

        String sql = MessageFormat.format("SELECT COUNT(*) as numLosings FROM {0} WHERE {1} = 0",
                MATCHES_TABLE_NAME,
                MATCHES_COLUMN_WINNER
        );

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        if (res.moveToFirst()) {
            count = res.getInt(
                    res.getColumnIndex("numLosings")
            );
        }

        if (!res.isClosed()) {
            res.close();
        }

        return count;
    }

    /**
     * Highest points for the same three filters as getTopRecords. MAX over no matching rows still
     * returns one row, with a NULL value, so moveToFirst succeeds even when no game was recorded
     * for these filters.
     */
    public int getTopRecordPoints(int typeGame, int typeSong, int difficultyLevel) {
        final String TEMPLATE_SELECT = "SELECT MAX({0}) AS topRecord FROM {1}"
                +" WHERE {2} = {3} AND {4} = {5} AND {6} = {7};";

        // Stays 0 only if the cursor yields no row at all.
        int topRecord = 0;
        String sql = MessageFormat.format(TEMPLATE_SELECT,
                new Object[] {
                        RECORDS_COLUMN_POINTS,
                        RECORDS_TABLE_NAME,
                        RECORDS_COLUMN_DIFFICULTY_LEVEL,
                        difficultyLevel,
                        RECORDS_COLUMN_ID_TYPEGAME,
                        typeGame,
                        RECORDS_COLUMN_ID_TYPESONG,
                        typeSong
                }
        );

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(sql, null);

        if (res.moveToFirst()) {
            topRecord = res.getInt(
                    res.getColumnIndex("topRecord")
            );
        }

        if (!res.isClosed()) {
            res.close();
        }

        // Returns the best score found for the three filters, or 0 if the query gave no row.
        return topRecord;
    }
}
