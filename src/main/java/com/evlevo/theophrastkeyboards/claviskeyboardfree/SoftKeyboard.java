package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.usage.UsageCounters;
import com.evlevo.theophrastkeyboards.usage.UsageTracker;

/**
 * Main keyboard class for the app.
 */
public class SoftKeyboard extends InputMethodService   implements
     KeyboardView.OnKeyboardActionListener {

    /** day theme when set, night theme otherwise; toggled by the mode switch key, the keyboard view is redrawn on every change */
  public static boolean dayMode=true;

  /** when set, the alternative key characters are used and the ctrl text shortcuts only show a message */
  public static boolean previewVersion=false;

  /** shift state of the keyboard */
  public static boolean shiftActive=false;
  /** caps lock state, switched by toggleCapsLock */
  public static boolean capsLock=false;
    /** control billentyu */
  public static boolean ctrlActive=false;

  //dead key kezeleshez
  /** deadKeyPending true ha dead key feladata varakozik, a kovetkezo karakterrel egyutt kerul kiirasra */
  private static boolean deadKeyPending=false;
  /**  dead key amire varunk */
  private static int pendingDeadKey=0;

    /** set when the editor asks for a capital letter at the cursor position */
  public static boolean autoCapitalize=false;

    /** before onCreate applicationcontext is not available,
     * so at onCreate the context is saved and used later.
     */
    static  Context appContext;

    /** reference to the static keyboardView object */
    private static LatinKeyboardView keyboardView;

    /**
     * The keyboard objects of the supported layouts, created in loadKeyboards. */
    public static ClavisKeyboard  belgianAzerty, germanQwertz, englishGbQwerty , englishUsQwerty, frenchAzerty, hungarianQwerty, hungarianQwertz,  italianQwerty, spanishIntQwerty, spanishLatQwerty,portugueseQwerty, swedishQwerty,polishQwerty;
    /** the layout selected at the start and the end of the input */
    public static ClavisKeyboard currentLayout;


    /**
     * The running service instance.
     */
    static InputMethodService instance;

    public static void loadKeyboards() {
        try {
            // get screen dimensions

            WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();


            Point size = new Point();
            display.getSize(size);
            int widthInPixels = size.x;
            int heightInPixels = size.y;
            int howMuchFullOfScreen;

            // get shared preferences, and how much keyboard override
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
            Integer landscapeKeyboardHeightIndex = sharedPrefs.getInt("magassagfekvohelyzetben", 52);
            Integer portraitKeyboardHeightIndex = sharedPrefs.getInt("magassagallohelyzetben", 25);

            // based on the orientation, determine the actual keyboard height
            if (widthInPixels>heightInPixels)
            {
             // Integer percentage of the screen height, with the default preference value giving
             // 100. In landscape the default 52 gives 52*100/52 = 100, and a stored 26 gives 50.
             // Integer division truncates, so 30 gives 3000/52 = 57.
             howMuchFullOfScreen = landscapeKeyboardHeightIndex * 100 / 52;
            }
            else
            {
             // In portrait the default 25 gives 100 and a stored 50 gives 200. The same integer
             // truncation applies.
             howMuchFullOfScreen =  portraitKeyboardHeightIndex * 100 / 25;

            }

            Log.i("magassag",Integer.toString(howMuchFullOfScreen));

            // Every layout gets the full screen width and the scaled height, e.g. 57 percent of a
            // 1080 pixel tall screen is 57*1080/100 = 615 pixels.
            hungarianQwertz = new ClavisKeyboard(getAppContext(), R.xml.hun_tabl_qwertz, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            hungarianQwerty = new ClavisKeyboard(getAppContext(), R.xml.hun_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            germanQwertz = new ClavisKeyboard(getAppContext(), R.xml.de_tabl_qwertz, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            belgianAzerty = new ClavisKeyboard(getAppContext(), R.xml.be_tabl_azerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            frenchAzerty = new ClavisKeyboard(getAppContext(), R.xml.fr_tabl_azerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            englishGbQwerty = new ClavisKeyboard(getAppContext(), R.xml.en_gb_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            englishUsQwerty = new ClavisKeyboard(getAppContext(), R.xml.en_us_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);

            italianQwerty = new ClavisKeyboard(getAppContext(), R.xml.ita_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            spanishIntQwerty = new ClavisKeyboard(getAppContext(), R.xml.es_int_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            portugueseQwerty = new ClavisKeyboard(getAppContext(), R.xml.pt_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            spanishLatQwerty = new ClavisKeyboard(getAppContext(), R.xml.es_lat_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            swedishQwerty = new ClavisKeyboard(getAppContext(), R.xml.swe_tabl_qwerty, 5, widthInPixels, howMuchFullOfScreen*heightInPixels/100);
            polishQwerty = new ClavisKeyboard(getAppContext(), R.xml.pl_tabl_qwerty, 5, widthInPixels,  howMuchFullOfScreen*heightInPixels/100);

          // Runs only after all layouts exist. Any exception, including a null context before
          // onCreate, is only printed. The layout fields then keep their earlier values, which are
          // null on the first run.
          KeyboardLayout.selectLayout();
        }
        catch(Exception e) {
        e.printStackTrace();
        }
    }


    /**
     * Text being composed in the editor.
     */
    private StringBuilder composingText = new StringBuilder();

    /** characters that end a word */
    private String wordSeparators;
    /** meta key state of the hardware keys */
    private long metaState;
    /** is the input method started */
    private boolean inputStarted;
    /** is composing enabled, set to false */
    private boolean composingEnabled;
    /** the maximum width of previous keyboard in pixels. */
    private int lastMaxWidth;
    /**  reference  to the Android built in InputMethodManager. */
    private InputMethodManager inputMethodManager;

    // tracks the use of the different features in the keyboard
    UsageCounters usageStats = null;

    /**
     * Handle entry of printable characters: letters, numbers and symbols.
     * Manage uppercase/lowercase.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {

          // The case and alternative character mapping only applies while the keyboard view is
          // shown. Hardware key input with the view hidden is written unchanged.
          if (isInputViewShown()) {
              Log.d("Clavis motion","handlecharacter01__ " + ((char) primaryCode));
              //in preview version the alternative characters are printed
            if (previewVersion){

                // In the preview version, shift selects the AltGr character when the layout has
                // one. Otherwise the alternative character is used; -100 marks a function key and 0
                // a key with no alternative character, and neither writes anything.
                if (shiftActive && (KeyboardLayout.getAltGrChar(primaryCode)>0))  {

                    Log.d("Clavis motion","handlecharacter03__e " + ((char) primaryCode)+"__" +Integer.toString(primaryCode));
                primaryCode = KeyboardLayout.getAltGrChar(primaryCode);
                }
                else
                {
                    // do nothing for a function key (-100) or a key with no alternative character (0)
                    if (KeyboardLayout.getAltChar(primaryCode)==-100 || KeyboardLayout.getAltChar(primaryCode)==0)
                    { return;}
                    else
                    {
                        primaryCode = KeyboardLayout.getAltChar(primaryCode);
                    }
                }
            }
            // With auto capitalization, shift inverts it and gives a lowercase letter. With caps
            // lock, shift gives the shifted character in lowercase. Otherwise shift gives the
            // shifted character, except in the preview version where it was already applied above.
            if (autoCapitalize) {
                if (shiftActive) {
                    primaryCode = (int) Character.toLowerCase((char) primaryCode);
                } else {
                    primaryCode = (int) Character.toUpperCase((char) primaryCode);
                }
            }
            else if (capsLock) {
                if (shiftActive) {
                    // -100 marks a key with no shifted character, which writes nothing
                    if (KeyboardLayout.getShiftChar(primaryCode) == -100) { return; }
                    primaryCode = (int) Character.toLowerCase((char) (KeyboardLayout.getShiftChar(primaryCode)));
                } else {
                    primaryCode = (int) Character.toUpperCase((char) primaryCode);
                }
            } //nem autocaps, nem capslock: shift
            else if (shiftActive && !previewVersion) {
                primaryCode = KeyboardLayout.getShiftChar(primaryCode);
                // -100 marks a key with no shifted character, which writes nothing
                if (primaryCode == -100) { return; }
            }
        }

//output character(s)
if (deadKeyPending) // if pending deadkey
{


    // getDeadChar returns 0 when the accent and the character do not combine. In that case the
    // accent is written out as is, followed by the character, so neither is lost.
    if (KeyCharacterMap.getDeadChar(pendingDeadKey, primaryCode) > 0){
        int compose = KeyCharacterMap.getDeadChar(pendingDeadKey, primaryCode);
        getCurrentInputConnection().commitText(
                String.valueOf((char) compose),
                1);
    } else{


    //output both characters
        getCurrentInputConnection().commitText(
                String.valueOf((char) pendingDeadKey) + String.valueOf((char) primaryCode),
                1);
    }

    deadKeyPending = false;
} else {
    // A dead accent is not written immediately. It is held until the next character decides
    // whether to combine.
    if (KeyboardLayout.isAccentChar(primaryCode) && KeyboardLayout.isDeadKeyChar(primaryCode)) {

        deadKeyPending = true;
        //pendingDeadKey this will contain the dead key we wait for
        pendingDeadKey = primaryCode;
    } else {
        deadKeyPending = false;

        if (isLetterCode(primaryCode) && composingEnabled) {

            Log.d("Clavis motion", "handlecharacter16");

            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(composingText, 1);
            updateAutoCapitalize(getCurrentInputEditorInfo());
        } else {
            Log.d("Clavis motion", "handlecharacter17");
            Log.d("Clavis motion", "handlecharacter17__ " + ((char) primaryCode));

            getCurrentInputConnection().commitText(
                    String.valueOf((char) primaryCode),
                    1);
        }
    }
}

    }

    /**
     * Helper to commit the composing text to input and finish the composing word.
     */
    private void flushComposing(InputConnection inputConnection) {


        if (composingText.length() > 0) {

            // Emptying the buffer afterwards makes the next letter start a new word.
            inputConnection.commitText(composingText, composingText.length());
            composingText.setLength(0);

        }
    }


    private static void showPreviewOnlyMessage(String name)
    {

        if (instance != null) {

         // The toast is only shown while a service instance exists.
         Toast.makeText(instance.getApplicationContext(), R.string.csakaproverzioban, Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Translates a hardware key event to a unicode character and handles it as a key press.
     */
    private boolean handleUnicodeKey(int keyCode, KeyEvent event) {
        // The meta state must be updated before the character lookup and adjusted after it, so
        // one-shot shift or alt applies to this key only.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
        InputConnection mInputConnection = getCurrentInputConnection();

        if (c != 0 && mInputConnection != null) {
            // Strips the combining accent flag so that the bare accent code point can be combined
            // with the last composing character.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }
            // combine with the last composing character if possible
            if (composingText.length() > 0) {
                char accent = composingText.charAt(composingText.length() - 1);
                // The last composing character is treated as the accent. When they combine it is
                // replaced by the composed character and not written twice.
                int composed = KeyEvent.getDeadChar(accent, c);
                if (composed != 0) {
                    c = composed;
                    composingText.setLength(composingText.length() - 1);
                }
            }
            onKey(c, null);
            return true;
        }

        return false;
    }

    /**
     * @return appcontext
     */
    static Context getAppContext(){
      return appContext;
    }



    /**
     * Kepernyore kiirathato
     * Helper function to commit any text in to the editor.
     */
    private void commitString(String whatToWrite){

        getCurrentInputConnection().commitText(whatToWrite,1);

    };

    /**
     * @return last word in text before cursor.
     */
    private static String getLastWord(String string){
        // Splits on whitespace and the listed punctuation, then walks back to the last non-empty
        // piece. Returns a single space when every piece is empty.
        String[] splitArray= string.split("[\\s;.,:'!?()-]");

        String whatToReturn = " ";
        int ci;

        for (ci=splitArray.length;ci>0;ci--)
        {


        if (!splitArray[ci-1].isEmpty()) {

         int indexOfLastNonEmpty=string.lastIndexOf(splitArray[ci-1]);
         whatToReturn=string.substring(indexOfLastNonEmpty);

        break;


         }

        }

        return whatToReturn;
    };

    /**
     * Sends a left shift key down event to the editor.
     */
    public static void pressShiftKey() {
        KeyEvent keyEvent;
        // pressShiftKey must be paired with releaseShiftKey to leave the editor's shift state as
        // it was.
        if (instance != null && instance.getCurrentInputConnection() != null) {
            keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
            instance.getCurrentInputConnection().sendKeyEvent(keyEvent);
        }
    }


    /**
     * Sends a left shift key up event to the editor.
     */
    public static void releaseShiftKey() {
        KeyEvent keyEvent;

        if (instance != null && instance.getCurrentInputConnection() != null) {
            keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT);
            instance.getCurrentInputConnection().sendKeyEvent(keyEvent);
        }
    }

    /** just a simple non-regexp check. Works with english or other char sets*/
    private boolean isLetterCode(int primaryCode) {
        return Character.isLetter(primaryCode);
    }

    /**
     * Helper to send a key down / key up pair to the current editor.
     */
    private void sendKeyPress(int keyEventCode) {
        KeyEvent keyEvent;
        // Sends nothing when there is no service instance or no input connection.
        if (instance != null && instance.getCurrentInputConnection() != null) {
            keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode);
            getCurrentInputConnection().sendKeyEvent(keyEvent);
            keyEvent = new KeyEvent(KeyEvent.ACTION_UP, keyEventCode);
            getCurrentInputConnection().sendKeyEvent(keyEvent);
        }
    }


    /**
     * opens the settings activity
     */
    static   void openSettings() {
        Intent openOptions = new Intent();
        openOptions.setClass(instance,  ImePreferences.class);
        // The new task flag is required because the activity is started from a service context.
        // The same applies to the other activities started here.
        Intent keyboardIntent= openOptions.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(keyboardIntent);
    }

    /**
     * Handle control keys.
     */
    private void handleCtrlKey(int keyCode) {



        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        Log.i("CTRLLEKEZEL","CRTL");
        // the digit keys also match when their shifted character is the digit
        if (keyCode == 48 || KeyboardLayout.getShiftChar(keyCode) == 48) {//0
                if (previewVersion){showPreviewOnlyMessage("ctrl0");} else
                {commitString(prefs.getString("ctrl0", ""));}
        } else if (keyCode == 49 || KeyboardLayout.getShiftChar(keyCode) == 49) {//1
                if (previewVersion){showPreviewOnlyMessage("ctrl1");} else
                {commitString(prefs.getString("ctrl1", ""));}
        } else if (keyCode == 50 || KeyboardLayout.getShiftChar(keyCode) == 50) {//2
                if (previewVersion){showPreviewOnlyMessage("ctrl2");} else
                {commitString(prefs.getString("ctrl2", ""));}
        } else if (keyCode == 51 || KeyboardLayout.getShiftChar(keyCode) == 51) {//3
                if (previewVersion){showPreviewOnlyMessage("ctrl3");} else
                {commitString(prefs.getString("ctrl3", ""));}
        } else if (keyCode == 52 || KeyboardLayout.getShiftChar(keyCode) == 52) {//4
                if (previewVersion){showPreviewOnlyMessage("ctrl4");} else
                {commitString(prefs.getString("ctrl4", ""));}
        } else if (keyCode == 53 || KeyboardLayout.getShiftChar(keyCode) == 53) {//5
                if (previewVersion){showPreviewOnlyMessage("ctrl5");} else
                {commitString(prefs.getString("ctrl5", ""));}
        } else if (keyCode == 54 || KeyboardLayout.getShiftChar(keyCode) == 54) {//6
                if (previewVersion){showPreviewOnlyMessage("ctrl6");} else
                {commitString(prefs.getString("ctrl6", ""));}
        } else if (keyCode == 55 || KeyboardLayout.getShiftChar(keyCode) == 55) {//7
                if (previewVersion){showPreviewOnlyMessage("ctrl7");} else
                {commitString(prefs.getString("ctrl7", ""));}
        } else if (keyCode == 56 || KeyboardLayout.getShiftChar(keyCode) == 56) {//8
                if (previewVersion){showPreviewOnlyMessage("ctrl8");} else
                {commitString(prefs.getString("ctrl8", ""));}
        } else if (keyCode == 57 || KeyboardLayout.getShiftChar(keyCode) == 57) {//9
                if (previewVersion){showPreviewOnlyMessage("ctrl9");} else
                {commitString(prefs.getString("ctrl9", ""));}
        } else {
        switch (keyCode) {
            case 118:
                pasteClipboard();
                // Counters are only incremented while a session object exists, that is, between
                // onWindowShown and onWindowHidden.
                if (usageStats!=null) {
                    UsageCounters.pasteUses ++;
                    UsageCounters.commandUses ++;
                }


                break;

            case 103:
                webSearchSelection();
                if (usageStats!=null) {UsageCounters.webSearches ++;
                UsageCounters.commandUses++; }

                break;
            case 99:
                copySelection();
                if (usageStats!=null) {UsageCounters.copyUses ++;
                    UsageCounters.commandUses++; }
                break;

            case 109:
                emailSelection();
                if (usageStats!=null) {UsageCounters.emailUses ++;
                    UsageCounters.commandUses++; }
                break;
            case 119:
                openBrowser();
                if (usageStats!=null) {UsageCounters.browserOpens ++;
                    UsageCounters.commandUses++; }

                break;
            case 120:
                cutSelection();
                if (usageStats!=null) {UsageCounters.cutUses ++;
                    UsageCounters.commandUses++; }
                break;
            case 97:
                selectAll();
                if (usageStats!=null) {UsageCounters.selectAllUses ++;
                    UsageCounters.commandUses++; }
                break;
            case 105://i
                toggleWordCase();
                if (usageStats!=null) {UsageCounters.caseToggles ++;
                    UsageCounters.commandUses++; }
                break;
            case -41:
                /*CTRL + cursor keys*/
                moveCursorToTextStart();


                break;
            case -43:
                moveCursorToTextEnd();
                break;
            case -42:
                moveCursorToLineStart();
                break;
            case -44:
                moveCursorToLineEnd();
                break;
            default:
                break;
        }
        }
    }

    /** toggles dayMode between true and false and redraws the keyboard. */
    static   void toggleDayMode() {
        // Requires keyboardView, which is set only in onCreateInputView.
        if (dayMode==true)
        {dayMode=false;
            keyboardView.invalidate();}
        else
        {dayMode=true;
            keyboardView.invalidate();}
    }
    /**
     * Toggle caps lock state
     */
    public   static void toggleCapsLock(){

        capsLock=!capsLock;

    }


    /**
     * Send double space period to input. Used in double tap space feature.
     */
    public static void doubleSpacePeriod() {
        String charsBeforeCursor;
        if (instance != null && instance.getCurrentInputConnection() != null) {
            try {

                // put 200 characters before cursor to string.
                charsBeforeCursor = instance.getCurrentInputConnection().getTextBeforeCursor(200, 0).toString();

                //if the character before the last one is not  , ; : . space etc.
                if ((charsBeforeCursor.length()>1)&&(!".,;:!? _-\n".contains(String.valueOf(charsBeforeCursor.charAt(charsBeforeCursor.length()-2))))){
                        //delete last space
                        instance.getCurrentInputConnection().deleteSurroundingText(1, 0);
                        // send dot before cursor position.
                        instance.getCurrentInputConnection().commitText(".", 1);
                        }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Deletes the last character of the composing text, or sends a delete key when nothing is composed.
     */
    private void handleBackspace() {
        int lengthOfComposingText=composingText.length();
        // With two or more composed characters the last one is removed. With exactly one,
        // committing empty text clears the composing region. With none, a delete key press is sent
        // to the editor.
        if ((lengthOfComposingText > 1)) {
            //shorten by 1 char
            composingText.delete(lengthOfComposingText - 1, lengthOfComposingText);
            // send event to app that updates when modified
            getCurrentInputConnection().setComposingText(composingText, 1);
        } else if (composingText.length() > 0) {
            composingText.setLength(0);
            getCurrentInputConnection().commitText("", 0);
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }

        updateAutoCapitalize(getCurrentInputEditorInfo());



    }

    /**
     * Send forward delete key event to application.
     */
    private void sendForwardDelete() {
        sendKeyPress(KeyEvent.KEYCODE_FORWARD_DEL);
    }



    /**
     * Hide this keyboard.
     */
    private void closeKeyboard() {
        flushComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }


    private String getWordSeparators() {
        return wordSeparators;
    }

    private void selectAll() {

        InputConnection inputConnection=getCurrentInputConnection();
        inputConnection.performContextMenuAction(android.R.id.selectAll);

    }



    private void webSearchSelection(){

        String selectedText=null;
        Intent search;

        try {
            // getSelectedText gives null without a selection. The resulting exception is caught
            // and leaves selectedText null, so no search starts.
            selectedText=getCurrentInputConnection().getSelectedText(0).toString();

        } catch (Exception e) {
            e.printStackTrace();
            selectedText=null;
        }

        if (selectedText!=null) {
            try {

                search = new Intent(Intent.ACTION_WEB_SEARCH);
                search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                search.putExtra(SearchManager.QUERY, selectedText);
                startActivity(search);}
            catch (Exception e) {
                e.printStackTrace();
            }


        }

    }



    private void cutSelection(){

 // Cut and copy are requested only when there is a selection.
 if (getCurrentInputConnection().getSelectedText(0)!=null) {
           InputConnection inputConnection=getCurrentInputConnection();
           inputConnection.performContextMenuAction(android.R.id.cut);
         }

    }

    private void copySelection(){

        if (getCurrentInputConnection().getSelectedText(0)!=null) {
            getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
        }

    }

    private void pasteClipboard(){

        //GET CLIPBOARD

      ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = clipBoard.getPrimaryClip();
      // nothing to paste
      if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
          return;
      }
      ClipData.Item item = clip.getItemAt(0);

        //CONVERT INTO STRING, PASTE INTO EDITOR
        String pasteData = item.getText().toString();
        if (instance != null && instance.getCurrentInputConnection() != null) {

          getCurrentInputConnection().commitText(pasteData,1);


        }
    }


    //Moves the cursor to the start of the text
    private void moveCursorToTextStart() {
        if (instance.getCurrentInputConnection() != null) {
            // A negative offset of the full length before the cursor, up to 100000 characters
            // read, moves the cursor to the start of the text without removing anything.
            instance.getCurrentInputConnection().commitText("",
                    instance.getCurrentInputConnection().getTextBeforeCursor(100000, 0).length() * (-1));
        }
    }

    //Moves the cursor past the end of the text
    private void moveCursorToTextEnd() {
        if (instance.getCurrentInputConnection() != null) {
            instance.getCurrentInputConnection().commitText("",
                    instance.getCurrentInputConnection().getTextAfterCursor(100000, 0).length() + 1);
        }
    }

    //Moves the cursor to the start of the current line
    private void moveCursorToLineStart() {
        if (instance.getCurrentInputConnection() != null) {

            String textBeforeCursor = instance.getCurrentInputConnection().getTextBeforeCursor(100000, 0).toString();
            int charsToLineStart= textBeforeCursor.length() - textBeforeCursor.lastIndexOf("\n");
            // Committing empty text with a cursor offset of zero or less places the cursor that
            // many characters before the insertion point. For "ab\ncd" with the cursor at the end,
            // the length is 5 and the newline index is 2, so the offset is -3+1 = -2 and the
            // cursor lands just after the newline. With no newline, lastIndexOf gives -1 and the
            // cursor goes to the start of the text.
            instance.getCurrentInputConnection().commitText("", (charsToLineStart*(-1))+1);
        }
    }

    //Moves the cursor to the end of the current line
    private void moveCursorToLineEnd()
    {
        int charsToLineEnd;
        if (instance.getCurrentInputConnection() != null) {

            String textAfterCursor = instance.getCurrentInputConnection().getTextAfterCursor(100000, 0).toString();
            if (textAfterCursor.indexOf("\n")==-1) {
                charsToLineEnd = textAfterCursor.length();
            } else {
                charsToLineEnd = textAfterCursor.indexOf("\n");
            }
            // A positive offset counts from the end of the committed text minus one, so offset j+1
            // moves the cursor j characters forward. For "ab\ncd" after the cursor, j is 2 and the
            // cursor stops just before the newline. With no newline it moves past all text read.
            instance.getCurrentInputConnection().commitText("", charsToLineEnd+1);

        }
    }



    /** toggles the case of the first letter of the word before the cursor */
    private void toggleWordCase()
    {
    if (instance != null && instance.getCurrentInputConnection() != null) {
        String lastWord = getLastWord(instance.getCurrentInputConnection().getTextBeforeCursor(200, 0).toString());
        Log.i("TRANSFORM-getLastWord",lastWord);
        String modifiedWord;
        // When getLastWord finds no word it returns a single space, and the text is left as it is.
        if (lastWord.equals(" ")) return;
        if (Character.isUpperCase(lastWord.charAt(0))) {
            modifiedWord = lastWord.substring(0, 1).toLowerCase() + lastWord.substring(1);
        } else {
            modifiedWord = lastWord.substring(0, 1).toUpperCase() + lastWord.substring(1);
        }

        instance.getCurrentInputConnection().deleteSurroundingText(lastWord.length(),0);
        instance.getCurrentInputConnection().commitText(modifiedWord, 1);

    }

    }



    /** opens google.com in the browser */
    private void openBrowser()
    {
    Intent mystartActivity = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://google.com"));
    mystartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(mystartActivity);
    }


    /** opens the mail app, and inserts current selection as the body */
    private void emailSelection(){

        //GET PROPER CONTENT SELECTED


        String mailBody="";
        if (instance != null && instance.getCurrentInputConnection() != null
                && instance.getCurrentInputConnection().getSelectedText(0)!=null) {
         mailBody = instance.getCurrentInputConnection().getSelectedText(0).toString();
         }


        //FIND PROPER CHECKBOX VALUE == true
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean nemkellsignature=prefs.getBoolean("emailaljaszovegkelle",false);

        //NOW APPEND PROPER EMAIL SIGNATURE
         if ( nemkellsignature!=true) {
           mailBody =  "\n\n" + mailBody + "\n\n"+ "-------------"+ "\n\n"+  appContext.getResources().getString(R.string.claviskeyboarddalkuldtek);
         }

        //START EMAIL ACTIVITY
        String subject = "";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // build the URI, without recipient
        StringBuilder builder = new StringBuilder("mailto:");
        builder.append("");
        builder.append("?subject=").append(subject);
        // The body is URI-encoded so that newlines and ampersands do not break the mailto query.
        // There is no recipient and the subject is empty.
        builder.append("&body=").append(Uri.encode(mailBody));
        intent.setData(Uri.parse(builder.toString()));
        // open mail app

         try {startActivity(intent);} catch (Exception e) {
             e.printStackTrace();
         }


    }

    /**
     * Use this to monitor key events being delivered to the application.
     * We get first crack at them, and can either resume them or let them
     * continue to the app.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Returning false leaves the hardware enter key to the application.
                return false;
            case KeyEvent.KEYCODE_BACK:
                // Only the first press of back is offered to the keyboard view, and only while a
                // view exists. If the view does not consume it, the service handles it.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DEL:
                // Special handling of the delete key: if we currently are
                // composing text for the user, we want to modify that instead
                // of let the application to the delete itself.
                if (composingText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;

            default:
                Log.i("keyboard meta alt", "on");
                // alt + space types the word "ANDROID"
                if (
                        keyCode == KeyEvent.KEYCODE_SPACE &&
                                (event.getMetaState () & KeyEvent.META_ALT_ON) != 0 ) {
                    final InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        // The alt state is cleared first so that the letters that follow are not
                        // sent with alt.
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;



                    }
                }


                if (composingEnabled
                        && handleUnicodeKey(keyCode, event)) {
                    return true;
                }
        } return super.onKeyDown(keyCode, event);
    }

    /**
     * Updates the meta key state of the hardware keys.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        return super.onKeyUp(keyCode, event);
    }



    @Override public void swipeLeft() {

    }
    @Override public void swipeUp() {

    }

    @Override public void swipeDown () {

    }
    @Override public void swipeRight () {

    }

    @Override public void onCreate() {
        super.onCreate();
        // The application context is stored here. getAppContext, and everything that reads
        // preferences through it, returns null before this runs.
        appContext = getApplicationContext();

        inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);




        wordSeparators = getResources().getString(R.string.word_separators);
        // Static helpers that go through instance do nothing until this assignment.
        instance = this;
    }

    /**
     * @return a new keyboard view showing the current layout
     */
    @Override public View onCreateInputView() {

        keyboardView = (LatinKeyboardView) getLayoutInflater().inflate(
                R.layout.input, null);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setKeyboard(currentLayout);
        keyboardView.setPreviewEnabled(false);
        keyboardView.layoutKeys();
        return keyboardView;
    }

    @Override public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype){
        keyboardView.setSubtypeOnSpaceKey(subtype);
    }



    /**
     * Fullscreen mode follows the "nezetbeallitas" preference.
     */
    @Override public boolean onEvaluateFullscreenMode() {

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getAppContext());

        // "B" always turns fullscreen off, "F" always turns it on, and any other value leaves it
        // to the system. onUpdateExtractingVisibility uses the same mapping.
        if (prefs1.getString("nezetbeallitas", "B").equals("B"))
        {
            return false;



    }
        else if(prefs1.getString("nezetbeallitas", "B").equals("F"))
        {
           return true;
        }else {
            return super.onEvaluateFullscreenMode();
        }

    }

    @Override public void onFinishInput() {
        super.onFinishInput();
        // Composing text is discarded, not committed, when input finishes.
        composingText.setLength(0);
        setCandidatesViewShown(false);

        // Selects the layout again from the preferences for the next input.
        currentLayout=selectKeyboardLayout();
        if(keyboardView != null) {
            keyboardView.closing();
        }
    }

    @Override public void onInitializeInterface() {

        // The first call always loads the layouts. Later calls reload only when the maximum width
        // differs from the one stored last time.
        if (currentLayout != null) {
            // reload the keyboards only when the available width has changed
            int displayWidth = getMaxWidth();
            if (displayWidth == lastMaxWidth) {
                return;
            }
            lastMaxWidth = displayWidth;
        }

        loadKeyboards();


    }

    static ClavisKeyboard selectKeyboardLayout() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        // When the preference has never been set, the default comes from
        // KeyboardLayout.detectDefaultLayout.
        String layoutName=prefs.getString("nyelvesbillentyuzet",KeyboardLayout.detectDefaultLayout());
        ClavisKeyboard selectedLayout;


        if (layoutName.equals("hun_tabl_qwertz")){selectedLayout=hungarianQwertz;}
        else if (layoutName.equals("hun_tabl_qwerty")){selectedLayout=hungarianQwerty;}
        else if (layoutName.equals("de_tabl_qwertz")){selectedLayout=germanQwertz;}
        else if (layoutName.equals("en_gb_tabl_qwerty")){selectedLayout=englishGbQwerty;}
        else if (layoutName.equals("en_us_tabl_qwerty")){selectedLayout=englishUsQwerty;}
        else if (layoutName.equals("fr_tabl_azerty")){selectedLayout=frenchAzerty;}
        else if (layoutName.equals("be_tabl_azerty")){selectedLayout=belgianAzerty;}
        else if (layoutName.equals("ita_tabl_qwerty")){selectedLayout=italianQwerty;}
        else if (layoutName.equals("esp_int_tabl_qwerty")){selectedLayout=spanishIntQwerty;}
        else if (layoutName.equals("esp_lat_tabl_qwerty")){selectedLayout=spanishLatQwerty;}
        else if (layoutName.equals("pt_tabl_qwerty")){selectedLayout=portugueseQwerty;}
        else if (layoutName.equals("swe_tabl_qwerty")){selectedLayout=swedishQwerty;}
        else if (layoutName.equals("pl_tabl_qwerty")){selectedLayout=polishQwerty;}
        else{selectedLayout=englishGbQwerty;}


   return selectedLayout;



    }

    @Override public void onKey(int primaryCode, int[] keyCodes) {

        LatinKeyboardView.giveFeedback();

        if (usageStats!=null) {
            UsageCounters.keyPresses ++;
        }
        UsageTracker.registerKeyPress(getAppContext());
        KeyPressMemory.remember(KeyboardLayout.findKey(primaryCode));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());



        // Separators are handled first, but only when ctrl is not active. With ctrl active they
        // fall through to handleCtrlKey. The composing word is committed before the separator so
        // the separator follows it.
        if (isWordSeparator(primaryCode) && ctrlActive != true) {
            if (composingText.length() > 0) {
                flushComposing(getCurrentInputConnection());

            }

            // Enter is sent as a raw key event, so the editor can react to it as an action and not
            // only as a newline character.
            if (primaryCode==10) {
                sendKey(primaryCode);
            }

                else
                {

                    handleCharacter(primaryCode, keyCodes);
                }

            updateAutoCapitalize(getCurrentInputEditorInfo());


        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            deadKeyPending = false;
            closeKeyboard();
        } else if (primaryCode == -22) { // forward delete key
            deadKeyPending = false;
            sendForwardDelete();
        } else if (primaryCode == -200) { // caps lock key
            // When this preference is true a short press does nothing here. The same pattern
            // applies to the day mode and settings keys.
            if (!prefs.getBoolean("capslockhosszan",false)) {
                toggleCapsLock();
            }
        } else if (primaryCode == -1200) { // day mode key
            if (!prefs.getBoolean("modvaltohosszan",false)) {
                toggleDayMode();
            }
        }
        else if (primaryCode == -212) // settings key
        {
            deadKeyPending = false;
            if (!prefs.getBoolean("beallitasokhosszan",false)) {
                openSettings();
            }
        }
        else if (ctrlActive) {
            handleCtrlKey(primaryCode);
        }

        else if (primaryCode == -41) {
            sendKeyPress(KeyEvent.KEYCODE_DPAD_UP);
        }
        else if (primaryCode == -42) {
            sendKeyPress(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        else if (primaryCode == -44) {
            sendKeyPress(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        else if (primaryCode == -43) {
            sendKeyPress(KeyEvent.KEYCODE_DPAD_DOWN);
        }

        else if (primaryCode == -100) {
            //empty key, nothing to do
        }

        else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null) {
            keyboardView.getKeyboard();

        }else {
            Log.i("KEYBOARD",Integer.toString(primaryCode));
                // Negative codes that reach this point are ignored.
                if (primaryCode>0) {
                    handleCharacter(primaryCode, keyCodes);
                    updateAutoCapitalize(getCurrentInputEditorInfo());

                }
        }

}

    @Override public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        // The batch edit makes the flushed word and the new text arrive at the editor as one
        // change.
        ic.beginBatchEdit();
        if (composingText.length() > 0) {
            flushComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateAutoCapitalize(getCurrentInputEditorInfo());

    }

        /**
     * Helper to send a character to the editor, digits and enter as raw key events.
     */
    public void sendKey(int keyCode) {
        Log.i("PLUSZJEL","Sendkey-be befut");

        switch (keyCode) {
            case '\n':
                sendKeyPress(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    // Digits are sent as key codes offset from KEYCODE_0. For example '7' (55)
                    // gives 55-48 = 7, which is KEYCODE_7.
                    sendKeyPress(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(
                            String.valueOf((char) keyCode),
                            1);
                }
                break;
        }
    }





    // sets autoCapitalize from the caps mode of the editor, on the hungarian qwertz layout only
    public void updateAutoCapitalize(EditorInfo currentInputEditorInfo){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        if (prefs.getBoolean("nagybetuvelkezdjee", false) == true)
        {



            // Auto capitalization is only evaluated on the Hungarian QWERTZ layout.
            if ((currentInputEditorInfo!=null)&& (keyboardView!=null) && (SoftKeyboard.hungarianQwertz==keyboardView.getKeyboard())){


                int mods = 0;
                int inputType = currentInputEditorInfo.inputType;
                EditorInfo currentInputEditorInfo2 = getCurrentInputEditorInfo();
                if ((currentInputEditorInfo2!=null && (currentInputEditorInfo2.inputType != EditorInfo.TYPE_NULL))){
                    // Skipped for TYPE_NULL editors.
                    mods = getCurrentInputConnection().getCursorCapsMode(inputType);
                }

                // A nonzero caps mode means the editor expects a capital letter at the cursor.
                if (!(mods==0)) {

                    autoCapitalize=true;

                }
                else { autoCapitalize=false;}



            }
            else { autoCapitalize=false;}


        }
        else {
            autoCapitalize=false;

        }




    }


    public boolean isWordSeparator(int code) {
        return getWordSeparators().contains(String.valueOf((char)code));
    }

    @Override public void onPress(int primaryCode) {




    }

    @Override public void onRelease(int primaryCode) {




    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        composingText.setLength(0);


        // On a restart the hardware meta state, such as a held shift, is kept.
        if (!restarting) {
            metaState = 0;
        }

        composingEnabled = false;

        inputStarted = false;

        currentLayout=selectKeyboardLayout();
        updateAutoCapitalize(attribute);





        if (currentLayout != null) {
            // Guarded because layout selection returns null until loadKeyboards has succeeded.
            currentLayout.applyLayout(getResources(), attribute.imeOptions);
        }

    }

    @Override
    public void onStartInputView(
            EditorInfo attribute, boolean restarting) {
        //mezo kivalasztasnal lefut
        super.onStartInputView(attribute, restarting);
        // The view is reset to the layout in the preferences on every field start, then its keys
        // are laid out again.
        keyboardView.setKeyboard(selectKeyboardLayout());
        updateAutoCapitalize(attribute);
        keyboardView.layoutKeys();
        KeyboardLayout.selectLayout();
        keyboardView.closing();


		InputMethodSubtype expectedSubtypeMode
                = inputMethodManager.getCurrentInputMethodSubtype();
				keyboardView.setSubtypeOnSpaceKey(expectedSubtypeMode);

    }

    @Override
    public void onUpdateExtractingVisibility(EditorInfo attribute) {


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());

        if (prefs.getString("nezetbeallitas", "B").equals("B"))
        {

        setExtractViewShown(false);
        }

        else if(prefs.getString("nezetbeallitas", "B").equals("F")) {

        setExtractViewShown(true);
        }else {
            super.onUpdateExtractingVisibility(attribute);
        }


    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        // When the cursor or selection leaves the end of the composing region, the buffer is
        // dropped and the editor keeps the text as shown.
        if (composingText.length() > 0 &&
                ( newSelStart != candidatesEnd
                        || newSelEnd != candidatesEnd)) {
            composingText.setLength(0);
            InputConnection inputConnection
                    = getCurrentInputConnection();
            if (inputConnection != null) {
                inputConnection.finishComposingText();
            }
        }
    }



    @Override
    public void onWindowShown() {
        // a new usage session begins when keyboard is shown.

        usageStats =new UsageCounters();
        super.onWindowShown();
    }

    @Override
    public void onWindowHidden() {

        // a usage session ends when keyboard is hidden.
        if (usageStats!= null) {
            // A session is ended only if one was started.
            UsageCounters.endSession();
        }
        super.onWindowHidden();
    }


}
