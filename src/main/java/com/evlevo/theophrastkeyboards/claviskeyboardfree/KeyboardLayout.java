/*
 * Holds the active keyboard layout as static tables and answers character lookups against them.
 * selectLayout asks SoftKeyboard which layout is chosen and runs one loader, which first calls
 * clearTable and then fills keyTable rows, modifierFlags and the deadKeys string for that
 * language. Until a loader has run, the tables hold only zeros and deadKeys is empty. The shift,
 * alt and AltGr lookups and isModifierKey each scan keyTable for the first row whose column 0
 * equals the given code, then read one column or that row's flag. detectDefaultLayout maps the
 * device locale's country to a layout id and stores it as a default preference, while findKey and
 * getKeyLabel work on the keys of SoftKeyboard.currentLayout.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so there is one layout state for the whole process. After selectLayout
 * reloads the tables, every later lookup from any caller sees the new layout. The class declares
 * no constructor and no instance fields.
 */
class KeyboardLayout {

    // each row: base code, shift code, alt code, shift+alt code, extra code; -100 means none
    static int[][] keyTable = new int[60][5];
    /**
     * One flag per keyTable row, read only by isModifierKey through the row whose column 0
     * matched. clearTable sets all 60 to false and each loader turns on the rows it chooses.
     * Across the loaders, rows 0 to 9 are always set, and rows whose base code is an ASCII letter
     * a to z are never set.
     */
    static boolean[] modifierFlags = new boolean[60];
    /**
     * Characters the loaded layout treats as dead keys, tested one at a time by isDeadKeyChar.
     * Each loader overwrites it. The GB, US and Italian loaders leave it empty, so isDeadKeyChar
     * answers false for every code while one of those tables is loaded.
     */
    static String deadKeys = "";

    /**
     * Returns column 2, the alt code, of the first row whose column 0 equals key, scanning rows 0
     * to 59 in order; returns -1 when no row matches. The stored cell comes back unchanged, so
     * -100, or 0 in the Italian table, reaches the caller as is. Under the German table,
     * getAltChar('q') gives '@', getAltChar('w') gives -100, and getAltChar('!') gives -1 because
     * '!' appears only in a shift column. A key of 0 matches the first row no loader filled and
     * yields 0, not -1.
     */
    protected static int getAltChar(int key) {
        for (int i = 0; i < 60; i++) {
            // The first match wins. When several rows share a base code, as the backslash does on
            // Polish rows 25, 37 and 38, only the lowest of those rows is ever read.
            if (keyTable[i][0] == key) {
                return keyTable[i][2];
            }
        }
        return -1;
    }

    /**
     * Returns the text to show for a key. A key whose primary code is 0x5c, the backslash code
     * point, gets a one-character backslash string from the escape below. Every other key gets its
     * own label text. Only codes[0] is checked, so a key that carries the backslash in a later
     * code slot still takes the label branch.
     */
    public static String getKeyLabel(Keyboard.Key key) {
        if (key.codes[0] == 0x5c) {
            return "\\";
        }
        return key.label.toString();
    }

