/*
 * Converts a cell value into display text and then hands it to the base renderer. Each instance
 * comes from one of two factories and is fixed in one mode. A date format reads a Date through
 * Calendar and orders day, month and year by a style code, joined by a separator. A time format
 * reads an Integer count of seconds and splits it into hours, minutes and seconds.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

final class DateTimeFormat extends ListItemRenderer
{
    private boolean dateMode;
    private int style;
    private char separator;
    private boolean use24Hour;
    private boolean showSeconds;

    private DateTimeFormat()
    {
        super(false);
    }

    final boolean getShowSeconds()
    {
        return showSeconds;
    }

    public static DateTimeFormat createTimeFormat(boolean use24Hour,boolean showSeconds)
    {
        final DateTimeFormat format = new DateTimeFormat();
        format.use24Hour = use24Hour;
        format.showSeconds = showSeconds;

        return format;
    }

    /**
     * Builds a date format, after which prepareRenderer expects a Date rather than an Integer.
     */
    public static DateTimeFormat createDateFormat(char separator,int style)
    {
        final DateTimeFormat format = new DateTimeFormat();
        format.dateMode = true;
        format.separator = separator;
        format.style = style;

        return format;
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives 07 and 12 stays 12.
     */
    private static String twoDigits(int value)
    {
        if(value<10)
        {
            return "0"+value;
        }
        return ""+value;
    }

    public final Component prepareRenderer(Message context,Object value,int state,boolean mouseOver)
    {
        if(dateMode)
        {
            final Calendar calendar;
            (calendar = Calendar.getInstance()).setTime((Date)value);
            final int day = calendar.get(Calendar.DATE);
            // Calendar months count from 0, so 1 is added to make the first month print as 01.
            final int month = calendar.get(Calendar.MONTH)+1;
            final int year = calendar.get(Calendar.YEAR);

            // Any other style code leaves the value as the Date, and it is passed on unchanged.
            switch(style)
            {
                case 12:
                    value = ""+twoDigits(month)+separator+twoDigits(day)+separator+year%100;
                    break;

                case 2:
                    value = ""+twoDigits(month)+separator+twoDigits(day)+separator+year;
                    break;

                case 11:
                    value = ""+twoDigits(day)+separator+twoDigits(month)+separator+year%100;
                    break;

                case 1:
                    value = ""+twoDigits(day)+separator+twoDigits(month)+separator+year;
                    break;

            }
        }
        else
        {
            // For example, 3725 seconds leaves 5 seconds and then 62 minutes, which splits into 2
            // minutes and 1 hour and prints as 01:02:05.
            final int seconds = (Integer)value % 60;
            value = (((Integer)value) / 60);

            final int minutes = (Integer)value % 60;
            value = (((Integer)value) / 60);

            // In 12-hour mode, hours wrap at 12, so hour 12 prints as 00 and no AM or PM is added.
            final int hours = use24Hour ? ((Integer)value % 24):((Integer)value % 12);

            if(showSeconds)
            {
                value = ""+twoDigits(hours)+":"+twoDigits(minutes)+":"+twoDigits(seconds);
            }else
            {
                value = ""+twoDigits(hours)+":"+twoDigits(minutes);
            }
        }

        return super.prepareRenderer(context,value,state,mouseOver);
    }

    public final boolean getUse24Hour()
    {
        return use24Hour;
    }

}
