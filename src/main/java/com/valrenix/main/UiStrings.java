package com.valrenix.main;

import java.util.Hashtable;

/**
 * User interface strings and hints for visual components.
 * Some labels might not be used or available in translations.
 */
public abstract class UiStrings {

  /* -------- dialog captions -------- */

  private static String waitLabel = "Wait";
  /**
   * These fields are static, so loading a table in any instance changes the texts for every
   * screen.
   */
  public static String aboutLabel = "About";
  public static String errorLabel = "Error";
  public static String successLabel = "Success";
  public static String infoLabel = "Info";
  public static String helpLabel = "Help";
  /* -------- dialog captions end -------- */

  /* -------- form labels -------- */
  public static String okLabel = "  OK  ";
  public static String doneLabel = "Done";

  public static String applyLabel = "Apply";
  public static String cancelLabel = "Cancel";
  public static String newLabel = "New";

  public static String backLabel = "Back";
  public static String selectLabel = "Select";

  public static String sendLabel = "Send";
  public static String phonebookLabel = "Phonebook";

  public static String joinLabel = "Join";
  public static String submitLabel = "Submit";
  public static String voteLabel = "Vote";
  private static String choiceLabel = "Choice";
  public static String myChoiceLabel = "My Choice";
  private static String myVoteLabel = "My Vote";
  public static String inviteLabel = "+ Friend";
  public static String lockLabel = "Lock";
  public static String closeLabel = "Close";
  public static String deleteLabel = "Delete";
  public static String eventLabel = "Event";
  public static String optionLabel = "Option";
  /* -------- form labels end -------- */

  public static String trueLabel = "true";
  public static String falseLabel = "false";

  /* -------- form hints -------- */
  public static String eventNameHint = "Event name\n <empty>";
  public static String eventDescriptionHint = "Event description\n <empty>";
  public static String phoneNumberHint = "Phone number\n <empty>";
  public static String voteNoteHint = "Vote note\n <empty>";
  public static String optionHint = "Option\n <empty>";
  public static String placeHint = "Place\n <empty>";
  /**
   * dateLabel sits among the hints but has no empty placeholder.
   */
  public static String dateLabel = "Date"; // it is a label not a hint
  public static String timeHint = "Time\n <empty>";
  /**
   * numberHint and pluralSuffix are fragments used to build text, not captions.
   */
  public static String numberHint = "0";
  /**
   * The value an option starts with: its answer count.
   */
  public static String optionDefault = numberHint;
  public static String pluralSuffix = "s";

  /**
   * Names of the commands and list kinds that listeners report. A listener reports the visible
   * label, so each name follows its label and is set again whenever a table is loaded.
   */
  public static String CMD_BACK, CMD_HOME, CMD_NEW, CMD_MENU, CMD_CLOSE, CMD_DONE, CMD_APPLY,
          CMD_SAVE, CMD_SAVE_EXIT, CMD_RETURN, CMD_LIST, CMD_EDIT, CMD_OPEN, CMD_DETAILS;
  /**
   * No button reports these two.
   */
  public static final String CMD_RELOAD = "reload", CMD_REFRESH = "refresh";
  /**
   * The text of an option row tells which of its two views is shown: the first one ("true", as
   * the lists start) edits its name, the other its date and time.
   */
  public static final String KIND_TEXT = trueLabel, KIND_DATE_TIME = falseLabel;
  /**
   * Titles of the text editor: the field names, taken from the first line of the hints.
   */
  public static String TITLE_NAME, TITLE_MESSAGE, TITLE_NOTE, TITLE_ITEM, TITLE_VALUE,
          TITLE_CONFIRM;

  static {
    followLabels();
  }

  private static void followLabels() {
    CMD_BACK = backLabel;
    // the event's screen goes home to my events once the event is deleted
    CMD_HOME = deleteLabel;
    CMD_NEW = CMD_MENU = newLabel;
    CMD_CLOSE = closeLabel;
    // the create, update and answer screens end on Submit; the editors end on Done
    CMD_DONE = submitLabel;
    CMD_APPLY = doneLabel;
    CMD_SAVE = applyLabel;
    CMD_SAVE_EXIT = okLabel;
    CMD_RETURN = CMD_LIST = cancelLabel;
    // lists report their toString(): the event fields and the option rows
    CMD_EDIT = eventLabel;
    CMD_OPEN = optionLabel;
    CMD_DETAILS = inviteLabel;
    TITLE_NAME = firstLine(eventNameHint);
    TITLE_MESSAGE = firstLine(eventDescriptionHint);
    TITLE_NOTE = firstLine(placeHint);
    TITLE_ITEM = firstLine(optionHint);
    TITLE_VALUE = firstLine(phoneNumberHint);
    TITLE_CONFIRM = firstLine(voteNoteHint);
  }

  private static String firstLine(String hint) {
    int end = hint.indexOf('\n');
    return end < 0 ? hint : hint.substring(0, end);
  }

  /**
   * Default constructor doesn't load any UI strings.
   */
  public UiStrings() {
  }

