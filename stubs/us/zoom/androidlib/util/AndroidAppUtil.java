// Stand-in for the Zoom meeting SDK's AndroidAppUtil: the names of the extras of the meeting screen's invite intent.
package us.zoom.androidlib.util;

public class AndroidAppUtil {

    public static final String EXTRA_SUBJECT = "us.zoom.extra.SUBJECT";
    public static final String EXTRA_MEETING_ID = "us.zoom.extra.MEETING_ID";
    public static final String EXTRA_MEETING_PSW = "us.zoom.extra.MEETING_PSW";
    public static final String EXTRA_TEXT = "us.zoom.extra.TEXT";
}