    /**
     * Each call to selectKeyboardLayout() is compared against one constant in turn, and the first
     * match decides which loader runs. Any value not listed falls through to loadEnglishGbLayout, so
     * the table is always reloaded.
     */
    static void selectLayout() {
        // Both Hungarian selections run the same loader, so their character tables are identical.
        if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.hungarianQwertz) || SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.hungarianQwerty)) {
            loadHungarianLayout();
        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.germanQwertz)) {
            loadGermanLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.englishUsQwerty)) {
            loadEnglishUsLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.frenchAzerty)) {
            loadFrenchLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.belgianAzerty)) {
            loadBelgianLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.italianQwerty)) {
            loadItalianLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.spanishIntQwerty)) {
            loadSpanishIntLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.spanishLatQwerty)) {
            loadSpanishLatLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.portugueseQwerty)) {
            loadPortugueseLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.swedishQwerty)) {
            loadSwedishLayout();

        } else if (SoftKeyboard.selectKeyboardLayout().equals(SoftKeyboard.polishQwerty)) {
            loadPolishLayout();

        } else {
            loadEnglishGbLayout();
        }

    }

    /**
     * Returns column 1, the shift code, of the first row whose base code equals key, or -1 when no
     * row matches. Like getAltChar, it stops at the first match and passes -100 through unchanged.
     * Under GB, getShiftChar('3') gives '£'. Under French, getShiftChar('&') gives '1', and
     * getShiftChar('²') gives -100 because row 0 stores no shift code there.
     */
    public static int getShiftChar(int key) {
        for (int i = 0; i < 60; i++) {
            if (keyTable[i][0] == key) {
                return keyTable[i][1];
            }
        }
        return -1;
    }

    /**
     * Guesses a layout id from the device's default locale and returns that guess. It also stores
     * the guess under "nyelvesbillentyuzet", but only when that key has no value yet. The returned
     * id is always the locale guess, so it does not reflect a different value the preference may
     * already hold.
     */
    public static String detectDefaultLayout() {
        // This starting value is kept when getISO3Country throws, which then leads to the US id.
        String orszagkod = "USA";
        try {
            // getISO3Country throws MissingResourceException when the locale's country has no
            // three-letter code. The catch below swallows that exception and leaves "USA" in
            // place.
            orszagkod = Locale.getDefault().getISO3Country().toUpperCase();
            // Logs the derived country code at info level, using the variable's own name as the
            // tag.
            Log.i("orszagkod", orszagkod);
        } catch (Exception e) {
            //do nothing
        }

        // This is the id for any country not listed below. For example, "CAN" or "CHE" falls
        // through every branch and keeps the US id.
        String billentyuzetkiosztas = "en_us_tabl_qwerty";
        if (orszagkod.equals("USA")) {
            billentyuzetkiosztas = "en_us_tabl_qwerty";
        } else if (orszagkod.equals("GBR")) {
            billentyuzetkiosztas = "en_gb_tabl_qwerty";
        } else if (orszagkod.equals("FRA")) {
            billentyuzetkiosztas = "fr_tabl_azerty";
        } else if (orszagkod.equals("BEL")) {
            billentyuzetkiosztas = "be_tabl_azerty";
        } else if (orszagkod.equals("DEU") || orszagkod.equals("AUT")) {
            billentyuzetkiosztas = "de_tabl_qwertz";
        } else if (orszagkod.equals("HUN")) {
            billentyuzetkiosztas = "hun_tabl_qwertz";
        } else if (orszagkod.equals("ITA")) {
            billentyuzetkiosztas = "ita_tabl_qwerty";
        } else if (orszagkod.equals("ESP")) {
            // Spain gets the international Spanish id and Mexico gets the Latin American one.
            // Other countries that use Spanish are not listed, so they get the US id.
            billentyuzetkiosztas = "esp_int_tabl_qwerty";
        } else if (orszagkod.equals("MEX")) {
            billentyuzetkiosztas = "esp_lat_tabl_qwerty";
        } else if (orszagkod.equals("PRT")) {
            billentyuzetkiosztas = "pt_tabl_qwerty";
        } else if (orszagkod.equals("SWE")) {
            billentyuzetkiosztas = "swe_tabl_qwerty";
        } else if (orszagkod.equals("POL")) {
            billentyuzetkiosztas = "pl_tabl_qwerty";
        }

        Context context = SoftKeyboard.getAppContext();
        // Uses the default SharedPreferences, opened through SoftKeyboard's application context.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // "-1" is the fallback returned when the key is absent, so it serves as the marker for no
        // stored layout. A stored value of "-1" itself would be treated the same way and
        // overwritten.
        String existingdefault = sharedPref.getString("nyelvesbillentyuzet", "-1");
        if (existingdefault.equals("-1")) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("nyelvesbillentyuzet", billentyuzetkiosztas);
            // commit writes synchronously before returning, so the stored default is in place for
            // any read that follows this method.
            editor.commit();
        }
        return billentyuzetkiosztas;
    }

    /**
     * Returns column 3 of the first row whose base code equals key, or -1 when no row matches.
     * Only the Italian loader (rows 23 and 24) and the Polish loader (its accented-letter rows)
     * write column 3; everywhere else that cell holds the 0 left by clearTable. Under Polish,
     * getAltGrChar('z') gives 'Ż' while getAltChar('z') gives 'ż'. Under Italian,
     * getAltGrChar('è') gives '{' and getAltGrChar('q') gives 0.
     */
    public static int getAltGrChar(int key) {
        for (int i = 0; i < 60; i++) {
            if (keyTable[i][0] == key) {
                return keyTable[i][3];
            }
        }
        return -1;
    }

    /**
     * Resets columns 0 to 3 of all 60 rows to 0 and every modifier flag to false. Each loader
     * calls it first. Rows the next layout leaves unfilled, such as row 37 in the US table or rows
     * 48 to 59 in most tables, therefore keep no codes or flags in those columns from the layout
     * loaded before.
     */
    private static void clearTable() {
        for (int i = 0; i < 60; i++) {
            modifierFlags[i] = false;
            keyTable[i][0] = 0x00;
            keyTable[i][1] = 0x00;
            keyTable[i][2] = 0x00;
            keyTable[i][3] = 0x00;
        }
    }

    /**
     * Returns the first key of SoftKeyboard.currentLayout whose primary code equals code, or null
     * when no key matches. Only codes[0] is compared, and keys are visited in the order getKeys
     * returns them, so when two keys share a primary code the earlier one wins.
     */
    public static Keyboard.Key findKey(int code) {
        // Reads the keys of the on-screen keyboard, not keyTable, so the result does not depend on
        // which character table is loaded.
        List<Keyboard.Key> keys = SoftKeyboard.currentLayout.getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        return null;

    }

    /**
     * Fills the table used for both Hungarian selections. Its number row differs from the other
     * loaders: row 0 holds '0' and rows 1 to 9 hold the digits 1 to 9. Rows 10 to 12 hold the
     * letters ö, ü and ó, with accent marks in their alt column. Rows 13 to 44 carry the letters
     * and rows 45 to 47 the punctuation.
     */
    private static void loadHungarianLayout() {
        clearTable();
        // Each of these ten marks is also the alt code of one of rows 2 to 12. As a result,
        // getAltChar on those rows returns a code that isDeadKeyChar accepts.
        deadKeys = "ˇ^˘°˛˙´˝¨¸";

        // Row 0 holds '0' here, where every other loader puts '0' on row 10. getShiftChar('0')
        // returns '§' and getAltChar('0') returns -100.
        keyTable[0][0] = (int) '0';
        keyTable[0][1] = (int) '§';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '\'';
        keyTable[1][2] = (int) '~';
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = (int) 'ˇ';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '+';
        keyTable[3][2] = (int) '^';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '!';
        keyTable[4][2] = (int) '˘';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = (int) '°';
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '/';
        keyTable[6][2] = (int) '˛';
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '=';
        // The grave accent on row 7 is not in this table's deadKeys. For '`', isAccentChar
        // therefore returns true while isDeadKeyChar returns false.
        keyTable[7][2] = (int) '`';
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = (int) '˙';
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = (int) '´';
        modifierFlags[9] = true;

        // Rows 10 to 12 hold letters and are left unflagged even though they sit beside the
        // digits. isModifierKey('ö') is false, while isModifierKey('9') is true.
        keyTable[10][0] = (int) 'ö';
        keyTable[10][1] = (int) 'Ö';
        keyTable[10][2] = (int) '˝';

        keyTable[11][0] = (int) 'ü';
        keyTable[11][1] = (int) 'Ü';
        keyTable[11][2] = (int) '¨';

        keyTable[12][0] = (int) 'ó';
        keyTable[12][1] = (int) 'Ó';
        keyTable[12][2] = (int) '¸';


        // Letter rows 13 to 44 carry symbols and extra letters in column 2 and are never flagged.
        // For example, getAltChar('q') returns the backslash code.
        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = (int) '\\'; // a backslash

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = (int) '|';

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) 'Ä';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = (int) 'r';

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = (int) 't';

        // 'z' sits at row 18 and 'y' at row 38, and both Hungarian selections load this table
        // unchanged.
        keyTable[18][0] = (int) 'z';
        keyTable[18][1] = (int) 'Z';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = (int) '€';

        // 'Í' is reachable two ways: getAltChar('i') returns it, and so does getShiftChar('í')
        // through row 37.
        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = (int) 'Í';

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) 'ő';
        keyTable[23][1] = (int) 'Ő';
        keyTable[23][2] = (int) '÷';

        keyTable[24][0] = (int) 'ú';
        keyTable[24][1] = (int) 'Ú';
        keyTable[24][2] = (int) '×';

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = (int) 'ä';

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = (int) 'đ';

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = (int) 'Đ';

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = (int) '[';

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = (int) ']';

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = (int) 'í';

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = (int) 'ł';

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = (int) 'Ł';

        // The home row ends with the accented letters é, á, ű and í on rows 34 to 37. None of
        // these rows is flagged, and their alt codes are '$', 'ß', '¤' and '<'.
        keyTable[34][0] = (int) 'é';
        keyTable[34][1] = (int) 'É';
        keyTable[34][2] = (int) '$';

        keyTable[35][0] = (int) 'á';
        keyTable[35][1] = (int) 'Á';
        keyTable[35][2] = (int) 'ß';

        keyTable[36][0] = (int) 'ű';
        keyTable[36][1] = (int) 'Ű';
        keyTable[36][2] = (int) '¤';

        keyTable[37][0] = (int) 'í';
        keyTable[37][1] = (int) 'Í';
        keyTable[37][2] = (int) '<';

        keyTable[38][0] = (int) 'y';
        keyTable[38][1] = (int) 'Y';
        keyTable[38][2] = (int) '>';

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = (int) '#';

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = (int) '&';

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = (int) '@';

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = (int) '{';

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = (int) '}';

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = (int) '<';

        // Rows 45 to 47 are this table's flagged punctuation keys. Row 47, for example, gives '_'
        // with shift and '*' with alt.
        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) '?';
        keyTable[45][2] = (int) ';';
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = (int) '>';
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = (int) '*';
        modifierFlags[47] = true;

    }

    /**
     * Fills the UK table, which selectLayout also uses for any selection it does not recognise.
     * Every non-letter row (0 to 12, 23, 24, 34 to 37 and 45 to 47) is flagged, and every letter
     * row is not.
     */
    private static void loadEnglishGbLayout() {
        clearTable();
        // No dead keys are set; accented vowels come straight from the alt column of their letter
        // rows.
        deadKeys = "";

        // Row 0 gives '¬' with shift and '¦' with alt, and row 4 gives '€' with alt. The other
        // digit rows store -100 for alt.
        keyTable[0][0] = (int) '`';
        keyTable[0][1] = (int) '¬';
        keyTable[0][2] = (int) '¦';
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = -100;
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '£';
        keyTable[3][2] = -100;
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = (int) '€';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '^';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '&';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '*';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) '(';
        keyTable[9][2] = -100;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) ')';
        keyTable[10][2] = -100;
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '-';
        keyTable[11][1] = (int) '_';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '=';
        keyTable[12][1] = (int) '+';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        // Rows 15, 19, 20, 21 and 25 (e, u, i, o and a) carry é, ú, í, ó and á in the alt column.
        // Every other letter row stores -100.
        keyTable[15][2] = (int) 'é';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = (int) 'ú';

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = (int) 'í';

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = (int) 'ó';

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '[';
        keyTable[23][1] = (int) '{';
        keyTable[23][2] = -100;
        modifierFlags[23] = true;

        keyTable[24][0] = (int) ']';
        keyTable[24][1] = (int) '}';
        keyTable[24][2] = -100;
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = (int) 'á';

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) ';';
        keyTable[34][1] = (int) ':';
        keyTable[34][2] = -100;
        modifierFlags[34] = true;

        // Row 35 shifts the apostrophe to '@', and row 2 shifts '2' to '"'. The US table has these
        // two shift codes the other way round.
        keyTable[35][0] = (int) '\'';
        keyTable[35][1] = (int) '@';
        keyTable[35][2] = -100;
        modifierFlags[35] = true;

        // Rows 36 and 37 hold '#' and the backslash. The US table has only the backslash key, on
        // row 36.
        keyTable[36][0] = (int) '#';
        keyTable[36][1] = (int) '~';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '\\';
        keyTable[37][1] = (int) '|';
        keyTable[37][2] = -100;
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = -100;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) '<';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) '>';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '/';
        keyTable[47][1] = (int) '?';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;
    }


    /**
     * Tests the code against a fixed set of accent marks that does not depend on the loaded
     * layout, unlike isDeadKeyChar, which reads deadKeys. The code is cast to char first, so a
     * value above 0xFFFF is cut to its low 16 bits. -100 becomes a large char that matches nothing
     * here. With the US table loaded, isAccentChar('^') is true while isDeadKeyChar('^') is false.
     */
    public static boolean isAccentChar(int keycode) {
        String dead = "~ˇ^˘°˛`˙´˝¨¸";
        String str = String.valueOf((char) keycode);
        return dead.contains(str);

    }


    /**
     * Fills the US table. No row gets an alt code, so getAltChar returns -100 for every filled
     * row, and no dead keys are set. The rows are assigned out of order, with row 36 written last.
     */
    private static void loadEnglishUsLayout() {
        clearTable();
        deadKeys = "";


        keyTable[0][0] = (int) '`';
        keyTable[0][1] = (int) '~';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '@';
        keyTable[2][2] = -100;
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '#';
        keyTable[3][2] = -100;
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = -100;
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '^';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '&';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '*';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) '(';
        keyTable[9][2] = -100;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) ')';
        keyTable[10][2] = -100;
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '-';
        keyTable[11][1] = (int) '_';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '=';
        keyTable[12][1] = (int) '+';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = -100;

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '[';
        keyTable[23][1] = (int) '{';
        keyTable[23][2] = -100;
        modifierFlags[23] = true;

        keyTable[24][0] = (int) ']';
        keyTable[24][1] = (int) '}';
        keyTable[24][2] = -100;
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) ';';
        keyTable[34][1] = (int) ':';
        keyTable[34][2] = -100;
        modifierFlags[34] = true;

        keyTable[35][0] = (int) '\'';
        keyTable[35][1] = (int) '\"';
        keyTable[35][2] = -100;
        modifierFlags[35] = true;

        // Rows 36 and 37 are skipped at this point: row 36 is filled at the end of the method, and
        // row 37 stays as clearTable left it. Assignment order has no effect, because lookups
        // match on the base code rather than on position.
        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = -100;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) '<';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) '>';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '/';
        keyTable[47][1] = (int) '?';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

        keyTable[36][0] = (int) '\\';
        keyTable[36][1] = (int) '|';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

    }

    /**
     * Casts the code to char and returns whether that one character occurs in the loaded layout's
     * deadKeys. The answer changes with selectLayout. '^' is a dead key under the Hungarian,
     * German, French, Belgian, international Spanish, Portuguese and Swedish tables, and not under
     * GB, US, Italian, Latin American Spanish or Polish.
     */
    public static boolean isDeadKeyChar(int keycode) {
        String str = String.valueOf((char) keycode);
        return deadKeys.contains(str);
    }

    /**
     * Fills the German table, the only loader that writes column 4. The rows for a, e, i, o and u
     * get â, ê, î, ô and û there, and no method in this class reads that column. Alt codes sit on
     * the digits 2, 3 and 7 to 0, and on ß, q, e, +, < and m.
     */
    private static void loadGermanLayout() {
        clearTable();
        // All three dead keys live in the table: '^' is the base of row 0, '´' is the base of row
        // 12, and '`' is row 12's shift.
        deadKeys = "^´`";


        keyTable[0][0] = (int) '^';
        keyTable[0][1] = (int) '°';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '\"';
        // The digit rows give '²' and '³' with alt on 2 and 3. Rows 7 to 10 give '{', '[', ']' and
        // '}' in that order.
        keyTable[2][2] = (int) '²';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '§';
        keyTable[3][2] = (int) '³';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = -100;
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = (int) '{';
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = (int) '[';
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = (int) ']';
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = (int) '}';
        modifierFlags[10] = true;

        // Row 11 is flagged even though ß is a letter. getAltChar('ß') returns the backslash and
        // getShiftChar('ß') returns '?'.
        keyTable[11][0] = (int) 'ß';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = (int) '\\';
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '´';
        keyTable[12][1] = (int) '`';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        // q carries '@' in the alt column. Besides q, only e and m among the letter rows have an
        // alt code here.
        keyTable[13][2] = (int) '@';

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) '€';
        keyTable[15][4] = (int) 'ê';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'z';
        keyTable[18][1] = (int) 'Z';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;
        keyTable[19][4] = (int) 'û';

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;
        keyTable[20][4] = (int) 'î';

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;
        keyTable[21][4] = (int) 'ô';

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) 'ü';
        keyTable[23][1] = (int) 'Ü';
        keyTable[23][2] = -100;

        // Row 24 holds '+', which shifts to '*' and gives '~' with alt; '~' is not in this table's
        // deadKeys.
        keyTable[24][0] = (int) '+';
        keyTable[24][1] = (int) '*';
        keyTable[24][2] = (int) '~';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;
        keyTable[25][4] = (int) 'â';

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'ö';
        keyTable[34][1] = (int) 'Ö';
        keyTable[34][2] = -100;

        keyTable[35][0] = (int) 'ä';
        keyTable[35][1] = (int) 'Ä';
        keyTable[35][2] = -100;

        // Row 36 is '#' with the apostrophe on shift. Row 37 is '<' with '>' on shift and '|' on
        // alt.
        keyTable[36][0] = (int) '#';
        keyTable[36][1] = (int) '\'';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = (int) '|';
        modifierFlags[37] = true;

        // 'y' at row 38 and 'z' at row 18 give the QWERTZ arrangement.
        keyTable[38][0] = (int) 'y';
        keyTable[38][1] = (int) 'Y';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = (int) 'µ';

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;
    }

    /**
     * Returns the modifier flag of the first row whose base code equals code, or false when no row
     * matches. Under the German table, isModifierKey('+') is true (row 24) and isModifierKey('a')
     * is false. isModifierKey('@') is also false, because '@' appears only as an alt code. A code
     * of 0 matches the first unfilled row, whose flag is false.
     */
    public static boolean isModifierKey(int code) {
        boolean isModifierKey = false;
        SoftKeyboard.currentLayout.getKeys();
        for (int i = 0; i < 60; i++) {
            if (keyTable[i][0] == code) {
                // break keeps the first matching row's flag, the same first-match rule the
                // character lookups follow.
                isModifierKey = modifierFlags[i];
                break;
            }
        }
        return isModifierKey;
    }

    /**
     * Fills the French AZERTY table. On rows 1 to 10 the unshifted codes are symbols and accented
     * letters, and the digits come with shift, so getShiftChar('é') returns '2'. Most of these
     * rows also carry brackets, '~', '`', '^' or '@' in the alt column. The letters take rows 13
     * to 43, with a and z on the top row, q at row 25, m at row 34 and w at row 38.
     */
    private static void loadFrenchLayout() {
        clearTable();
        // '~' and '`' are reachable only as the alt codes of rows 2 and 7. '^' and '¨' are the
        // base and shift of row 23, and '^' is also the alt of row 9.
        deadKeys = "~`^¨";


        // Row 0 has no shift and no alt code, so both lookups return -100 for '²'.
        keyTable[0][0] = (int) '²';
        keyTable[0][1] = -100;
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '&';
        keyTable[1][1] = (int) '1';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) 'é';
        keyTable[2][1] = (int) '2';
        keyTable[2][2] = (int) '~';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '"';
        keyTable[3][1] = (int) '3';
        keyTable[3][2] = (int) '#';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '\'';
        keyTable[4][1] = (int) '4';
        keyTable[4][2] = (int) '{';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '(';
        keyTable[5][1] = (int) '5';
        keyTable[5][2] = (int) '[';
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '-';
        keyTable[6][1] = (int) '6';
        keyTable[6][2] = (int) '|';
        modifierFlags[6] = true;

        keyTable[7][0] = (int) 'è';
        keyTable[7][1] = (int) '7';
        keyTable[7][2] = (int) '`';
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '_';
        keyTable[8][1] = (int) '8';
        keyTable[8][2] = (int) '\\';
        modifierFlags[8] = true;

        keyTable[9][0] = (int) 'ç';
        keyTable[9][1] = (int) '9';
        keyTable[9][2] = (int) '^';
        modifierFlags[9] = true;

        keyTable[10][0] = (int) 'à';
        keyTable[10][1] = (int) '0';
        keyTable[10][2] = (int) '@';
        modifierFlags[10] = true;

        keyTable[11][0] = (int) ')';
        keyTable[11][1] = (int) '°';
        keyTable[11][2] = (int) ']';
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '=';
        keyTable[12][1] = (int) '+';
        keyTable[12][2] = (int) '}';
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'a';
        keyTable[13][1] = (int) 'A';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'z';
        keyTable[14][1] = (int) 'Z';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) '€';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '^';
        keyTable[23][1] = (int) '¨';
        keyTable[23][2] = -100;
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '$';
        keyTable[24][1] = (int) '£';
        keyTable[24][2] = (int) '¤';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'q';
        keyTable[25][1] = (int) 'Q';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'm';
        keyTable[34][1] = (int) 'M';
        keyTable[34][2] = -100;

        // ù on row 35 is flagged and shifts to '%'. Row 36 '*' shifts to 'µ'.
        keyTable[35][0] = (int) 'ù';
        keyTable[35][1] = (int) '%';
        keyTable[35][2] = -100;
        modifierFlags[35] = true;

        keyTable[36][0] = (int) '*';
        keyTable[36][1] = (int) 'µ';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = -100;
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'w';
        keyTable[38][1] = (int) 'W';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        // Rows 44 to 47 hold the punctuation pairs ',' '?', ';' '.', ':' '/' and '!' '§', each on
        // a flagged row. '.' and '/' exist only in shift columns, so getShiftChar('.') returns -1.
        keyTable[44][0] = (int) ',';
        keyTable[44][1] = (int) '?';
        keyTable[44][2] = -100;
        modifierFlags[44] = true;

        keyTable[45][0] = (int) ';';
        keyTable[45][1] = (int) '.';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) ':';
        keyTable[46][1] = (int) '/';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '!';
        keyTable[47][1] = (int) '§';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;
    }

    /**
     * Fills the Belgian AZERTY table, whose letter rows match the French table. The number row and
     * the punctuation differ: rows 1 to 3 carry '|', '@' and '#' as alt codes, and row 6 is '§'
     * with '^' on alt.
     */
    private static void loadBelgianLayout() {

        clearTable();
        // All five dead keys appear in the table: '^' and '¨' as the base and shift of row 23, '´'
        // and '`' as the alt codes of rows 35 and 36, and '~' as the alt of row 47.
        deadKeys = "^¨´`~";


        // Row 0 shifts '²' to '³' and has no alt code.
        keyTable[0][0] = (int) '²';
        keyTable[0][1] = (int) '³';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '&';
        keyTable[1][1] = (int) '1';
        keyTable[1][2] = (int) '|';
        modifierFlags[1] = true;

        keyTable[2][0] = (int) 'é';
        keyTable[2][1] = (int) '2';
        keyTable[2][2] = (int) '@';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '"';
        keyTable[3][1] = (int) '3';
        keyTable[3][2] = (int) '#';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '\'';
        keyTable[4][1] = (int) '4';
        keyTable[4][2] = (int) '{';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '(';
        keyTable[5][1] = (int) '5';
        keyTable[5][2] = (int) '[';
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '§';
        keyTable[6][1] = (int) '6';
        keyTable[6][2] = (int) '^';
        modifierFlags[6] = true;

        keyTable[7][0] = (int) 'è';
        keyTable[7][1] = (int) '7';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '!';
        keyTable[8][1] = (int) '8';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) 'ç';
        keyTable[9][1] = (int) '9';
        keyTable[9][2] = (int) '{';
        modifierFlags[9] = true;

        keyTable[10][0] = (int) 'à';
        keyTable[10][1] = (int) '0';
        keyTable[10][2] = (int) '}';
        modifierFlags[10] = true;

        keyTable[11][0] = (int) ')';
        keyTable[11][1] = (int) '°';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '-';
        keyTable[12][1] = (int) '_';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'a';
        keyTable[13][1] = (int) 'A';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'z';
        keyTable[14][1] = (int) 'Z';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) '€';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        // Rows 23 and 24 give '[' and ']' with alt.
        keyTable[23][0] = (int) '^';
        keyTable[23][1] = (int) '¨';
        keyTable[23][2] = (int) '[';
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '$';
        keyTable[24][1] = (int) '*';
        keyTable[24][2] = (int) ']';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'q';
        keyTable[25][1] = (int) 'Q';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'm';
        keyTable[34][1] = (int) 'M';
        keyTable[34][2] = -100;

        keyTable[35][0] = (int) 'ù';
        keyTable[35][1] = (int) '%';
        keyTable[35][2] = (int) '´';
        modifierFlags[35] = true;

        keyTable[36][0] = (int) 'µ';
        keyTable[36][1] = (int) '£';
        keyTable[36][2] = (int) '`';
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = (int) '\\';
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'w';
        keyTable[38][1] = (int) 'W';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) ',';
        keyTable[44][1] = (int) '?';
        keyTable[44][2] = -100;
        modifierFlags[44] = true;

        keyTable[45][0] = (int) ';';
        keyTable[45][1] = (int) '.';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) ':';
        keyTable[46][1] = (int) '/';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        // Row 47 holds '=' with '+' on shift and '~' on alt, where the French table has '!' and
        // '§'.
        keyTable[47][0] = (int) '=';
        keyTable[47][1] = (int) '+';
        keyTable[47][2] = (int) '~';
        modifierFlags[47] = true;
    }

    /**
     * Fills the Italian table, writing 0x0000 rather than -100 in every empty alt cell. Apart from
     * the Polish loader, it is the only one that also writes column 3. getAltChar('q') therefore
     * returns 0 here where other tables return -100, and getAltGrChar reaches the braces on rows
     * 23 and 24. No dead keys are set.
     */
    private static void loadItalianLayout() {
        clearTable();
        deadKeys = "";

        // Row 0 is the backslash, shifting to '|'.
        keyTable[0][0] = (int) '\\';
        keyTable[0][1] = (int) '|';
        keyTable[0][2] = 0x0000;
        keyTable[0][3] = 0x0000;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = 0x0000;
        keyTable[1][3] = 0x0000;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = 0x0000;
        keyTable[2][3] = 0x0000;
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '£';
        keyTable[3][2] = 0x0000;
        keyTable[3][3] = 0x0000;
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = 0x0000;
        keyTable[4][3] = 0x0000;
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        // '€' is the alt code of both '5' and 'e'.
        keyTable[5][2] = (int) '€';
        keyTable[5][3] = 0x0000;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = 0x0000;
        keyTable[6][3] = 0x0000;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = 0x0000;
        keyTable[7][3] = 0x0000;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = 0x0000;
        keyTable[8][3] = 0x0000;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = 0x0000;
        keyTable[9][3] = 0x0000;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = 0x0000;
        keyTable[10][3] = 0x0000;
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '\'';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = 0x0000;
        keyTable[11][3] = 0x0000;
        modifierFlags[11] = true;

        // Row 12 holds 'ì' with '^' on shift, and '^' is not a dead key in this table.
        keyTable[12][0] = (int) 'ì';
        keyTable[12][1] = (int) '^';
        keyTable[12][2] = 0x0000;
        keyTable[12][3] = 0x0000;
        modifierFlags[12] = true;


        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = 0x0000;
        keyTable[13][3] = 0x0000;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = 0x0000;
        keyTable[14][3] = 0x0000;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) '€';
        keyTable[15][3] = 0x0000;

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = 0x0000;
        keyTable[16][3] = 0x0000;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = 0x0000;
        keyTable[17][3] = 0x0000;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = 0x0000;
        keyTable[18][3] = 0x0000;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = 0x0000;
        keyTable[19][3] = 0x0000;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = 0x0000;
        keyTable[20][3] = 0x0000;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = 0x0000;
        keyTable[21][3] = 0x0000;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = 0x0000;
        keyTable[22][3] = 0x0000;

        // Row 23 shifts 'è' to 'é', gives '[' with alt and gives '{' through getAltGrChar. Row 24
        // does the same for '+', with '*', ']' and '}'.
        keyTable[23][0] = (int) 'è';
        keyTable[23][1] = (int) 'é';
        keyTable[23][2] = (int) '[';
        keyTable[23][3] = (int) '{';
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '+';
        keyTable[24][1] = (int) '*';
        keyTable[24][2] = (int) ']';
        keyTable[24][3] = (int) '}';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = 0x0000;
        keyTable[25][3] = 0x0000;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = 0x0000;
        keyTable[26][3] = 0x0000;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = 0x0000;
        keyTable[27][3] = 0x0000;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = 0x0000;
        keyTable[28][3] = 0x0000;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = 0x0000;
        keyTable[29][3] = 0x0000;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = 0x0000;
        keyTable[30][3] = 0x0000;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = 0x0000;
        keyTable[31][3] = 0x0000;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = 0x0000;
        keyTable[32][3] = 0x0000;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = 0x0000;
        keyTable[33][3] = 0x0000;

        // ò and à carry '@' and '#' in the alt column, with 'ç' and '°' on shift. Like the other
        // accented rows in this table, they are flagged.
        keyTable[34][0] = (int) 'ò';
        keyTable[34][1] = (int) 'ç';
        keyTable[34][2] = (int) '@';
        keyTable[34][3] = 0x0000;
        modifierFlags[34] = true;

        keyTable[35][0] = (int) 'à';
        keyTable[35][1] = (int) '°';
        keyTable[35][2] = (int) '#';
        keyTable[35][3] = 0x0000;
        modifierFlags[35] = true;

        keyTable[36][0] = (int) 'ù';
        keyTable[36][1] = (int) '§';
        keyTable[36][2] = 0x0000;
        keyTable[36][3] = 0x0000;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = 0x0000;
        keyTable[37][3] = 0x0000;
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = 0x0000;
        keyTable[38][3] = 0x0000;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = 0x0000;
        keyTable[39][3] = 0x0000;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = 0x0000;
        keyTable[40][3] = 0x0000;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = 0x0000;
        keyTable[41][3] = 0x0000;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = 0x0000;
        keyTable[42][3] = 0x0000;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = 0x0000;
        keyTable[43][3] = 0x0000;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = 0x0000;
        keyTable[44][3] = 0x0000;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = 0x0000;
        keyTable[45][3] = 0x0000;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = 0x0000;
        keyTable[46][3] = 0x0000;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = 0x0000;
        keyTable[47][3] = 0x0000;
        modifierFlags[47] = true;

    }


    /**
     * Fills the international Spanish table. Row 0 and the digits 1 to 6 carry symbols on alt, the
     * dead keys sit on rows 23 and 35, and ñ and ç take rows 34 and 36.
     */
    private static void loadSpanishIntLayout() {
        clearTable();
        // '`' and '^' are the base and shift of row 23, '´' and '¨' are the base and shift of row
        // 35, and '~' is the alt of row 4.
        deadKeys = "~^`´¨";


        // Row 0 holds 'º', which shifts to 'ª' and gives the backslash with alt.
        keyTable[0][0] = (int) 'º';
        keyTable[0][1] = (int) 'ª';
        keyTable[0][2] = (int) '\\';
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = (int) '|';
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = (int) '@';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        // '3' shifts to the middle dot '·'.
        keyTable[3][1] = (int) '·';
        keyTable[3][2] = (int) '#';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = (int) '~';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = (int) '€';
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = (int) '¬';
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = -100;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = -100;
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '\'';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        // Row 12 is '¡' with '¿' on shift; the Latin American table puts them the other way round.
        keyTable[12][0] = (int) '¡';
        keyTable[12][1] = (int) '¿';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = (int) '€';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '`';
        keyTable[23][1] = (int) '^';
        keyTable[23][2] = (int) '[';
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '+';
        keyTable[24][1] = (int) '*';
        keyTable[24][2] = (int) ']';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'ñ';
        keyTable[34][1] = (int) 'Ñ';
        keyTable[34][2] = -100;

        keyTable[35][0] = (int) '´';
        keyTable[35][1] = (int) '¨';
        keyTable[35][2] = (int) '{';
        modifierFlags[35] = true;

        // Row 36 'ç' is not flagged, while rows 35 and 37 are. Its alt is '}', and row 35 gives
        // '{'.
        keyTable[36][0] = (int) 'ç';
        keyTable[36][1] = (int) 'Ç';
        keyTable[36][2] = (int) '}';

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = -100;
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = -100;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

    }

    /**
     * Uses the same dead-key string as the international Spanish and Swedish loaders. Here '´' and '`' sit on
     * row 24, '¨' is row 23's alt, and '~' and '^' sit on row 36.
     */
    private static void loadPortugueseLayout() {

        clearTable();
        deadKeys = "~^`´¨";


        // Row 0 has the backslash as its base and '|' on shift, so lookups of the backslash code
        // stop here. Row 37 carries the backslash only in its alt column.
        keyTable[0][0] = (int) '\\';
        keyTable[0][1] = (int) '|';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        // Some alt cells here are char literals without the (int) cast. Java widens them to the
        // same int code points.
        keyTable[2][2] = '@';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '#';
        keyTable[3][2] = '£';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = '§';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = '{';
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = '[';
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = ']';
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = '}';
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '\'';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        // Row 12 holds '«' with '»' on shift.
        keyTable[12][0] = (int) '«';
        keyTable[12][1] = (int) '»';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = '€';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '+';
        keyTable[23][1] = (int) '*';
        keyTable[23][2] = '¨';
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '´';
        keyTable[24][1] = (int) '`';
        keyTable[24][2] = -100;
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'ç';
        keyTable[34][1] = (int) 'Ç';
        keyTable[34][2] = -100;

        // Row 35 holds 'º' with 'ª' on shift, the pair the international Spanish table puts on row
        // 0.
        keyTable[35][0] = (int) 'º';
        keyTable[35][1] = (int) 'ª';
        keyTable[35][2] = -100;
        modifierFlags[35] = true;

        keyTable[36][0] = (int) '~';
        keyTable[36][1] = (int) '^';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = (int) '\\';
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = -100;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

    }

    /**
     * Fills the Latin American Spanish table. Only '´' and '¨', the base and shift of row 23, are
     * dead keys. '~', '^' and '`' appear only as alt codes on rows 24, 35 and 36; isAccentChar
     * still accepts those three.
     */
    private static void loadSpanishLatLayout() {

        clearTable();
        deadKeys = "´¨";


        // Row 0 holds '|' with '°' on shift and '¬' on alt.
        keyTable[0][0] = (int) '|';
        keyTable[0][1] = (int) '°';
        keyTable[0][2] = (int) '¬';
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = -100;
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '#';
        keyTable[3][2] = -100;
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = -100;
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = -100;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = -100;
        modifierFlags[10] = true;

        // The apostrophe row gives the backslash with alt, and row 13 gives '@' from 'q'.
        keyTable[11][0] = (int) '\'';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = '\\';
        modifierFlags[11] = true;

        // Row 12 is '¿' with '¡' on shift.
        keyTable[12][0] = (int) '¿';
        keyTable[12][1] = (int) '¡';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = '@';

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = -100;

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '´';
        keyTable[23][1] = (int) '¨';
        keyTable[23][2] = -100;
        modifierFlags[23] = true;

        keyTable[24][0] = (int) '+';
        keyTable[24][1] = (int) '*';
        keyTable[24][2] = '~';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'ñ';
        keyTable[34][1] = (int) 'Ñ';
        keyTable[34][2] = -100;

        // Rows 35 and 36 have braces as base codes and brackets on shift, so getShiftChar('{')
        // returns '['.
        keyTable[35][0] = (int) '{';
        keyTable[35][1] = (int) '[';
        keyTable[35][2] = '^';
        modifierFlags[35] = true;

        keyTable[36][0] = (int) '}';
        keyTable[36][1] = (int) ']';
        keyTable[36][2] = '`';
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = -100;
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        keyTable[44][2] = -100;

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

    }

    /**
     * Fills the Swedish table, with å, ö and ä on rows 23, 34 and 35 and the dead keys on rows 12
     * and 24. The number row gives '@', '£', '$', '€', the brackets and braces, and the backslash
     * with alt.
     */
    private static void loadSwedishLayout() {

        clearTable();
        // '´' and '`' are the base and shift of row 12, '¨' and '^' are the base and shift of row
        // 24, and '~' is row 24's alt.
        deadKeys = "~^`´¨";


        // Row 0 holds '§' with '½' on shift.
        keyTable[0][0] = (int) '§';
        keyTable[0][1] = (int) '½';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '"';
        keyTable[2][2] = '@';
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '#';
        keyTable[3][2] = '£';
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        // '4' shifts to '¤' and gives '$' only through alt.
        keyTable[4][1] = (int) '¤';
        keyTable[4][2] = '$';
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = '€';
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '&';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '/';
        keyTable[7][2] = '{';
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '(';
        keyTable[8][2] = '[';
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) ')';
        keyTable[9][2] = ']';
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) '=';
        keyTable[10][2] = '}';
        modifierFlags[10] = true;

        // Row 11 '+' shifts to '?' and gives the backslash with alt.
        keyTable[11][0] = (int) '+';
        keyTable[11][1] = (int) '?';
        keyTable[11][2] = '\\';
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '´';
        keyTable[12][1] = (int) '`';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        keyTable[15][2] = '€';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = -100;

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = -100;

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) 'å';
        keyTable[23][1] = (int) 'Å';
        keyTable[23][2] = -100;

        keyTable[24][0] = (int) '¨';
        keyTable[24][1] = (int) '^';
        keyTable[24][2] = '~';
        modifierFlags[24] = true;

        keyTable[25][0] = (int) 'a';
        keyTable[25][1] = (int) 'A';
        keyTable[25][2] = -100;

        keyTable[26][0] = (int) 's';
        keyTable[26][1] = (int) 'S';
        keyTable[26][2] = -100;

        keyTable[27][0] = (int) 'd';
        keyTable[27][1] = (int) 'D';
        keyTable[27][2] = -100;

        keyTable[28][0] = (int) 'f';
        keyTable[28][1] = (int) 'F';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'g';
        keyTable[29][1] = (int) 'G';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'h';
        keyTable[30][1] = (int) 'H';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'j';
        keyTable[31][1] = (int) 'J';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'k';
        keyTable[32][1] = (int) 'K';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'l';
        keyTable[33][1] = (int) 'L';
        keyTable[33][2] = -100;

        keyTable[34][0] = (int) 'ö';
        keyTable[34][1] = (int) 'Ö';
        keyTable[34][2] = -100;

        keyTable[35][0] = (int) 'ä';
        keyTable[35][1] = (int) 'Ä';
        keyTable[35][2] = -100;

        // Row 36 is the apostrophe with '*' on shift. Row 37 '<' gives '|' with alt.
        keyTable[36][0] = (int) '\'';
        keyTable[36][1] = (int) '*';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '<';
        keyTable[37][1] = (int) '>';
        keyTable[37][2] = (int) '|';
        modifierFlags[37] = true;

        keyTable[38][0] = (int) 'z';
        keyTable[38][1] = (int) 'Z';
        keyTable[38][2] = -100;

        keyTable[39][0] = (int) 'x';
        keyTable[39][1] = (int) 'X';
        keyTable[39][2] = -100;

        keyTable[40][0] = (int) 'c';
        keyTable[40][1] = (int) 'C';
        keyTable[40][2] = -100;

        keyTable[41][0] = (int) 'v';
        keyTable[41][1] = (int) 'V';
        keyTable[41][2] = -100;

        keyTable[42][0] = (int) 'b';
        keyTable[42][1] = (int) 'B';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'n';
        keyTable[43][1] = (int) 'N';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'm';
        keyTable[44][1] = (int) 'M';
        // m carries 'µ' in the alt column, and e carries '€'.
        keyTable[44][2] = 'µ';

        keyTable[45][0] = (int) ',';
        keyTable[45][1] = (int) ';';
        keyTable[45][2] = -100;
        modifierFlags[45] = true;

        keyTable[46][0] = (int) '.';
        keyTable[46][1] = (int) ':';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '-';
        keyTable[47][1] = (int) '_';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

    }

    /**
     * Fills the Polish table on the US character set. Polish letters sit in the alt column of
     * their Latin letters and the capitals in column 3, so getAltChar('s') gives 'ś' and
     * getAltGrChar('s') gives 'Ś'. A backslash key inserted at row 25 moves the home row, bottom
     * row and punctuation one index later than in the other loaders. This is the only loader that
     * writes row 48.
     */
    private static void loadPolishLayout() {

        clearTable();
        // '~' is the only dead key. It is the shift of row 0, whose base is '`'.
        deadKeys = "~";


        keyTable[0][0] = (int) '`';
        keyTable[0][1] = (int) '~';
        keyTable[0][2] = -100;
        modifierFlags[0] = true;

        keyTable[1][0] = (int) '1';
        keyTable[1][1] = (int) '!';
        keyTable[1][2] = -100;
        modifierFlags[1] = true;

        keyTable[2][0] = (int) '2';
        keyTable[2][1] = (int) '@';
        keyTable[2][2] = -100;
        modifierFlags[2] = true;

        keyTable[3][0] = (int) '3';
        keyTable[3][1] = (int) '#';
        keyTable[3][2] = -100;
        modifierFlags[3] = true;

        keyTable[4][0] = (int) '4';
        keyTable[4][1] = (int) '$';
        keyTable[4][2] = -100;
        modifierFlags[4] = true;

        keyTable[5][0] = (int) '5';
        keyTable[5][1] = (int) '%';
        keyTable[5][2] = -100;
        modifierFlags[5] = true;

        keyTable[6][0] = (int) '6';
        keyTable[6][1] = (int) '^';
        keyTable[6][2] = -100;
        modifierFlags[6] = true;

        keyTable[7][0] = (int) '7';
        keyTable[7][1] = (int) '&';
        keyTable[7][2] = -100;
        modifierFlags[7] = true;

        keyTable[8][0] = (int) '8';
        keyTable[8][1] = (int) '*';
        keyTable[8][2] = -100;
        modifierFlags[8] = true;

        keyTable[9][0] = (int) '9';
        keyTable[9][1] = (int) '(';
        keyTable[9][2] = -100;
        modifierFlags[9] = true;

        keyTable[10][0] = (int) '0';
        keyTable[10][1] = (int) ')';
        keyTable[10][2] = -100;
        modifierFlags[10] = true;

        keyTable[11][0] = (int) '-';
        keyTable[11][1] = (int) '_';
        keyTable[11][2] = -100;
        modifierFlags[11] = true;

        keyTable[12][0] = (int) '=';
        keyTable[12][1] = (int) '+';
        keyTable[12][2] = -100;
        modifierFlags[12] = true;

        keyTable[13][0] = (int) 'q';
        keyTable[13][1] = (int) 'Q';
        keyTable[13][2] = -100;

        keyTable[14][0] = (int) 'w';
        keyTable[14][1] = (int) 'W';
        keyTable[14][2] = -100;

        keyTable[15][0] = (int) 'e';
        keyTable[15][1] = (int) 'E';
        // e gets ę and Ę, and o gets ó and Ó. u carries '€' with no column 3 value.
        keyTable[15][2] = (int) 'ę';
        keyTable[15][3] = (int) 'Ę';

        keyTable[16][0] = (int) 'r';
        keyTable[16][1] = (int) 'R';
        keyTable[16][2] = -100;

        keyTable[17][0] = (int) 't';
        keyTable[17][1] = (int) 'T';
        keyTable[17][2] = -100;

        keyTable[18][0] = (int) 'y';
        keyTable[18][1] = (int) 'Y';
        keyTable[18][2] = -100;

        keyTable[19][0] = (int) 'u';
        keyTable[19][1] = (int) 'U';
        keyTable[19][2] = (int) '€';

        keyTable[20][0] = (int) 'i';
        keyTable[20][1] = (int) 'I';
        keyTable[20][2] = -100;

        keyTable[21][0] = (int) 'o';
        keyTable[21][1] = (int) 'O';
        keyTable[21][2] = (int) 'ó';
        keyTable[21][3] = (int) 'Ó';

        keyTable[22][0] = (int) 'p';
        keyTable[22][1] = (int) 'P';
        keyTable[22][2] = -100;

        keyTable[23][0] = (int) '[';
        keyTable[23][1] = (int) '{';
        keyTable[23][2] = -100;
        modifierFlags[23] = true;

        keyTable[24][0] = (int) ']';
        keyTable[24][1] = (int) '}';
        keyTable[24][2] = -100;
        modifierFlags[24] = true;

        // The backslash is a base code on rows 25, 37 and 38. Every lookup stops at row 25, so
        // rows 37 and 38 are never read. isModifierKey for the backslash returns row 25's flag,
        // which is true.
        keyTable[25][0] = (int) '\\';
        keyTable[25][1] = (int) '|';
        keyTable[25][2] = -100;
        modifierFlags[25] = true;

        // The home row starts at row 26 here instead of row 25, with ą/Ą and ś/Ś on a and s.
        keyTable[26][0] = (int) 'a';
        keyTable[26][1] = (int) 'A';
        keyTable[26][2] = (int) 'ą';
        keyTable[26][3] = (int) 'Ą';

        keyTable[27][0] = (int) 's';
        keyTable[27][1] = (int) 'S';
        keyTable[27][2] = (int) 'ś';
        keyTable[27][3] = (int) 'Ś';

        keyTable[28][0] = (int) 'd';
        keyTable[28][1] = (int) 'D';
        keyTable[28][2] = -100;

        keyTable[29][0] = (int) 'f';
        keyTable[29][1] = (int) 'F';
        keyTable[29][2] = -100;

        keyTable[30][0] = (int) 'g';
        keyTable[30][1] = (int) 'G';
        keyTable[30][2] = -100;

        keyTable[31][0] = (int) 'h';
        keyTable[31][1] = (int) 'H';
        keyTable[31][2] = -100;

        keyTable[32][0] = (int) 'j';
        keyTable[32][1] = (int) 'J';
        keyTable[32][2] = -100;

        keyTable[33][0] = (int) 'k';
        keyTable[33][1] = (int) 'K';
        keyTable[33][2] = -100;

        // l carries ł with alt and Ł in column 3.
        keyTable[34][0] = (int) 'l';
        keyTable[34][1] = (int) 'L';
        keyTable[34][2] = (int) 'ł';
        keyTable[34][3] = (int) 'Ł';

        keyTable[35][0] = (int) ';';
        keyTable[35][1] = (int) ':';
        keyTable[35][2] = -100;
        modifierFlags[35] = true;

        keyTable[36][0] = (int) '\'';
        keyTable[36][1] = (int) '"';
        keyTable[36][2] = -100;
        modifierFlags[36] = true;

        keyTable[37][0] = (int) '\\';
        keyTable[37][1] = (int) '|';
        keyTable[37][2] = -100;

        keyTable[38][0] = (int) '\\';
        keyTable[38][1] = (int) '|';
        keyTable[38][2] = -100;

        // z, x, c and n carry ż, ź, ć and ń with alt and their capitals in column 3.
        keyTable[39][0] = (int) 'z';
        keyTable[39][1] = (int) 'Z';
        keyTable[39][2] = (int) 'ż';
        keyTable[39][3] = (int) 'Ż';

        keyTable[40][0] = (int) 'x';
        keyTable[40][1] = (int) 'X';
        keyTable[40][2] = (int) 'ź';
        keyTable[40][3] = (int) 'Ź';

        keyTable[41][0] = (int) 'c';
        keyTable[41][1] = (int) 'C';
        keyTable[41][2] = (int) 'ć';
        keyTable[41][3] = (int) 'Ć';

        keyTable[42][0] = (int) 'v';
        keyTable[42][1] = (int) 'V';
        keyTable[42][2] = -100;

        keyTable[43][0] = (int) 'b';
        keyTable[43][1] = (int) 'B';
        keyTable[43][2] = -100;

        keyTable[44][0] = (int) 'n';
        keyTable[44][1] = (int) 'N';
        keyTable[44][2] = (int) 'ń';
        keyTable[44][3] = (int) 'Ń';

        // 'm' on row 45 is unflagged. The flagged punctuation rows ',', '.' and '/' follow at rows
        // 46 to 48.
        keyTable[45][0] = (int) 'm';
        keyTable[45][1] = (int) 'M';
        keyTable[45][2] = -100;

        keyTable[46][0] = (int) ',';
        keyTable[46][1] = (int) '<';
        keyTable[46][2] = -100;
        modifierFlags[46] = true;

        keyTable[47][0] = (int) '.';
        keyTable[47][1] = (int) '>';
        keyTable[47][2] = -100;
        modifierFlags[47] = true;

        // Row 48 is filled only by this loader, and clearTable resets it before the next layout
        // loads.
        keyTable[48][0] = (int) '/';
        keyTable[48][1] = (int) '?';
        keyTable[48][2] = -100;
        modifierFlags[48] = true;

    }

}
