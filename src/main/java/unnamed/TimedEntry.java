/*
 * Named entry that records its creation time and reports itself expired once more than its timeout
 * in milliseconds has passed. A negative timeout means it never expires.
 */
package unnamed;

public final class TimedEntry
{

    private java.lang.String name;
    private int mode;
    private long timeout;
    private long startTime;

    private TimedEntry(java.lang.String name, int mode, long timeout)
    {
        startTime = java.lang.System.currentTimeMillis();
        this.name = name;
        this.mode = 3;
        this.timeout = timeout;
    }

    private TimedEntry(java.lang.String name, long timeout)
    {
        this(name, 3, timeout);
    }

    protected TimedEntry(java.lang.String name)
    {
        this(null, 3, -1L);
    }

    public static unnamed.TimedEntry create(java.lang.String name, long timeout)
    {
        return new TimedEntry(name, timeout);
    }

    public final java.lang.String getName()
    {
        return name;
    }

    public final boolean isExpired()
    {
        if(timeout >= 0L)
        {
            // Example: timeout 500 and creation at 1000 give 600 > 500 at 1600, so the entry is
            // expired; at exactly 1500 it is not, because the comparison is strict.
            return timeout < java.lang.System.currentTimeMillis() - startTime;
        } else
        {
            return false;
        }
    }

    public final java.lang.String toString()
    {
        return (new StringBuffer()).append("name=").append(name).append(",mode=").append(mode).append(",time=").append(timeout).append(",millis=").append(startTime).toString();
    }
}