  /**
   * Constructs a new instance of UiStrings class. Keys missing from
   * the table keep their current text.
   * @param strings The hash table containing the UI strings.
   */
  public UiStrings(Hashtable strings) {
    // Subclass strings load first, before the shared fields, and a null table fails at this call
    // with an exception.
    loadStrings(strings);
    String value;
    // Every key follows the same rule: a missing key keeps the current text, which may already
    // come from an earlier table and not the default.
    waitLabel = (value = (String) strings.get("DIALOG_WAIT")) == null ? waitLabel :
            value;
    aboutLabel = (value = (String) strings.get("DIALOG_ABOUT")) == null ? aboutLabel :
            value;
    errorLabel = (value = (String) strings.get("DIALOG_ERROR")) == null ? errorLabel :
            value;
    successLabel = (value = (String) strings.get("DIALOG_SUCCESS")) == null ? successLabel :
            value;
    infoLabel = (value = (String) strings.get("DIALOG_INFO")) == null ? infoLabel :
            value;
    helpLabel = (value = (String) strings.get("DIALOG_HELP")) == null ? helpLabel :
            value;
    okLabel = (value = (String) strings.get("CMD_OK")) == null ? okLabel :
            value;
    doneLabel = (value = (String) strings.get("CMD_DONE")) == null ? doneLabel :
            value;
    applyLabel = (value = (String) strings.get("CMD_APPLY")) == null ? applyLabel :
            value;
    cancelLabel = (value = (String) strings.get("CMD_CANCEL")) == null ? cancelLabel :
            value;
    newLabel = (value = (String) strings.get("CMD_NEW")) == null ? newLabel :
            value;
    backLabel = (value = (String) strings.get("CMD_BACK")) == null ? backLabel :
            value;
    selectLabel = (value = (String) strings.get("CMD_SELECT")) == null ? selectLabel :
            value;
    sendLabel = (value = (String) strings.get("CMD_SEND")) == null ? sendLabel :
            value;
    phonebookLabel = (value = (String) strings.get("CMD_PHONE")) == null ? phonebookLabel :
            value;
    joinLabel = (value = (String) strings.get("CMD_JOIN")) == null ? joinLabel :
            value;
    submitLabel = (value = (String) strings.get("CMD_SUBMIT")) == null ? submitLabel :
            value;
    voteLabel = (value = (String) strings.get("CMD_VOTE")) == null ? voteLabel :
            value;
    choiceLabel = (value = (String) strings.get("CMD_CHOICE")) == null ? choiceLabel :
            value;
    // The CMD_MYCHOICE key sets myChoiceLabel, while CMD_MYVOTE sets myVoteLabel.
    myChoiceLabel = (value = (String) strings.get("CMD_MYCHOICE")) == null ?
            myChoiceLabel : value;
    myVoteLabel = (value = (String) strings.get("CMD_MYVOTE")) == null ? myVoteLabel :
            value;
    inviteLabel = (value = (String) strings.get("CMD_INVITE")) == null ? inviteLabel :
            value;
    lockLabel = (value = (String) strings.get("CMD_LOCK")) == null ? lockLabel :
            value;
    closeLabel = (value = (String) strings.get("CMD_CLOSE")) == null ? closeLabel :
            value;
    deleteLabel = (value = (String) strings.get("CMD_DELETE")) == null ? deleteLabel :
            value;
    eventLabel = (value = (String) strings.get("CMD_EVENT")) == null ? eventLabel :
            value;
    optionLabel = (value = (String) strings.get("CMD_OPTION")) == null ? optionLabel :
            value;
    // The LIST_EVENT key maps to the event name hint, and LIST_SUBEVENT maps to the event
    // description hint.
    eventNameHint = (value = (String) strings.get("LIST_EVENT")) == null ?
            eventNameHint : value;
    eventDescriptionHint = (value = (String) strings.get("LIST_SUBEVENT")) == null ?
            eventDescriptionHint : value;
    phoneNumberHint = (value = (String) strings.get("LIST_PHONE")) == null ?
            phoneNumberHint : value;
    voteNoteHint = (value = (String) strings.get("LIST_NOTE")) == null ?
            voteNoteHint : value;
    optionHint = (value = (String) strings.get("LIST_OPTION")) == null ?
            optionHint : value;
    placeHint = (value = (String) strings.get("LIST_PLACE")) == null ?
            placeHint : value;
    dateLabel = (value = (String) strings.get("LIST_DATE")) == null ?
            dateLabel : value;
    timeHint = (value = (String) strings.get("LIST_TIME")) == null ?
            timeHint : value;
    numberHint = (value = (String) strings.get("LIST_NUMBER")) == null ?
            numberHint : value;
    pluralSuffix = (value = (String) strings.get("LIST_S")) == null ? pluralSuffix :
            value;
    followLabels();
  }

  /**
   * Lets subclasses load their own strings from the table.
   */
  protected abstract void loadStrings(Hashtable strings);
}
