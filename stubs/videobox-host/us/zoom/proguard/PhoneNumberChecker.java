// Stand-in for the host program's checks of numbers found in chat text.
package us.zoom.proguard;

public final class PhoneNumberChecker {
    private PhoneNumberChecker() {}

    private static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9+]", ""); }

    /** 9 to 11 digits make a meeting number. */
    public static boolean isMeetingId(String s) { return s != null && s.matches("[0-9]{9,11}"); }

    /** 10 digits in the personal meeting id range start with a digit other than 0. */
    public static boolean isPersonalMeetingId(String s) { return s != null && s.matches("[1-9][0-9]{9}"); }

    /** A phone number: an optional + and 7 to 15 digits. */
    public static boolean isPhoneNumber(String s) { return s != null && s.equals(digits(s)) && digits(s).matches("\\+?[0-9]{7,15}"); }
}
