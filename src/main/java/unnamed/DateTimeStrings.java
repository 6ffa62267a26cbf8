package unnamed;

import com.valrenix.main.UiStrings;
import java.util.Hashtable;

/**
 * <p>Date and time strings of the user interface, loaded from a string table.</p>
 */
public final class DateTimeStrings extends UiStrings {
  /**
   * Date and time start as empty strings rather than null.
   */
  private String date;
  private String time;

  /**
   * Title text, loaded from DATE_LABEL_TITLE<br />Default value is <b>Date / Time</b>
   */
  public static String dateTitle = "Date / Time";
  /**
   * Date label, loaded from DATE_LABEL_DATE<br />Default value is <b>Choose Date</b>
   */
  public static String chooseDateLabel = "Choose Date";
  /**
   * Time label, loaded from DATE_LABEL_TIME<br />Default value is <b>Choose Time</b>
   */
  public static String timeLabel = "Choose Time";

  /**
   * Both constructors set date and time to empty after super, so they read as null only after a
   * setter stores null.
   */
  public DateTimeStrings() {
    super();
    this.date = "";
    this.time = "";
  }

  public DateTimeStrings( Hashtable table ) {
    super( table );
    this.date = "";
    this.time = "";
  }
  
  public final String getDate() {
    return this.date;
  }
  
  public final void setDate( String date ) {
    this.date = date;
  }
  
  public final String getTime() {
    return this.time;
  }
  
  public final void setTime( String time ) {
    this.time = time;
  }
  
  /**
   * The three labels are static, so loading any table changes them for every instance.
   */
  protected final void loadStrings( Hashtable table ) {
    String value;
    // A key overrides the current value only when present; missing keys keep the earlier value,
    // whether that is the default or one loaded before.
    dateTitle = ( value = ( ( String ) table.get( "DATE_LABEL_TITLE" ) ) ) != null ? value : dateTitle;
    chooseDateLabel = ( value = ( ( String ) table.get( "DATE_LABEL_DATE" ) ) ) != null ? value : chooseDateLabel;
    timeLabel = ( value = ( ( String ) table.get( "DATE_LABEL_TIME" ) ) ) != null ? value : timeLabel;
  }
}
