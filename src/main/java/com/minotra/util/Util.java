/*
 * Formats hours and minutes as text whose unit words change form with the number.
 */
package com.minotra.util;

public class Util {
    public static String readTime(int hours, int minutes){
        String s;

        // 21 matches first, so readTime(21, 1) gives "21 sat, 1 minut".
        if(hours == 1 || hours == 21)
            s = hours + " sat, ";
        else if(hours == 0 || (hours >= 5 && hours <= 21))
            s = hours + " sati, ";
        else
            s = hours + " sata, ";

        if(minutes % 10 == 1 && minutes != 11)
            s += minutes + " minut";
        else
            s += minutes + " minuta";

        return s;
    }
}
